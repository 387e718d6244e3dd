package io.parking.core.ui.language;

import dagger.MembersInjector;

/**
 * Only the view model is injected into LanguageSelectionController; it receives no navigator.
 */
public final class MiscInjector implements MembersInjector<LanguageSelectionController> {
  public static void injectViewModel(LanguageSelectionController instance, LanguageSelectionViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
