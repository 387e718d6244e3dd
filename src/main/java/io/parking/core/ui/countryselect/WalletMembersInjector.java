/*
 * Gives a CountrySelectController its CountrySelectViewModel through the viewModel field. The
 * Provider is kept from construction and is only queried inside injectMembers, once per call. The
 * static injectViewModel lets a caller set the field with a value it already has, without an
 * injector instance.
 */
package io.parking.core.ui.countryselect;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class WalletMembersInjector implements MembersInjector<CountrySelectController> {
    private final Provider<CountrySelectViewModel> viewModelProvider;

    public WalletMembersInjector(
            Provider<CountrySelectViewModel> viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    public static MembersInjector<CountrySelectController> create(
            Provider<CountrySelectViewModel> viewModelProvider) {
        return new WalletMembersInjector(viewModelProvider);
    }

    public static void injectViewModel(CountrySelectController instance, CountrySelectViewModel viewModel) {
        // A plain assignment, so the controller's viewModel field must stay non-private and
        // visible to this package.
        instance.viewModel = viewModel;
    }

    @Override
    public void injectMembers(CountrySelectController instance) {
        injectViewModel(instance, viewModelProvider.get());
    }
}
