package io.parking.core.ui.activesession;

import d.b_2;
import io.parking.core.ui.checkout.PurchaseViewModel;
import io.parking.core.ui.navigation.AppNavigator;

public final class SessionModelInjector implements b_2<ActiveSessionsFragment> {

  /**
   * Despite the method name, this stores an AppNavigator in the viewModelFactory field.
   */
  public static void injectErrorState(ActiveSessionsFragment target, AppNavigator viewModelFactory) {

    target.viewModelFactory = viewModelFactory;
  }

  public static void injectSessionState(ActiveSessionsFragment target, QuickParkViewModel viewModel) {

    target.viewModel = viewModel;
  }

  /**
   * Stores the shared PurchaseViewModel in its own field, separate from the QuickParkViewModel set
   * by injectSessionState.
   */
  public static void injectPurchaseState(ActiveSessionsFragment target,
      PurchaseViewModel confirmPaymentSharedViewModel) {

    target.confirmPaymentSharedViewModel = confirmPaymentSharedViewModel;
  }
}
