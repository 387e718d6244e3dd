/*
 * Equips an SmsPreferencesController with an SmsPreferencesViewModel and an AppNavigator drawn
 * from two Provider fields. create and the constructor are interchangeable ways to build the
 * injector. injectMembers fetches the view model before the navigator and hands each to a static
 * setter that writes the controller's field directly, so those fields must be visible from this
 * package.
 */
package io.parking.core.ui.smssettings;

import javax.inject.Provider;
import dagger.MembersInjector;
import io.parking.core.ui.navigation.AppNavigator;

public final class ReviewViewInjector implements MembersInjector<SmsPreferencesController> {
  private final Provider<SmsPreferencesViewModel> viewModelProvider;

  private final Provider<AppNavigator> mainNavigationEventHandlerProvider;

  public ReviewViewInjector(
      Provider<SmsPreferencesViewModel> viewModelProvider,
      Provider<AppNavigator> mainNavigationEventHandlerProvider) {
    this.viewModelProvider = viewModelProvider;
    this.mainNavigationEventHandlerProvider = mainNavigationEventHandlerProvider;
  }

  public static MembersInjector<SmsPreferencesController> create(
      Provider<SmsPreferencesViewModel> viewModelProvider,
      Provider<AppNavigator> mainNavigationEventHandlerProvider) {
    return new ReviewViewInjector(viewModelProvider, mainNavigationEventHandlerProvider);
  }

  public static void injectViewModel(SmsPreferencesController target, SmsPreferencesViewModel presenter) {
    target.viewModel = presenter;
  }

  public static void injectMainNavigationEventHandler(SmsPreferencesController target, AppNavigator host) {
    target.mainNavigationEventHandler = host;
  }

  /**
   * Both providers are queried on every call, and nothing checks the returned values for null.
   */
  @Override
  public void injectMembers(SmsPreferencesController instance) {
    injectViewModel(instance, viewModelProvider.get());
    injectMainNavigationEventHandler(instance, mainNavigationEventHandlerProvider.get());
  }
}
