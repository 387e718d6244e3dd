/*
 * Keeps three arrays indexed by Status ordinal, each with its own numbering. The first covers
 * SUCCESS, LOADING and ERROR as 1 to 3, while the other two cover only SUCCESS 1 and ERROR 2.
 */
package io.parking.core.ui.vehicle.edit;

import io.parking.core.data.Status;

// Ordinal lookup tables used by enum switches.
public final class PinEntrySwitchMap {
  public static final int[] $SwitchMap$io$parking$core$data$Status = new int[Status.values().length];
  public static final int[] $SwitchMap$io$parking$core$data$Status$;
  public static final int[] $SwitchMap$io$parking$core$data$Status$$;

  static {
    $SwitchMap$io$parking$core$data$Status[Status.SUCCESS.ordinal()] = 1;
    $SwitchMap$io$parking$core$data$Status[Status.LOADING.ordinal()] = 2;
    $SwitchMap$io$parking$core$data$Status[Status.ERROR.ordinal()] = 3;
    // In this table and the next, LOADING keeps the default 0, so it matches neither numbered
    // entry.
    $SwitchMap$io$parking$core$data$Status$ = new int[Status.values().length];
    $SwitchMap$io$parking$core$data$Status$[Status.SUCCESS.ordinal()] = 1;
    $SwitchMap$io$parking$core$data$Status$[Status.ERROR.ordinal()] = 2;
    $SwitchMap$io$parking$core$data$Status$$ = new int[Status.values().length];
    $SwitchMap$io$parking$core$data$Status$$[Status.SUCCESS.ordinal()] = 1;
    $SwitchMap$io$parking$core$data$Status$$[Status.ERROR.ordinal()] = 2;
  }
}
