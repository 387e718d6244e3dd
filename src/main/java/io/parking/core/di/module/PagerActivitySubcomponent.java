/*
 * Declares an Android injector for PagerActivity, plus a Builder extending
 * AndroidInjector.Builder.
 */
package io.parking.core.di.module;

import dagger.android.AndroidInjector;
import io.parking.core.ui.scenes.pager.PagerActivity;

public interface PagerActivitySubcomponent extends AndroidInjector<PagerActivity> {
  public abstract class Builder extends AndroidInjector.Builder<PagerActivity> {}
}
