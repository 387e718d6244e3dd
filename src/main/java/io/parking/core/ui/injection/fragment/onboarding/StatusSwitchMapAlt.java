/*
 * Gives each Status ordinal a case number, with LOADING as 1, SUCCESS as 2 and ERROR as 3. Any
 * Status constant not listed reads 0.
 */
package io.parking.core.ui.injection.fragment.onboarding;

import io.parking.core.data.Status;

// Ordinal lookup table for switch statements over Status.
public final class StatusSwitchMapAlt {
    public static final int[] $SwitchMap$io$parking$core$data$Status = new int[Status.values().length];

    static {
        $SwitchMap$io$parking$core$data$Status[Status.LOADING.ordinal()] = 1;
        $SwitchMap$io$parking$core$data$Status[Status.SUCCESS.ordinal()] = 2;
        $SwitchMap$io$parking$core$data$Status[Status.ERROR.ordinal()] = 3;
    }
}
