package io.parking.core.ui.cards.edit;

import d.b_2;

/**
 * Writes the EditCardFragment view model field directly, so that field cannot be private.
 */
public final class DialogFieldInjector implements b_2<EditCardFragment> {

  public static void injectViewModel(EditCardFragment target, EditCardViewModel viewModel) {

    target.viewModel = viewModel;
  }
}
