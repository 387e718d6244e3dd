package io.parking.core.ui.addtime;

import d.b_2;
import io.parking.core.ui.navigation.AppNavigator;
import io.parking.core.ui.checkout.PurchaseViewModel;

public final class ReceiptInjector implements b_2<AddTimeFragment> {
  /**
   * Fields are assigned directly, so the fragment keeps whatever instance it is given, including
   * null.
   */
  public static void injectState(AddTimeFragment target, PurchaseViewModel state) {
    target.confirmPaymentSharedViewModel = state;
  }

  /**
   * The navigator is stored in the field named analytics2, not in a navigation-named field.
   */
  public static void injectHost(AddTimeFragment target, AppNavigator host) {
    target.analytics2 = host;
  }

  public static void injectPresenter(AddTimeFragment target, RateViewModel presenter) {
    target.viewModel = presenter;
  }
}
