/*
 * Injects a ZoneDetailFragment with a NearbyZonesViewModel and an AppNavigator. injectMembers
 * pulls one value from each stored provider and passes it to a static setter that assigns the
 * matching fragment field. The setters can also be called directly to set a single field.
 */
package io.parking.core.ui.findparking;

import dagger.MembersInjector;
import io.parking.core.ui.navigation.AppNavigator;

import javax.inject.Provider;

public final class ZoneListInjector implements MembersInjector<ZoneDetailFragment> {
  private final Provider<NearbyZonesViewModel> viewModelProvider;

  private final Provider<AppNavigator> mainNavigationEventHandlerProvider;

  public ZoneListInjector(Provider<NearbyZonesViewModel> viewModelProvider, Provider<AppNavigator> mainNavigationEventHandlerProvider) {
    this.viewModelProvider = viewModelProvider;
    this.mainNavigationEventHandlerProvider = mainNavigationEventHandlerProvider;
  }

  public static MembersInjector<ZoneDetailFragment> create(Provider<NearbyZonesViewModel> viewModelProvider, Provider<AppNavigator> mainNavigationEventHandlerProvider) {
    return new ZoneListInjector(viewModelProvider, mainNavigationEventHandlerProvider);
  }

  /**
   * The parameter is named viewModel, but it is written to the fragment field
   * findParkingViewModel.
   */
  public static void injectFindParkingViewModel(ZoneDetailFragment instance, NearbyZonesViewModel viewModel) {
    instance.findParkingViewModel = viewModel;
  }

  public static void injectMainNavigationEventHandler(ZoneDetailFragment instance,
      AppNavigator mainNavigationEventHandler) {
    instance.mainNavigationEventHandler = mainNavigationEventHandler;
  }

  @Override
  public void injectMembers(ZoneDetailFragment instance) {
    // Values from viewModelProvider end up in findParkingViewModel, and the navigator is set
    // afterwards.
    injectFindParkingViewModel(instance, viewModelProvider.get());
    injectMainNavigationEventHandler(instance, mainNavigationEventHandlerProvider.get());
  }
}
