/*
 * Sets the viewModel field of a CountrySelectFragment from a Provider of CountrySelectViewModel,
 * which is the only dependency this injector holds. The constructor and the static create method
 * just store the provider. Each injectMembers call asks it for a view model and passes that to the
 * static setter.
 */
package io.parking.core.ui.countryselect;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class WalletChildMembersInjector implements MembersInjector<CountrySelectFragment> {
    private final Provider<CountrySelectViewModel> viewModelProvider;

    public WalletChildMembersInjector(
            Provider<CountrySelectViewModel> viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    public static MembersInjector<CountrySelectFragment> create(
            Provider<CountrySelectViewModel> viewModelProvider) {
        return new WalletChildMembersInjector(viewModelProvider);
    }

    public static void injectViewModel(CountrySelectFragment instance, CountrySelectViewModel viewModel) {
        // This is a direct field write, so viewModel must not be private and must be reachable
        // from this package.
        instance.viewModel = viewModel;
    }

    @Override
    public void injectMembers(CountrySelectFragment instance) {
        injectViewModel(instance, viewModelProvider.get());
    }
}
