package io.parking.core.ui.findparking;

import dagger.MembersInjector;
import io.parking.core.ui.navigation.AppNavigator;

/**
 * Injects NearbyZonesSheetFragment with the shared NearbyZonesViewModel type and the app
 * navigator, by direct field assignment.
 */
public final class SearchSheetInjector implements MembersInjector<NearbyZonesSheetFragment> {
  public static void injectViewModel(NearbyZonesSheetFragment instance,
      NearbyZonesViewModel findParkingViewModel) {
    instance.findParkingViewModel = findParkingViewModel;
  }

  public static void injectHost(NearbyZonesSheetFragment instance,
       AppNavigator mainNavigationEventHandler) {
    instance.mainNavigationEventHandler = mainNavigationEventHandler;
  }
}
