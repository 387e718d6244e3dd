package io.parking.core.ui.activesession;

import javax.inject.Provider;
import dagger.MembersInjector;
import io.parking.core.ui.checkout.PurchaseViewModel;
import io.parking.core.ui.navigation.AppNavigator;

public final class SessionModelInjector implements MembersInjector<ActiveSessionsFragment> {
  private final Provider<AppNavigator> viewModelFactoryProvider;

  private final Provider<QuickParkViewModel> viewModelProvider;

  private final Provider<PurchaseViewModel> confirmPaymentSharedViewModelProvider;

  public SessionModelInjector(
      Provider<AppNavigator> viewModelFactoryProvider,
      Provider<QuickParkViewModel> viewModelProvider,
      Provider<PurchaseViewModel> confirmPaymentSharedViewModelProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.viewModelProvider = viewModelProvider;
    this.confirmPaymentSharedViewModelProvider = confirmPaymentSharedViewModelProvider;
  }

  public static MembersInjector<ActiveSessionsFragment> create(
      Provider<AppNavigator> viewModelFactoryProvider,
      Provider<QuickParkViewModel> viewModelProvider,
      Provider<PurchaseViewModel> confirmPaymentSharedViewModelProvider) {
    return new SessionModelInjector(viewModelFactoryProvider, viewModelProvider, confirmPaymentSharedViewModelProvider);
  }


  /**
   * Despite the method name, this stores an AppNavigator in the viewModelFactory field.
   */
  public static void injectViewModelFactory(ActiveSessionsFragment target, AppNavigator viewModelFactory) {

    target.viewModelFactory = viewModelFactory;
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

  @Override
  public void injectMembers(ActiveSessionsFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectViewModel(instance, viewModelProvider.get());
    injectConfirmPaymentSharedViewModel(instance, confirmPaymentSharedViewModelProvider.get());
  }
}
