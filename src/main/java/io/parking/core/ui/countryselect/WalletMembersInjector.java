package io.parking.core.ui.countryselect;

import dagger.MembersInjector;

/**
 * Sets the view model of a CountrySelectController.
 */
public final class WalletMembersInjector implements MembersInjector<CountrySelectController> {

    public static void injectViewModel(CountrySelectController instance, CountrySelectViewModel viewModel) {
        instance.viewModel = viewModel;
    }

}
