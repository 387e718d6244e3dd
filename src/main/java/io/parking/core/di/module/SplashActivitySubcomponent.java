/*
 * Declares an Android injector for SplashActivity, with a nested Builder based on
 * AndroidInjector.Builder.
 */
package io.parking.core.di.module;

import dagger.android.AndroidInjector;
import io.parking.core.ui.activities.SplashActivity;

public interface SplashActivitySubcomponent extends AndroidInjector<SplashActivity> {
  public abstract class Builder extends AndroidInjector.Builder<SplashActivity> {}
}
