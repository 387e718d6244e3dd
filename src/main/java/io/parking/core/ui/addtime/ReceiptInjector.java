/*
 * Injects an AddTimeFragment with a PurchaseViewModel, an AppNavigator and a RateViewModel taken
 * from three Provider fields set at construction. The create factory and the constructor do the
 * same thing. injectMembers draws one value from each provider and routes it through a static
 * setter that assigns the fragment's field directly. The setters are public and static, so other
 * code can set one field on its own without any provider.
 */
package io.parking.core.ui.addtime;

import dagger.MembersInjector;
import io.parking.core.ui.navigation.AppNavigator;
import io.parking.core.ui.checkout.PurchaseViewModel;

import javax.inject.Provider;

public final class ReceiptInjector implements MembersInjector<AddTimeFragment> {
  private final Provider<PurchaseViewModel> stateProvider;

  private final Provider<AppNavigator> hostProvider;

  private final Provider<RateViewModel> presenterProvider;

  public ReceiptInjector(
      Provider<PurchaseViewModel> stateProvider,
      Provider<AppNavigator> hostProvider,
      Provider<RateViewModel> presenterProvider) {
    this.stateProvider = stateProvider;
    this.hostProvider = hostProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddTimeFragment> create(
      Provider<PurchaseViewModel> stateProvider,
      Provider<AppNavigator> hostProvider,
      Provider<RateViewModel> presenterProvider) {
    return new ReceiptInjector(stateProvider, hostProvider, presenterProvider);
  }

  public static void injectConfirmPaymentSharedViewModel(AddTimeFragment target, PurchaseViewModel state) {
    target.confirmPaymentSharedViewModel = state;
  }

  /**
   * The navigator is stored in the field named appNavigator.
   */
  public static void injectAppNavigator(AddTimeFragment target, AppNavigator host) {
    target.appNavigator = host;
  }

  public static void injectViewModel(AddTimeFragment target, RateViewModel presenter) {
    target.viewModel = presenter;
  }

  /**
   * Provider order is fixed (state, then host, then presenter), and each provider is queried on
   * every call.
   */
  @Override
  public void injectMembers(AddTimeFragment instance) {
    injectConfirmPaymentSharedViewModel(instance, stateProvider.get());
    injectAppNavigator(instance, hostProvider.get());
    injectViewModel(instance, presenterProvider.get());
  }
}
