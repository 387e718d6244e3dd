package io.parking.core.ui.findparking;

import dagger.MembersInjector;
import io.parking.core.ui.navigation.AppNavigator;

public final class ZoneListInjector implements MembersInjector<ZoneDetailFragment> {
  public static void injectViewModel(ZoneDetailFragment instance, NearbyZonesViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectHost(ZoneDetailFragment instance,
      AppNavigator mainNavigationEventHandler) {
    // The AppNavigator lands in the field named bottomSheetHelper, so that field's type must
    // accept an AppNavigator.
    instance.bottomSheetHelper = mainNavigationEventHandler;
  }
}
