/*
 * Hands an AddTimeController three collaborators, a PurchaseViewModel, an AppNavigator and a
 * RateViewModel, each drawn from its own Provider. Callers build the injector with create or the
 * constructor and then call injectMembers on each controller. That method fetches one object per
 * provider and passes it to the matching static setter. The setters write the controller's fields
 * directly, so those fields must be visible from this package.
 */
package io.parking.core.ui.addtime;

import dagger.MembersInjector;
import io.parking.core.ui.navigation.AppNavigator;
import io.parking.core.ui.checkout.PurchaseViewModel;

import javax.inject.Provider;

public final class PurchaseResultInjector implements MembersInjector<AddTimeController> {
  private final Provider<PurchaseViewModel> stateProvider;

  private final Provider<AppNavigator> hostProvider;

  private final Provider<RateViewModel> presenterProvider;

  public PurchaseResultInjector(
      Provider<PurchaseViewModel> stateProvider,
      Provider<AppNavigator> hostProvider,
      Provider<RateViewModel> presenterProvider) {
    this.stateProvider = stateProvider;
    this.hostProvider = hostProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddTimeController> create(
      Provider<PurchaseViewModel> stateProvider,
      Provider<AppNavigator> hostProvider,
      Provider<RateViewModel> presenterProvider) {
    return new PurchaseResultInjector(stateProvider, hostProvider, presenterProvider);
  }

  public static void injectConfirmPaymentSharedViewModel(AddTimeController target, PurchaseViewModel state) {
    target.confirmPaymentSharedViewModel = state;
  }

  public static void injectMainNavigationEventHandler(AddTimeController target, AppNavigator host) {
    target.mainNavigationEventHandler = host;
  }

  public static void injectViewModel(AddTimeController target, RateViewModel presenter) {
    target.viewModel = presenter;
  }

  /**
   * Each call asks every provider again, in the order state, host, presenter. A null instance
   * throws NullPointerException on the first field write.
   */
  @Override
  public void injectMembers(AddTimeController instance) {
    injectConfirmPaymentSharedViewModel(instance, stateProvider.get());
    injectMainNavigationEventHandler(instance, hostProvider.get());
    injectViewModel(instance, presenterProvider.get());
  }
}
