/*
 * Supplies a HistoryFragment with its HistoryViewModel and AppNavigator. The injector holds two
 * providers, and injectMembers resolves each one and passes the value to a static setter that
 * assigns the fragment field directly. The fragment's fields are set only once injectMembers is
 * called.
 */
package io.parking.core.ui.history;

import dagger.MembersInjector;
import io.parking.core.ui.navigation.AppNavigator;

import javax.inject.Provider;

public final class BindingsInjector implements MembersInjector<HistoryFragment> {
  private final Provider<HistoryViewModel> viewModelProvider;

  private final Provider<AppNavigator> mainNavigationEventHandlerProvider;

  public BindingsInjector(Provider<HistoryViewModel> viewModelProvider,
      Provider<AppNavigator> mainNavigationEventHandlerProvider) {
    this.viewModelProvider = viewModelProvider;
    this.mainNavigationEventHandlerProvider = mainNavigationEventHandlerProvider;
  }

  public static MembersInjector<HistoryFragment> create(Provider<HistoryViewModel> viewModelProvider,
      Provider<AppNavigator> mainNavigationEventHandlerProvider) {
    return new BindingsInjector(viewModelProvider, mainNavigationEventHandlerProvider);
  }

  /**
   * Overwrites any view model already on the fragment, so calling this again replaces the previous
   * value.
   */
  public static void injectViewModel(HistoryFragment instance, HistoryViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectMainNavigationEventHandler(HistoryFragment instance,
      AppNavigator mainNavigationEventHandler) {
    instance.mainNavigationEventHandler = mainNavigationEventHandler;
  }

  @Override
  public void injectMembers(HistoryFragment instance) {
    // Resolves the view model before the navigator, calling each provider once per injected
    // fragment.
    injectViewModel(instance, viewModelProvider.get());
    injectMainNavigationEventHandler(instance, mainNavigationEventHandlerProvider.get());
  }
}
