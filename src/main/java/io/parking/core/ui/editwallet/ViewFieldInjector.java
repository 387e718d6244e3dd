/*
 * Dagger members injector for EditWalletController that fills viewModel and navHandler. create
 * stores the two providers. injectMembers reads one value from each, viewModel first, and passes
 * it to the static setter that writes that field.
 */
package io.parking.core.ui.editwallet;

import dagger.MembersInjector;
import io.parking.core.ui.navigation.AppNavigator;

import javax.inject.Provider;

public final class ViewFieldInjector implements MembersInjector<EditWalletController> {
  private final Provider<EditWalletViewModel> viewModelProvider;

  private final Provider<AppNavigator> navHandlerProvider;

  public ViewFieldInjector(Provider<EditWalletViewModel> viewModelProvider, Provider<AppNavigator> navHandlerProvider) {
    this.viewModelProvider = viewModelProvider;
    this.navHandlerProvider = navHandlerProvider;
  }

  public static MembersInjector<EditWalletController> create(
      Provider<EditWalletViewModel> viewModelProvider, Provider<AppNavigator> navHandlerProvider) {
    return new ViewFieldInjector(viewModelProvider, navHandlerProvider);
  }

  public static void injectViewModel(EditWalletController target, EditWalletViewModel viewModel) {

    target.viewModel = viewModel;
  }

  /**
   * Stores the AppNavigator in navHandler. The method is public and static, so this field can be
   * set on its own.
   */
  public static void injectNavHandler(EditWalletController target, AppNavigator navHandler) {

    target.navHandler = navHandler;
  }

  /**
   * Sets viewModel before navHandler, with a fresh get from each provider on every call.
   */
  @Override
  public void injectMembers(EditWalletController instance) {
    injectViewModel(instance, viewModelProvider.get());
    injectNavHandler(instance, navHandlerProvider.get());
  }
}
