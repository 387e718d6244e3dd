package io.parking.core.ui.pin;

import d.b_2;

public final class PinInjector implements b_2<AddVehicleController> {
  /**
   * A single presenter setter with no null check.
   */
  public static void injectPresenter(AddVehicleController target, AddVehicleViewModel presenter) {
    target.viewModel = presenter;
  }
}
