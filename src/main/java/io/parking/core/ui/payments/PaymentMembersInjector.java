/*
 * Injects a PaymentListController with a PaymentMethodsViewModel as viewModel and an AppNavigator
 * as navigationHandler. The Providers are stored by the constructor or by create, and values are
 * fetched only inside injectMembers, one get per field per call.
 */
package io.parking.core.ui.payments;

import dagger.MembersInjector;
import io.parking.core.ui.navigation.AppNavigator;

import javax.inject.Provider;

public final class PaymentMembersInjector implements MembersInjector<PaymentListController> {
    private final Provider<PaymentMethodsViewModel> viewModelProvider;

    private final Provider<AppNavigator> navigationHandlerProvider;

    public PaymentMembersInjector(Provider<PaymentMethodsViewModel> viewModelProvider,
                                  Provider<AppNavigator> navigationHandlerProvider) {
        this.viewModelProvider = viewModelProvider;
        this.navigationHandlerProvider = navigationHandlerProvider;
    }

    public static MembersInjector<PaymentListController> create(
            Provider<PaymentMethodsViewModel> viewModelProvider,
            Provider<AppNavigator> navigationHandlerProvider) {
        return new PaymentMembersInjector(viewModelProvider, navigationHandlerProvider);
    }

    public static void injectViewModel(PaymentListController instance, PaymentMethodsViewModel paymentPresenter) {
        instance.viewModel = paymentPresenter;
    }

    public static void injectNavigationHandler(PaymentListController instance, AppNavigator navigationHandler) {
        // Writes navigationHandler, not navigationEventHandler. The field must be non-private and
        // accept an AppNavigator.
        instance.navigationHandler = navigationHandler;
    }

    @Override
    public void injectMembers(PaymentListController instance) {
        // The view model is set before the navigator. If the view model provider throws, this call
        // assigns neither field.
        injectViewModel(instance, viewModelProvider.get());
        injectNavigationHandler(instance, navigationHandlerProvider.get());
    }
}
