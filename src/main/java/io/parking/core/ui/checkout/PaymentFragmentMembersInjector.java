package io.parking.core.ui.checkout;

import io.parking.core.ui.navigation.AppNavigator;

/**
 * Injects PaymentMethodsController; its viewModel field takes a CheckoutViewModel and
 * navigationHandler an AppNavigator.
 */
public final class PaymentFragmentMembersInjector implements dagger.MembersInjector<PaymentMethodsController> {
    public static void injectViewModel(PaymentMethodsController paymentFragment, CheckoutViewModel purchaseViewModel) {
        paymentFragment.viewModel = purchaseViewModel;
    }

    public static void injectNavigationHandler(PaymentMethodsController paymentFragment, AppNavigator appNavigator) {
        paymentFragment.navigationHandler = appNavigator;
    }
}
