/*
 * Dagger members injector for CreateSessionController. It keeps one provider per injected field,
 * and injectMembers asks each provider for a value and writes it into the controller through the
 * static setters. The static create method builds an instance from the three providers. The
 * setters can also be called alone to set a single field without the providers.
 */
package io.parking.core.ui.aftersession;

import dagger.MembersInjector;

import io.parking.core.ui.checkout.PurchaseViewModel;
import io.parking.core.ui.navigation.AppNavigator;

import javax.inject.Provider;

/**
 * Assigns fields directly on the controller, so viewModel, confirmPaymentSharedViewModel and
 * mainNavigationEventHandler must stay visible to this package.
 */
public final class CreateSessionControllerMembersInjector implements MembersInjector<CreateSessionController> {
    /**
     * Providers are held rather than values, so nothing is built until injectMembers runs.
     */
    private final Provider<ParkingViewModel> viewModelProvider;

    private final Provider<PurchaseViewModel> confirmPaymentSharedViewModelProvider;

    private final Provider<AppNavigator> mainNavigationEventHandlerProvider;

    public CreateSessionControllerMembersInjector(Provider<ParkingViewModel> viewModelProvider,
            Provider<PurchaseViewModel> confirmPaymentSharedViewModelProvider,
            Provider<AppNavigator> mainNavigationEventHandlerProvider) {
        this.viewModelProvider = viewModelProvider;
        this.confirmPaymentSharedViewModelProvider = confirmPaymentSharedViewModelProvider;
        this.mainNavigationEventHandlerProvider = mainNavigationEventHandlerProvider;
    }

    public static MembersInjector<CreateSessionController> create(Provider<ParkingViewModel> viewModelProvider,
            Provider<PurchaseViewModel> confirmPaymentSharedViewModelProvider,
            Provider<AppNavigator> mainNavigationEventHandlerProvider) {
        return new CreateSessionControllerMembersInjector(viewModelProvider, confirmPaymentSharedViewModelProvider,
                mainNavigationEventHandlerProvider);
    }

    public static void injectViewModel(CreateSessionController instance, ParkingViewModel viewModel) {
        instance.viewModel = viewModel;
    }

    public static void injectConfirmPaymentSharedViewModel(CreateSessionController instance,
            PurchaseViewModel confirmPaymentSharedViewModel) {
        instance.confirmPaymentSharedViewModel = confirmPaymentSharedViewModel;
    }

    public static void injectMainNavigationEventHandler(CreateSessionController instance,
            AppNavigator mainNavigationEventHandler) {
        instance.mainNavigationEventHandler = mainNavigationEventHandler;
    }

    /**
     * Fields are set in a fixed order: viewModel, then confirmPaymentSharedViewModel, then
     * mainNavigationEventHandler. Each get() happens at injection time, so the provider's scope
     * decides whether a controller receives a shared instance or a fresh one.
     */
    @Override
    public void injectMembers(CreateSessionController instance) {
        injectViewModel(instance, viewModelProvider.get());
        injectConfirmPaymentSharedViewModel(instance, confirmPaymentSharedViewModelProvider.get());
        injectMainNavigationEventHandler(instance, mainNavigationEventHandlerProvider.get());
    }
}
