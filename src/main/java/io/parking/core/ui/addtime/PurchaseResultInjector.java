package io.parking.core.ui.addtime;

import d.b_2;
import io.parking.core.ui.navigation.AppNavigator;
import io.parking.core.ui.checkout.PurchaseViewModel;

public final class PurchaseResultInjector implements b_2<AddTimeController> {
  /**
   * Assigns the field directly with no null check. A null argument is stored as is.
   */
  public static void injectState(AddTimeController target, PurchaseViewModel state) {
    target.confirmPaymentSharedViewModel = state;
  }

  /**
   * Stores the navigator in the field named mainNavigationEventHandler.
   */
  public static void injectHost(AddTimeController target, AppNavigator host) {
    target.mainNavigationEventHandler = host;
  }

  /**
   * The RateViewModel is stored in the field named viewModel.
   */
  public static void injectPresenter(AddTimeController target, RateViewModel presenter) {
    target.viewModel = presenter;
  }
}
