/*
 * Fills three fields of a SessionDetailController from Dagger providers: a SessionViewModel, an
 * AppNavigator and a SmsStatusFormatter. The providers are kept from construction, and each
 * injectMembers call takes one value from each provider and passes it to a static setter that
 * assigns the field directly. The static setters can also be called alone to set a single field.
 * Because the setters write the fields without accessors, those fields must be visible to this
 * package.
 */
package io.parking.core.ui.detailpicker;

import dagger.MembersInjector;
import io.parking.core.ui.navigation.AppNavigator;

import javax.inject.Provider;

public final class ReceiptsScreenInjector implements MembersInjector<SessionDetailController> {
  private final Provider<SessionViewModel> viewModelProvider;

  private final Provider<AppNavigator> mainNavigationEventHandlerProvider;

  private final Provider<SmsStatusFormatter> smsTileHelperProvider;

  /**
   * Only stores the providers and never calls them, so nothing is resolved until injectMembers
   * runs.
   */
  public ReceiptsScreenInjector(Provider<SessionViewModel> viewModelProvider, Provider<AppNavigator> mainNavigationEventHandlerProvider, Provider<SmsStatusFormatter> smsTileHelperProvider) {
    this.viewModelProvider = viewModelProvider;
    this.mainNavigationEventHandlerProvider = mainNavigationEventHandlerProvider;
    this.smsTileHelperProvider = smsTileHelperProvider;
  }

  public static MembersInjector<SessionDetailController> create(Provider<SessionViewModel> viewModelProvider, Provider<AppNavigator> mainNavigationEventHandlerProvider, Provider<SmsStatusFormatter> smsTileHelperProvider) {
    return new ReceiptsScreenInjector(viewModelProvider, mainNavigationEventHandlerProvider, smsTileHelperProvider);
  }

  public static void injectViewModel(SessionDetailController instance, SessionViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectMainNavigationEventHandler(SessionDetailController instance,
      AppNavigator mainNavigationEventHandler) {
    instance.mainNavigationEventHandler = mainNavigationEventHandler;
  }

  public static void injectSmsTileHelper(SessionDetailController instance, SmsStatusFormatter smsTileHelper) {
    instance.smsTileHelper = smsTileHelper;
  }

  @Override
  public void injectMembers(SessionDetailController instance) {
    // Each provider is queried once per call, in the order view model, navigator, formatter.
    // Whether the value is new or shared depends on how the provider is bound.
    injectViewModel(instance, viewModelProvider.get());
    injectMainNavigationEventHandler(instance, mainNavigationEventHandlerProvider.get());
    injectSmsTileHelper(instance, smsTileHelperProvider.get());
  }
}
