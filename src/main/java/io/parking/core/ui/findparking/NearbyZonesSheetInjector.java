/*
 * Sets the NearbyZonesViewModel and AppNavigator fields of a FindParkingFragment through Dagger's
 * MembersInjector contract. The constructor or create keeps the two providers, and injectMembers
 * asks each one for a value and hands it to the matching static setter, which writes the fragment
 * field in place. The fragment can rely on these fields only after injectMembers has run on it.
 */
package io.parking.core.ui.findparking;

import dagger.MembersInjector;
import io.parking.core.ui.navigation.AppNavigator;

import javax.inject.Provider;

public final class NearbyZonesSheetInjector implements MembersInjector<FindParkingFragment> {
  private final Provider<NearbyZonesViewModel> findParkingViewModelProvider;

  private final Provider<AppNavigator> mainNavigationEventHandlerProvider;

  public NearbyZonesSheetInjector(Provider<NearbyZonesViewModel> findParkingViewModelProvider, Provider<AppNavigator> mainNavigationEventHandlerProvider) {
    this.findParkingViewModelProvider = findParkingViewModelProvider;
    this.mainNavigationEventHandlerProvider = mainNavigationEventHandlerProvider;
  }

  /**
   * Static counterpart of the constructor. It returns the MembersInjector interface type, so
   * callers depend only on injectMembers.
   */
  public static MembersInjector<FindParkingFragment> create(Provider<NearbyZonesViewModel> findParkingViewModelProvider, Provider<AppNavigator> mainNavigationEventHandlerProvider) {
    return new NearbyZonesSheetInjector(findParkingViewModelProvider, mainNavigationEventHandlerProvider);
  }

  public static void injectFindParkingViewModel(FindParkingFragment instance, NearbyZonesViewModel findParkingViewModel) {
    instance.findParkingViewModel = findParkingViewModel;
  }

  public static void injectMainNavigationEventHandler(FindParkingFragment instance,
      AppNavigator mainNavigationEventHandler) {
    instance.mainNavigationEventHandler = mainNavigationEventHandler;
  }

  @Override
  public void injectMembers(FindParkingFragment instance) {
    // The view model is set first and the navigator second, and nothing reads either field between
    // the two steps.
    injectFindParkingViewModel(instance, findParkingViewModelProvider.get());
    injectMainNavigationEventHandler(instance, mainNavigationEventHandlerProvider.get());
  }
}
