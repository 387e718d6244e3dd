/*
 * Bottom-sheet dialog holding a parking view model, a purchase view model and the app navigator;
 * each is a lateinit field set from outside, so reading one before injection throws.
 */
package io.parking.core.ui.aftersession

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.parking.core.ui.checkout.PurchaseViewModel
import io.parking.core.ui.navigation.AppNavigator
import javax.inject.Inject

/**
 * The after-session action sheet; ZoneStateSetters fills its fields.
 */
class AfterSessionActionBottomSheetDialogFragment : BottomSheetDialogFragment() {
    @Inject
    lateinit var parkingViewModel: ParkingViewModel

    @Inject
    lateinit var purchaseViewModel: PurchaseViewModel

    @Inject
    lateinit var navigator: AppNavigator
}
