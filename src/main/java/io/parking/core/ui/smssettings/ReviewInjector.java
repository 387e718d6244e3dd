package io.parking.core.ui.smssettings;

import d.b_2;

public final class ReviewInjector implements b_2<SmsPreferencesFragment> {
  /**
   * A single setter. This fragment takes no navigator.
   */
  public static void injectPresenter(SmsPreferencesFragment target, SmsPreferencesViewModel presenter) {
    target.viewModel = presenter;
  }
}
