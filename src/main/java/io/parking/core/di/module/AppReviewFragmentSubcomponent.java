/*
 * Declares an Android injector for AppReviewFragment, with a nested Builder based on
 * AndroidInjector.Builder.
 */
package io.parking.core.di.module;

import dagger.android.AndroidInjector;
import io.parking.core.ui.appreview.AppReviewFragment;

public interface AppReviewFragmentSubcomponent extends AndroidInjector<AppReviewFragment> {
  public abstract class Builder extends AndroidInjector.Builder<AppReviewFragment> {}
}
