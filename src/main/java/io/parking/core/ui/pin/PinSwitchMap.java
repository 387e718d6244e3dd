/*
 * Holds two ordinal-indexed tables: the Status table maps SUCCESS 1, ERROR 2 and LOADING 3, and
 * the AddVehicleViewModel.ErrorKind table maps only SERVER, to 1.
 */
package io.parking.core.ui.pin;

import io.parking.core.data.Status;

// Ordinal lookup tables used by enum switches.
public final class PinSwitchMap {
  public static final int[] $SwitchMap$io$parking$core$data$Status = new int[Status.values().length];
  public static final int[] $SwitchMap$io$parking$core$ui$screens$vehicle$add$AddVehicleViewModel$ErrorType;

  static {
    $SwitchMap$io$parking$core$data$Status[Status.SUCCESS.ordinal()] = 1;
    $SwitchMap$io$parking$core$data$Status[Status.ERROR.ordinal()] = 2;
    $SwitchMap$io$parking$core$data$Status[Status.LOADING.ordinal()] = 3;
    // Every ErrorKind constant other than SERVER keeps 0, so only SERVER gets its own case number.
    $SwitchMap$io$parking$core$ui$screens$vehicle$add$AddVehicleViewModel$ErrorType = new int[AddVehicleViewModel.ErrorKind.values().length];
    $SwitchMap$io$parking$core$ui$screens$vehicle$add$AddVehicleViewModel$ErrorType[AddVehicleViewModel.ErrorKind.SERVER.ordinal()] = 1;
  }
}
