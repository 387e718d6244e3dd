/*
 * Wires a SettingsFragment with an AppNavigator and a SettingsViewModel, each taken from a
 * Provider passed to the constructor or to the equivalent create factory. injectMembers pulls the
 * navigator first and the view model second. Each value reaches the fragment through a public
 * static setter that assigns the field directly, and other code can also call that setter to set
 * one field alone.
 */
package io.parking.core.ui.payment.dialog;

import dagger.MembersInjector;
import io.parking.core.ui.navigation.AppNavigator;

import javax.inject.Provider;

public final class DialogInjector implements MembersInjector<SettingsFragment> {
  private final Provider<AppNavigator> hostProvider;

  private final Provider<SettingsViewModel> presenterProvider;

  public DialogInjector(Provider<AppNavigator> hostProvider, Provider<SettingsViewModel> presenterProvider) {
    this.hostProvider = hostProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SettingsFragment> create(
      Provider<AppNavigator> hostProvider, Provider<SettingsViewModel> presenterProvider) {
    return new DialogInjector(hostProvider, presenterProvider);
  }

  public static void injectMainNavigationEventHandler(SettingsFragment target, AppNavigator host) {
    target.mainNavigationEventHandler = host;
  }

  public static void injectViewModel(SettingsFragment target, SettingsViewModel presenter) {
    target.viewModel = presenter;
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    injectMainNavigationEventHandler(instance, hostProvider.get());
    injectViewModel(instance, presenterProvider.get());
  }
}
