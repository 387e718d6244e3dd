/*
 * Maps Status ordinals to ERROR 1 and SUCCESS 2 when the class loads; LOADING and any other
 * constant keep 0.
 */
package io.parking.core.ui.smssettings;

import io.parking.core.data.Status;

// Ordinal lookup table used by enum switches.
public final class ReviewStatusSwitchMap {
  public static final int[] $SwitchMap$io$parking$core$data$Status = new int[Status.values().length];

  static {
    $SwitchMap$io$parking$core$data$Status[Status.ERROR.ordinal()] = 1;
    $SwitchMap$io$parking$core$data$Status[Status.SUCCESS.ordinal()] = 2;
  }
}
