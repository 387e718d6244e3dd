/*
 * Fills the viewModel field of an EditVehicleController with a VehicleEditViewModel taken from one
 * Provider. injectMembers queries that provider each time it runs and assigns the result through
 * the static injectViewModel. Other code can call that setter directly to set the field without a
 * provider.
 */
package io.parking.core.ui.vehicle.edit;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PinEntryInjector implements MembersInjector<EditVehicleController> {
  private final Provider<VehicleEditViewModel> viewModelProvider;

  public PinEntryInjector(Provider<VehicleEditViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<EditVehicleController> create(Provider<VehicleEditViewModel> viewModelProvider) {
    return new PinEntryInjector(viewModelProvider);
  }

  public static void injectViewModel(EditVehicleController target, VehicleEditViewModel presenter) {
    target.viewModel = presenter;
  }

  @Override
  public void injectMembers(EditVehicleController instance) {
    injectViewModel(instance, viewModelProvider.get());
  }
}
