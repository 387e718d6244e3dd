package io.parking.core.ui.history;

import dagger.MembersInjector;
import io.parking.core.ui.navigation.AppNavigator;

/**
 * Injects HistoryFragment's view model and navigator by assigning its fields directly.
 */
public final class BindingsInjector implements MembersInjector<HistoryFragment> {
  public static void injectList(HistoryFragment instance, HistoryViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectHost(HistoryFragment instance,
      AppNavigator mainNavigationEventHandler) {
    instance.mainNavigationEventHandler = mainNavigationEventHandler;
  }
}
