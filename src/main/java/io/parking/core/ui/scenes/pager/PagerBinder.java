package io.parking.core.ui.scenes.pager;

import d.b_2;

import io.parking.core.ui.navigation.AppNavigator;

public final class PagerBinder implements b_2<PagerActivity> {
    /**
     * The navigator is stored under the activity's mainNavigationEventHandler field, not a field
     * named navigator.
     */
    public static void setUiState(PagerActivity activity, AppNavigator navigator) {
        activity.mainNavigationEventHandler = navigator;
    }
    public static void setViewState(PagerActivity activity, PagerViewModel viewModel) {
        activity.viewModel = viewModel;
    }
}
