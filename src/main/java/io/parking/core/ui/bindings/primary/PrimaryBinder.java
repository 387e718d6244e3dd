/*
 * Fills the viewModel field of a JurisdictionSearchFragment from a Provider whenever injectMembers
 * runs, asking the provider once per fragment.
 */
package io.parking.core.ui.bindings.primary;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrimaryBinder implements MembersInjector<JurisdictionSearchFragment> {
    private final Provider<JurisdictionSearchViewModel> viewModelProvider;

    public PrimaryBinder(Provider<JurisdictionSearchViewModel> viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    public static MembersInjector<JurisdictionSearchFragment> create(Provider<JurisdictionSearchViewModel> viewModelProvider) {
        return new PrimaryBinder(viewModelProvider);
    }

    /**
     * This method is static, so callers can set the field without a binder instance; it stores
     * whatever it is given, with no null check.
     */
    public static void injectViewModel(JurisdictionSearchFragment fragment, JurisdictionSearchViewModel viewState) {
        fragment.viewModel = viewState;
    }

    @Override
    public void injectMembers(JurisdictionSearchFragment instance) {
        injectViewModel(instance, viewModelProvider.get());
    }
}
