/*
 * Assigns a NearbyZonesViewModel and an AppNavigator to a NearbyZonesBottomSheetFragment.
 * Construction or create stores the providers, and injectMembers resolves them in order and writes
 * each result through a static setter that sets the field in place. The static setters work on any
 * existing fragment instance without needing the providers.
 */
package io.parking.core.ui.findparking;

import dagger.MembersInjector;
import io.parking.core.ui.navigation.AppNavigator;

import javax.inject.Provider;

public final class ZoneDetailsInjector implements MembersInjector<NearbyZonesBottomSheetFragment> {
  private final Provider<NearbyZonesViewModel> findParkingViewModelProvider;

  private final Provider<AppNavigator> mainNavigationEventHandlerProvider;

  /**
   * Only stores the providers and does no resolution here; both are called later, inside
   * injectMembers.
   */
  public ZoneDetailsInjector(Provider<NearbyZonesViewModel> findParkingViewModelProvider, Provider<AppNavigator> mainNavigationEventHandlerProvider) {
    this.findParkingViewModelProvider = findParkingViewModelProvider;
    this.mainNavigationEventHandlerProvider = mainNavigationEventHandlerProvider;
  }

  public static MembersInjector<NearbyZonesBottomSheetFragment> create(Provider<NearbyZonesViewModel> findParkingViewModelProvider, Provider<AppNavigator> mainNavigationEventHandlerProvider) {
    return new ZoneDetailsInjector(findParkingViewModelProvider, mainNavigationEventHandlerProvider);
  }

  public static void injectFindParkingViewModel(NearbyZonesBottomSheetFragment instance,
       NearbyZonesViewModel findParkingViewModel) {
    instance.findParkingViewModel = findParkingViewModel;
  }

  public static void injectMainNavigationEventHandler(NearbyZonesBottomSheetFragment instance,
       AppNavigator mainNavigationEventHandler) {
    instance.mainNavigationEventHandler = mainNavigationEventHandler;
  }

  @Override
  public void injectMembers(NearbyZonesBottomSheetFragment instance) {
    // One get per provider for each fragment passed in, with the view model resolved before the
    // navigator.
    injectFindParkingViewModel(instance, findParkingViewModelProvider.get());
    injectMainNavigationEventHandler(instance, mainNavigationEventHandlerProvider.get());
  }
}
