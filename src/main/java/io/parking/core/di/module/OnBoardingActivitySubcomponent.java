/*
 * Declares an Android injector for OnBoardingActivity, whose nested Builder extends
 * AndroidInjector.Builder for that activity.
 */
package io.parking.core.di.module;

import dagger.android.AndroidInjector;
import io.parking.core.ui.activities.onboarding.OnBoardingActivity;

public interface OnBoardingActivitySubcomponent extends AndroidInjector<OnBoardingActivity> {
  public abstract class Builder extends AndroidInjector.Builder<OnBoardingActivity> {}
}
