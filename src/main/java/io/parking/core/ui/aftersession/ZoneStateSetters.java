/*
 * Sets the parking view model, purchase view model and navigator fields of an
 * AfterSessionActionBottomSheetDialogFragment from three Dagger providers. The constructor or
 * create captures the providers. injectMembers then asks each provider for a value and passes it
 * to the matching static setter, in the order parking, purchase, navigator.
 */
package io.parking.core.ui.aftersession;

import io.parking.core.ui.navigation.AppNavigator;
import io.parking.core.ui.checkout.PurchaseViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Field injection for {@link AfterSessionActionBottomSheetDialogFragment}.
 */
public final class ZoneStateSetters implements MembersInjector<AfterSessionActionBottomSheetDialogFragment> {
    private final Provider<ParkingViewModel> parkingViewModelProvider;

    private final Provider<PurchaseViewModel> purchaseViewModelProvider;

    private final Provider<AppNavigator> navigatorProvider;

    public ZoneStateSetters(
            Provider<ParkingViewModel> parkingViewModelProvider,
            Provider<PurchaseViewModel> purchaseViewModelProvider,
            Provider<AppNavigator> navigatorProvider) {
        this.parkingViewModelProvider = parkingViewModelProvider;
        this.purchaseViewModelProvider = purchaseViewModelProvider;
        this.navigatorProvider = navigatorProvider;
    }

    /**
     * Static factory that does the same as the constructor and returns the instance typed as a
     * MembersInjector.
     */
    public static MembersInjector<AfterSessionActionBottomSheetDialogFragment> create(
            Provider<ParkingViewModel> parkingViewModelProvider,
            Provider<PurchaseViewModel> purchaseViewModelProvider,
            Provider<AppNavigator> navigatorProvider) {
        return new ZoneStateSetters(parkingViewModelProvider, purchaseViewModelProvider, navigatorProvider);
    }

    /**
     * Writes the fragment field directly, so that field must be visible from this package; the
     * static setters let one field be set without going through the providers.
     */
    public static void injectParkingViewModel(AfterSessionActionBottomSheetDialogFragment fragment, ParkingViewModel parkingViewModel) {
        fragment.parkingViewModel = parkingViewModel;
    }

    public static void injectPurchaseViewModel(AfterSessionActionBottomSheetDialogFragment fragment, PurchaseViewModel purchaseViewModel) {
        fragment.purchaseViewModel = purchaseViewModel;
    }

    public static void injectNavigator(AfterSessionActionBottomSheetDialogFragment fragment, AppNavigator navigator) {
        fragment.navigator = navigator;
    }

    /**
     * Calls get() on each provider on every injection, so whether the fragment receives a shared
     * object or a fresh one depends on how each provider was bound.
     */
    @Override
    public void injectMembers(AfterSessionActionBottomSheetDialogFragment instance) {
        injectParkingViewModel(instance, parkingViewModelProvider.get());
        injectPurchaseViewModel(instance, purchaseViewModelProvider.get());
        injectNavigator(instance, navigatorProvider.get());
    }
}
