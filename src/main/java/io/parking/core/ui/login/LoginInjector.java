package io.parking.core.ui.login;

import d.b_2;
import io.parking.core.ui.activities.onboarding.OnBoardingNavigator;

public final class LoginInjector implements b_2<SplashFragment> {
  /**
   * The field is named viewModel even though the parameter is named state.
   */
  public static void injectState(SplashFragment target, SplashViewModel state) {
    target.viewModel = state;
  }

  /**
   * Stores the onboarding navigator that the fragment navigates with.
   */
  public static void injectActivity(SplashFragment target, OnBoardingNavigator activity) {
    target.onboardingNavigator = activity;
  }
}
