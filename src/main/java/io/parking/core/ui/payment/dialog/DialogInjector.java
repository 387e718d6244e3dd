package io.parking.core.ui.payment.dialog;

import d.b_2;
import io.parking.core.ui.navigation.AppNavigator;

public final class DialogInjector implements b_2<SettingsFragment> {
  /**
   * Sets the target's navigator field to host with no checks.
   */
  public static void injectHost(SettingsFragment target, AppNavigator host) {
    target.navigator = host;
  }

  /**
   * Overwrites any presenter the fragment already holds.
   */
  public static void injectPresenter(SettingsFragment target, SettingsViewModel presenter) {
    target.viewModel = presenter;
  }
}
