/*
 * Maps each Status constant's ordinal to a case number: LOADING is 1, SUCCESS is 2 and ERROR is 3.
 * Any other Status constant keeps the array default of 0.
 */
package io.parking.core.ui.countryselect;

import io.parking.core.data.Status;

// Ordinal lookup table for switch statements over Status.
public final class WalletStatusSwitchMap {
    public static final int[] $SwitchMap$io$parking$core$data$Status = new int[Status.values().length];

    static {
        $SwitchMap$io$parking$core$data$Status[Status.LOADING.ordinal()] = 1;
        $SwitchMap$io$parking$core$data$Status[Status.SUCCESS.ordinal()] = 2;
        $SwitchMap$io$parking$core$data$Status[Status.ERROR.ordinal()] = 3;
    }
}
