/*
 * Supplies a SupportFragment with a SupportViewModel and an AppNavigator, each pulled from a
 * Provider kept in a final field. injectMembers fetches both values, view model first, and assigns
 * them through static setters that write the fragment's fields directly. The fragment must
 * therefore expose viewModel and navigationEventHandler to this package.
 */
package io.parking.core.ui.legal;

import dagger.MembersInjector;
import io.parking.core.ui.navigation.AppNavigator;

import javax.inject.Provider;

public final class LegalInjector implements MembersInjector<SupportFragment> {
  private final Provider<SupportViewModel> viewModelProvider;

  private final Provider<AppNavigator> navigationEventHandlerProvider;

  public LegalInjector(Provider<SupportViewModel> viewModelProvider,
      Provider<AppNavigator> navigationEventHandlerProvider) {
    this.viewModelProvider = viewModelProvider;
    this.navigationEventHandlerProvider = navigationEventHandlerProvider;
  }

  public static MembersInjector<SupportFragment> create(Provider<SupportViewModel> viewModelProvider,
      Provider<AppNavigator> navigationEventHandlerProvider) {
    return new LegalInjector(viewModelProvider, navigationEventHandlerProvider);
  }

  public static void injectViewModel(SupportFragment target, SupportViewModel presenter) {
    target.viewModel = presenter;
  }

  public static void injectNavigationEventHandler(SupportFragment target, AppNavigator host) {
    target.navigationEventHandler = host;
  }

  /**
   * If a Provider returns null, the matching field is left null, since nothing here checks the
   * values.
   */
  @Override
  public void injectMembers(SupportFragment instance) {
    injectViewModel(instance, viewModelProvider.get());
    injectNavigationEventHandler(instance, navigationEventHandlerProvider.get());
  }
}
