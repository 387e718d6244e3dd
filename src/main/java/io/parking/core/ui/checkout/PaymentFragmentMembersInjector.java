/*
 * Injects a PaymentMethodsController with a CheckoutViewModel and an AppNavigator held in two
 * providers. Building the injector stores the providers, and no value is fetched then.
 * injectMembers calls get on each provider and assigns the view model, then the navigation
 * handler. The static methods each perform one direct field assignment and can be used without an
 * injector instance.
 */
package io.parking.core.ui.checkout;

import javax.inject.Provider;
import dagger.MembersInjector;
import io.parking.core.ui.navigation.AppNavigator;

public final class PaymentFragmentMembersInjector implements MembersInjector<PaymentMethodsController> {
    private final Provider<CheckoutViewModel> viewModelProvider;

    private final Provider<AppNavigator> navigationHandlerProvider;

    public PaymentFragmentMembersInjector(
            Provider<CheckoutViewModel> viewModelProvider,
            Provider<AppNavigator> navigationHandlerProvider) {
        this.viewModelProvider = viewModelProvider;
        this.navigationHandlerProvider = navigationHandlerProvider;
    }

    public static MembersInjector<PaymentMethodsController> create(
            Provider<CheckoutViewModel> viewModelProvider,
            Provider<AppNavigator> navigationHandlerProvider) {
        return new PaymentFragmentMembersInjector(viewModelProvider, navigationHandlerProvider);
    }

    public static void injectViewModel(PaymentMethodsController paymentFragment, CheckoutViewModel purchaseViewModel) {
        // A direct assignment to the controller's field, which therefore cannot be private.
        paymentFragment.viewModel = purchaseViewModel;
    }

    public static void injectNavigationHandler(PaymentMethodsController paymentFragment, AppNavigator appNavigator) {
        paymentFragment.navigationHandler = appNavigator;
    }

    @Override
    public void injectMembers(PaymentMethodsController instance) {
        // Values come from the providers on every injectMembers call, view model first.
        injectViewModel(instance, viewModelProvider.get());
        injectNavigationHandler(instance, navigationHandlerProvider.get());
    }
}
