/*
 * Turns Status ordinals into case numbers: LOADING is 1, SUCCESS is 2 and ERROR is 3. Slots for
 * any other Status constant keep the default 0.
 */
package io.parking.core.ui.injection.fragment.onboarding;

import io.parking.core.data.Status;

// Ordinal lookup table for switch statements over Status.
public final class StatusSwitchMap {
    public static final int[] $SwitchMap$io$parking$core$data$Status = new int[Status.values().length];

    static {
        $SwitchMap$io$parking$core$data$Status[Status.LOADING.ordinal()] = 1;
        $SwitchMap$io$parking$core$data$Status[Status.SUCCESS.ordinal()] = 2;
        $SwitchMap$io$parking$core$data$Status[Status.ERROR.ordinal()] = 3;
    }
}
