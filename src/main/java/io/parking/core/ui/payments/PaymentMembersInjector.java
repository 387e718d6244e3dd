package io.parking.core.ui.payments;

import dagger.MembersInjector;
import io.parking.core.ui.navigation.AppNavigator;

/**
 * Sets the dependencies of a PaymentListController.
 */
public final class PaymentMembersInjector implements MembersInjector<PaymentListController> {

    public static void injectViewModel(PaymentListController instance, PaymentMethodsViewModel paymentPresenter) {
        instance.viewModel = paymentPresenter;
    }

    /**
     * The navigator goes into the navigationHandler field, not navigationEventHandler.
     */
    public static void injectNavigationHandler(PaymentListController instance, AppNavigator navigationHandler) {
        instance.navigationHandler = navigationHandler;
    }

}
