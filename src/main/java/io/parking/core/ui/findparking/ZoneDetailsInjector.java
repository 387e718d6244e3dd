package io.parking.core.ui.findparking;

import dagger.MembersInjector;
import io.parking.core.ui.navigation.AppNavigator;

/**
 * Injects NearbyZonesBottomSheetFragment; writes the view model and navigator straight into its
 * fields, which must stay assignable.
 */
public final class ZoneDetailsInjector implements MembersInjector<NearbyZonesBottomSheetFragment> {
  public static void injectViewModel(NearbyZonesBottomSheetFragment instance,
       NearbyZonesViewModel findParkingViewModel) {
    instance.findParkingViewModel = findParkingViewModel;
  }

  public static void injectHost(NearbyZonesBottomSheetFragment instance,
       AppNavigator mainNavigationEventHandler) {
    instance.mainNavigationEventHandler = mainNavigationEventHandler;
  }
}
