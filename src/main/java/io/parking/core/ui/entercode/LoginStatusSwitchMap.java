/*
 * Holds two ordinal-indexed int tables over Status. The first maps LOADING, SUCCESS and ERROR to
 * 1, 2 and 3.
 */
package io.parking.core.ui.entercode;

import io.parking.core.data.Status;

// Ordinal lookup tables for switch statements over Status.
public final class LoginStatusSwitchMap {
    public static final int[] $SwitchMap$io$parking$core$data$Status = new int[Status.values().length];
    public static final int[] $SwitchMap$io$parking$core$data$Status$;

    static {
        $SwitchMap$io$parking$core$data$Status[Status.LOADING.ordinal()] = 1;
        $SwitchMap$io$parking$core$data$Status[Status.SUCCESS.ordinal()] = 2;
        $SwitchMap$io$parking$core$data$Status[Status.ERROR.ordinal()] = 3;
        // The second table is final with no initializer, so it is created here in the static
        // block. Only LOADING gets a case number (1); every other slot stays 0.
        $SwitchMap$io$parking$core$data$Status$ = new int[Status.values().length];
        $SwitchMap$io$parking$core$data$Status$[Status.LOADING.ordinal()] = 1;
    }
}
