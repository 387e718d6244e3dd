/*
 * Maps Status ordinals to the case numbers LOADING 1 and ERROR 2; SUCCESS and any other constant
 * keep the default 0.
 */
package io.parking.core.ui.pin;

import io.parking.core.data.Status;

// Ordinal lookup table used by enum switches.
public final class PinStatusSwitchMap {
  public static final int[] $SwitchMap$io$parking$core$data$Status = new int[Status.values().length];

  static {
    $SwitchMap$io$parking$core$data$Status[Status.LOADING.ordinal()] = 1;
    $SwitchMap$io$parking$core$data$Status[Status.ERROR.ordinal()] = 2;
  }
}
