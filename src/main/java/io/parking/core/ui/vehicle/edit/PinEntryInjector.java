package io.parking.core.ui.vehicle.edit;

import d.b_2;

public final class PinEntryInjector implements b_2<EditVehicleController> {
  /**
   * Stores the VehicleEditViewModel in the field named viewModel.
   */
  public static void injectPresenter(EditVehicleController target, VehicleEditViewModel presenter) {
    target.viewModel = presenter;
  }
}
