package io.parking.core.ui.aftersession;

import io.parking.core.ui.navigation.AppNavigator;
import io.parking.core.ui.checkout.PurchaseViewModel;

/**
 * Field injection for {@link AfterSessionActionBottomSheetDialogFragment}.
 */
public final class ZoneStateSetters implements d.b_2<AfterSessionActionBottomSheetDialogFragment> {
    /**
     * Assigns the fragment's field directly, so the field must be writable from this package.
     * Nothing is checked and null is stored as given.
     */
    public static void injectParkingViewModel(AfterSessionActionBottomSheetDialogFragment fragment, ParkingFlowViewModel parkingViewModel) {
        fragment.parkingViewModel = parkingViewModel;
    }

    public static void injectPurchaseViewModel(AfterSessionActionBottomSheetDialogFragment fragment, PurchaseViewModel purchaseViewModel) {
        fragment.purchaseViewModel = purchaseViewModel;
    }

    public static void injectNavigator(AfterSessionActionBottomSheetDialogFragment fragment, AppNavigator navigator) {
        fragment.navigator = navigator;
    }
}
