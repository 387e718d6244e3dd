/*
 * Chainable setters for SubHeaderModel: an on-bind listener, a text id and the title. Each returns
 * the builder so further calls can follow.
 */
package io.parking.core.ui.activesession;

import com.airbnb.epoxy.OnModelBoundListener;

import io.parking.core.ui.activesession.TitleModel.TitleHolder;

public interface SubHeaderModelBuilder {

    SubHeaderModelBuilder onBind(OnModelBoundListener<SubHeaderModel, TitleHolder> p0);

    SubHeaderModelBuilder id(CharSequence chars);

    SubHeaderModelBuilder title(String title);
}
