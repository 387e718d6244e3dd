package io.parking.core.ui.bindings.secondary;

import d.b_2;

import io.parking.core.ui.navigation.AppNavigator;

public final class SecondaryBinder implements b_2<VehicleListFragment> {
    /**
     * Sets only the navigator; the view model arrives through setSecondaryState, and neither call
     * depends on the other.
     */
    public static void setUiState(VehicleListFragment fragment, AppNavigator value) {
        fragment.navigator = value;
    }
    public static void setSecondaryState(VehicleListFragment fragment, VehicleListViewModel value) {
        fragment.viewModel = value;
    }
}
