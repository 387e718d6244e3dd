package io.parking.core.ui.editwallet;

import d.b_2;
import io.parking.core.ui.navigation.AppNavigator;

/**
 * Writes the view model and navigator fields of an EditWalletController directly; each setter
 * touches one field only.
 */
public final class ViewFieldInjector implements b_2<EditWalletController> {

  public static void injectViewModel(EditWalletController target, EditWalletViewModel viewModel) {

    target.viewModel = viewModel;
  }

  public static void injectNavHandler(EditWalletController target, AppNavigator navHandler) {

    target.navHandler = navHandler;
  }
}
