/*
 * Gives a LanguageSelectionController its LanguageSelectionViewModel, the only field this injector
 * sets. injectMembers calls the single held provider and passes the result to a static setter that
 * writes languageViewModel.
 */
package io.parking.core.ui.language;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MiscInjector implements MembersInjector<LanguageSelectionController> {
    private final Provider<LanguageSelectionViewModel> viewModelProvider;

    public MiscInjector(
            Provider<LanguageSelectionViewModel> viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    public static MembersInjector<LanguageSelectionController> create(
            Provider<LanguageSelectionViewModel> viewModelProvider) {
        return new MiscInjector(viewModelProvider);
    }

    public static void injectLanguageViewModel(LanguageSelectionController instance, LanguageSelectionViewModel viewModel) {
        instance.languageViewModel = viewModel;
    }

    @Override
    public void injectMembers(LanguageSelectionController instance) {
        // Each call resolves a view model from the provider and assigns it to languageViewModel.
        injectLanguageViewModel(instance, viewModelProvider.get());
    }
}
