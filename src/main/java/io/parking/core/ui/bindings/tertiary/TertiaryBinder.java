/*
 * Sets a ZoneDetailFragment's viewModel field from a Provider. injectMembers calls get() once per
 * fragment and passes the result to the static setter, which can also be used on its own.
 */
package io.parking.core.ui.bindings.tertiary;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TertiaryBinder implements MembersInjector<ZoneDetailFragment> {
    private final Provider<ZoneDetailViewModel> viewModelProvider;

    public TertiaryBinder(Provider<ZoneDetailViewModel> viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    public static MembersInjector<ZoneDetailFragment> create(Provider<ZoneDetailViewModel> viewModelProvider) {
        return new TertiaryBinder(viewModelProvider);
    }

    public static void injectViewModel(ZoneDetailFragment fragment, ZoneDetailViewModel value) {
        fragment.viewModel = value;
    }

    @Override
    public void injectMembers(ZoneDetailFragment instance) {
        // Calling get() is put off until now, so building the binder never touches the provider.
        injectViewModel(instance, viewModelProvider.get());
    }
}
