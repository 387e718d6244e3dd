package io.parking.core.ui.countryselect;

import dagger.MembersInjector;

/**
 * Sets the view model of a CountrySelectFragment.
 */
public final class WalletChildMembersInjector implements MembersInjector<CountrySelectFragment> {

    public static void injectViewModel(CountrySelectFragment instance, CountrySelectViewModel viewModel) {
        instance.viewModel = viewModel;
    }

}
