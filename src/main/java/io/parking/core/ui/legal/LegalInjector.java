package io.parking.core.ui.legal;

import d.b_2;
import io.parking.core.ui.navigation.AppNavigator;

public final class LegalInjector implements b_2<SupportFragment> {
  /**
   * Assigns directly. The caller decides when this runs relative to use.
   */
  public static void injectPresenter(SupportFragment target, SupportViewModel presenter) {
    target.viewModel = presenter;
  }

  /**
   * Stores the navigator in the field named navigationEventHandler.
   */
  public static void injectHost(SupportFragment target, AppNavigator host) {
    target.navigationEventHandler = host;
  }
}
