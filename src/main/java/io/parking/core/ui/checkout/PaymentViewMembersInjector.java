package io.parking.core.ui.checkout;

import io.parking.core.ui.navigation.AppNavigator;
import io.parking.core.ui.injection.fragment.OperatorLoginPreferenceUtil;

/**
 * Injects ConfirmPaymentController with four independent dependencies; each setter writes one
 * field and none depends on another having run.
 */
public final class PaymentViewMembersInjector implements dagger.MembersInjector<ConfirmPaymentController> {
    public static void injectViewModel(ConfirmPaymentController paymentView, CheckoutViewModel2 checkoutViewModel2) {
        paymentView.viewModel = checkoutViewModel2;
    }

    /**
     * The shared view model is a PurchaseViewModel, a separate type from the CheckoutViewModel2
     * set by injectViewModel.
     */
    public static void injectConfirmPaymentSharedViewModel(ConfirmPaymentController paymentView, PurchaseViewModel purchaseViewModel) {
        paymentView.confirmPaymentSharedViewModel = purchaseViewModel;
    }

    public static void injectOperatorPreferences(ConfirmPaymentController paymentView, OperatorLoginPreferenceUtil operatorLoginPreferenceUtil) {
        paymentView.operatorPreferences = operatorLoginPreferenceUtil;
    }

    /**
     * Sets the field mainNavigationEventHandler even though the method says MainNavigationHandler.
     */
    public static void injectMainNavigationHandler(ConfirmPaymentController paymentView, AppNavigator appNavigator) {
        paymentView.mainNavigationEventHandler = appNavigator;
    }
}
