/*
 * Declares an Android injector for BaseActivity, plus a Builder extending AndroidInjector.Builder.
 */
package io.parking.core.di.module;

import dagger.android.AndroidInjector;
import io.parking.core.ui.base.BaseActivity;

public interface BaseActivitySubcomponent extends AndroidInjector<BaseActivity> {
  public abstract class Builder extends AndroidInjector.Builder<BaseActivity> {}
}
