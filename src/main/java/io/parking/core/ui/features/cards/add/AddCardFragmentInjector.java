package io.parking.core.ui.features.cards.add;

import d.b_2;

/**
 * Supplies the view model to an AddCardFragment by writing its field directly, so that field must
 * stay non-private.
 */
public final class AddCardFragmentInjector implements b_2<AddCardFragment> {

  public static void injectViewModel(AddCardFragment target, AddCardViewModel viewModel) {

    target.viewModel = viewModel;
  }
}
