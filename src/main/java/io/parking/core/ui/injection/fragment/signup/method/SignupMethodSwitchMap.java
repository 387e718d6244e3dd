/*
 * Maps AuthService.Method ordinals to case numbers: EMAIL is 1, PHONE is 2 and VOICE is 3. These
 * numbers differ from the Method table in LoginSwitchMap, where PHONE is 1 and EMAIL is 2, so the
 * two tables are not interchangeable.
 */
package io.parking.core.ui.injection.fragment.signup.method;

import io.parking.core.data.auth.AuthService;

// Ordinal lookup table for switch statements over AuthService.Method.
public final class SignupMethodSwitchMap {
    public static final int[] $SwitchMap$io$parking$core$data$auth$AuthService$Method = new int[AuthService.Method.values().length];

    static {
        $SwitchMap$io$parking$core$data$auth$AuthService$Method[AuthService.Method.EMAIL.ordinal()] = 1;
        $SwitchMap$io$parking$core$data$auth$AuthService$Method[AuthService.Method.PHONE.ordinal()] = 2;
        $SwitchMap$io$parking$core$data$auth$AuthService$Method[AuthService.Method.VOICE.ordinal()] = 3;
    }
}
