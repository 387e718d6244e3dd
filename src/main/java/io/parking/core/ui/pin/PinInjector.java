/*
 * Sets the viewModel field of an AddVehicleController from a single Provider of
 * AddVehicleViewModel. injectMembers asks the provider on every call and passes the result to the
 * static injectViewModel, which assigns it without a null check; a null controller throws
 * NullPointerException there.
 */
package io.parking.core.ui.pin;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PinInjector implements MembersInjector<AddVehicleController> {
    private final Provider<AddVehicleViewModel> presenterProvider;

    public PinInjector(
            Provider<AddVehicleViewModel> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<AddVehicleController> create(
            Provider<AddVehicleViewModel> presenterProvider) {
        return new PinInjector(presenterProvider);
    }

    public static void injectViewModel(AddVehicleController instance, AddVehicleViewModel presenter) {
        instance.viewModel = presenter;
    }

    @Override
    public void injectMembers(AddVehicleController instance) {
        injectViewModel(instance, presenterProvider.get());
    }
}
