/*
 * Wires a ConfirmPaymentController with four dependencies: its own ConfirmPaymentViewModel, a
 * PurchaseViewModel, an OperatorLoginPreferenceUtil and an AppNavigator. Construction stores the
 * four providers, and no value is fetched until injectMembers. injectMembers then calls get on
 * each provider once and assigns the results in a fixed order: view model, shared view model,
 * operator preferences, navigator. Each static inject method is a single field write, usable on
 * its own with values already in hand. The controller's fields must be non-private for these
 * writes to compile.
 */
package io.parking.core.ui.checkout;

import javax.inject.Provider;
import dagger.MembersInjector;
import io.parking.core.ui.navigation.AppNavigator;
import io.parking.core.ui.injection.fragment.OperatorLoginPreferenceUtil;

public final class PaymentViewMembersInjector implements MembersInjector<ConfirmPaymentController> {
    private final Provider<ConfirmPaymentViewModel> viewModelProvider;

    /**
     * Supplies the value for the controller's confirmPaymentSharedViewModel field. This class
     * makes no check that the value is shared, so that depends on how the binding behind this
     * provider is scoped.
     */
    private final Provider<PurchaseViewModel> confirmPaymentSharedViewModelProvider;

    /**
     * Supplies the OperatorLoginPreferenceUtil written into the controller's operatorPreferences
     * field.
     */
    private final Provider<OperatorLoginPreferenceUtil> operatorPreferencesProvider;

    private final Provider<AppNavigator> mainNavigationEventHandlerProvider;

    public PaymentViewMembersInjector(
            Provider<ConfirmPaymentViewModel> viewModelProvider,
            Provider<PurchaseViewModel> confirmPaymentSharedViewModelProvider,
            Provider<OperatorLoginPreferenceUtil> operatorPreferencesProvider,
            Provider<AppNavigator> mainNavigationEventHandlerProvider) {
        this.viewModelProvider = viewModelProvider;
        this.confirmPaymentSharedViewModelProvider = confirmPaymentSharedViewModelProvider;
        this.operatorPreferencesProvider = operatorPreferencesProvider;
        this.mainNavigationEventHandlerProvider = mainNavigationEventHandlerProvider;
    }

    public static MembersInjector<ConfirmPaymentController> create(
            Provider<ConfirmPaymentViewModel> viewModelProvider,
            Provider<PurchaseViewModel> confirmPaymentSharedViewModelProvider,
            Provider<OperatorLoginPreferenceUtil> operatorPreferencesProvider,
            Provider<AppNavigator> mainNavigationEventHandlerProvider) {
        // The arguments pass straight through in constructor order. Both parameter lists must keep
        // the same sequence, because the two view model providers have different types and the
        // compiler would reject a swap.
        return new PaymentViewMembersInjector(viewModelProvider, confirmPaymentSharedViewModelProvider, operatorPreferencesProvider, mainNavigationEventHandlerProvider);
    }

    public static void injectViewModel(ConfirmPaymentController paymentView, ConfirmPaymentViewModel checkoutViewModel2) {
        paymentView.viewModel = checkoutViewModel2;
    }

    /**
     * The shared view model is a PurchaseViewModel, a separate type from the ConfirmPaymentViewModel
     * set by injectViewModel.
     */
    public static void injectConfirmPaymentSharedViewModel(ConfirmPaymentController paymentView, PurchaseViewModel purchaseViewModel) {
        // Assigns the field directly, replacing any value it held before.
        paymentView.confirmPaymentSharedViewModel = purchaseViewModel;
    }

    public static void injectOperatorPreferences(ConfirmPaymentController paymentView, OperatorLoginPreferenceUtil operatorLoginPreferenceUtil) {
        // Stores the preferences object on the controller, with no reads or checks here.
        paymentView.operatorPreferences = operatorLoginPreferenceUtil;
    }

    public static void injectMainNavigationEventHandler(ConfirmPaymentController paymentView, AppNavigator appNavigator) {
        paymentView.mainNavigationEventHandler = appNavigator;
    }

    @Override
    public void injectMembers(ConfirmPaymentController instance) {
        // The four assignments run in this order, and if a get throws, the fields after it are
        // left unset.
        injectViewModel(instance, viewModelProvider.get());
        injectConfirmPaymentSharedViewModel(instance, confirmPaymentSharedViewModelProvider.get());
        injectOperatorPreferences(instance, operatorPreferencesProvider.get());
        injectMainNavigationEventHandler(instance, mainNavigationEventHandlerProvider.get());
    }
}
