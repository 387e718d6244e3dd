/*
 * Gives a NearbyZonesSheetFragment its NearbyZonesViewModel and AppNavigator. The two providers
 * are held from construction, and injectMembers queries both and routes each value through a
 * static setter that assigns the fragment field directly. Each setter can also be used alone to
 * set just one field, for example on a fragment built outside Dagger.
 */
package io.parking.core.ui.findparking;

import dagger.MembersInjector;
import io.parking.core.ui.navigation.AppNavigator;

import javax.inject.Provider;

public final class SearchSheetInjector implements MembersInjector<NearbyZonesSheetFragment> {
  private final Provider<NearbyZonesViewModel> findParkingViewModelProvider;

  private final Provider<AppNavigator> mainNavigationEventHandlerProvider;

  /**
   * Keeps the providers unresolved, so creating this injector requires no view model or navigator
   * to exist yet.
   */
  public SearchSheetInjector(Provider<NearbyZonesViewModel> findParkingViewModelProvider, Provider<AppNavigator> mainNavigationEventHandlerProvider) {
    this.findParkingViewModelProvider = findParkingViewModelProvider;
    this.mainNavigationEventHandlerProvider = mainNavigationEventHandlerProvider;
  }

  public static MembersInjector<NearbyZonesSheetFragment> create(Provider<NearbyZonesViewModel> findParkingViewModelProvider, Provider<AppNavigator> mainNavigationEventHandlerProvider) {
    return new SearchSheetInjector(findParkingViewModelProvider, mainNavigationEventHandlerProvider);
  }

  public static void injectFindParkingViewModel(NearbyZonesSheetFragment instance,
      NearbyZonesViewModel findParkingViewModel) {
    instance.findParkingViewModel = findParkingViewModel;
  }

  public static void injectMainNavigationEventHandler(NearbyZonesSheetFragment instance,
       AppNavigator mainNavigationEventHandler) {
    instance.mainNavigationEventHandler = mainNavigationEventHandler;
  }

  @Override
  public void injectMembers(NearbyZonesSheetFragment instance) {
    // The view model field is assigned before the navigator field, and each provider is asked once
    // per call.
    injectFindParkingViewModel(instance, findParkingViewModelProvider.get());
    injectMainNavigationEventHandler(instance, mainNavigationEventHandlerProvider.get());
  }
}
