package io.parking.core.ui.smssettings;

import d.b_2;
import io.parking.core.ui.navigation.AppNavigator;

public final class ReviewViewInjector implements b_2<SmsPreferencesController> {
  /**
   * Direct field stores. The order of the two inject calls does not matter.
   */
  public static void injectPresenter(SmsPreferencesController target, SmsPreferencesViewModel presenter) {
    target.viewModel = presenter;
  }

  /**
   * Stores the navigator in the field named mainNavigationEventHandler.
   */
  public static void injectHost(SmsPreferencesController target, AppNavigator host) {
    target.mainNavigationEventHandler = host;
  }
}
