/*
 * Dagger members injector that fills three fields of ActiveSessionsFragment: a navigator, a
 * QuickParkViewModel and a PurchaseViewModel. create wraps the three providers. injectMembers
 * takes one value from each provider and passes it to the matching static setter, which writes the
 * field directly. The setters are public and static, so a single field can be set without building
 * the injector.
 */
package io.parking.core.ui.activesession;

import javax.inject.Provider;
import dagger.MembersInjector;
import io.parking.core.ui.checkout.PurchaseViewModel;
import io.parking.core.ui.navigation.AppNavigator;

public final class SessionModelInjector implements MembersInjector<ActiveSessionsFragment> {
  /**
   * Provider for the navigator that is written to mainNavigationEventHandler.
   */
  private final Provider<AppNavigator> mainNavigationEventHandlerProvider;

  private final Provider<QuickParkViewModel> viewModelProvider;

  private final Provider<PurchaseViewModel> confirmPaymentSharedViewModelProvider;

  public SessionModelInjector(
      Provider<AppNavigator> mainNavigationEventHandlerProvider,
      Provider<QuickParkViewModel> viewModelProvider,
      Provider<PurchaseViewModel> confirmPaymentSharedViewModelProvider) {
    this.mainNavigationEventHandlerProvider = mainNavigationEventHandlerProvider;
    this.viewModelProvider = viewModelProvider;
    this.confirmPaymentSharedViewModelProvider = confirmPaymentSharedViewModelProvider;
  }

  public static MembersInjector<ActiveSessionsFragment> create(
      Provider<AppNavigator> mainNavigationEventHandlerProvider,
      Provider<QuickParkViewModel> viewModelProvider,
      Provider<PurchaseViewModel> confirmPaymentSharedViewModelProvider) {
    return new SessionModelInjector(mainNavigationEventHandlerProvider, viewModelProvider, confirmPaymentSharedViewModelProvider);
  }


  /**
   * Plain field write on the target. ActiveSessionsFragment is in this package, so package-private
   * fields are enough for this to compile.
   */
  public static void injectMainNavigationEventHandler(ActiveSessionsFragment target, AppNavigator mainNavigationEventHandler) {

    target.mainNavigationEventHandler = mainNavigationEventHandler;
  }

  public static void injectViewModel(ActiveSessionsFragment target, QuickParkViewModel viewModel) {

    target.viewModel = viewModel;
  }

  /**
   * Stores the shared PurchaseViewModel in its own field, separate from the QuickParkViewModel set
   * by injectViewModel.
   */
  public static void injectConfirmPaymentSharedViewModel(ActiveSessionsFragment target,
      PurchaseViewModel confirmPaymentSharedViewModel) {

    target.confirmPaymentSharedViewModel = confirmPaymentSharedViewModel;
  }

  /**
   * Fetches and assigns in a fixed order: navigator, then QuickParkViewModel, then
   * PurchaseViewModel. Each get runs at injection time, not at construction, and if one throws,
   * the fields set before it stay set.
   */
  @Override
  public void injectMembers(ActiveSessionsFragment instance) {
    injectMainNavigationEventHandler(instance, mainNavigationEventHandlerProvider.get());
    injectViewModel(instance, viewModelProvider.get());
    injectConfirmPaymentSharedViewModel(instance, confirmPaymentSharedViewModelProvider.get());
  }
}
