package io.parking.core.ui.findparking;

import dagger.MembersInjector;
import io.parking.core.ui.navigation.AppNavigator;

/**
 * Member injector for FindParkingFragment; each static method writes one field directly, so that
 * field must stay non-private.
 */
public final class NearbyZonesSheetInjector implements MembersInjector<FindParkingFragment> {
  public static void injectViewModel(FindParkingFragment instance, NearbyZonesViewModel findParkingViewModel) {
    instance.findParkingViewModel = findParkingViewModel;
  }

  public static void injectHost(FindParkingFragment instance,
      AppNavigator mainNavigationEventHandler) {
    instance.mainNavigationEventHandler = mainNavigationEventHandler;
  }
}
