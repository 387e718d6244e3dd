/*
 * Builds four ordinal-indexed int tables in one static initializer, each turning an enum constant
 * into a small case number. Two cover Status with identical contents, one covers
 * AuthService.Method and one covers
 * PhoneVerificationViewModel.ConfirmationResult.ConfirmationType. Each table is sized by its
 * enum's values().length, so any constant not set here reads 0.
 */
package io.parking.core.ui.entercode;

import io.parking.core.data.Status;
import io.parking.core.data.auth.AuthService;

// Ordinal lookup tables for switch statements over Status, AuthService.Method and the account type.
public final class LoginSwitchMap {
    public static final int[] $SwitchMap$io$parking$core$data$Status = new int[Status.values().length];
    public static final int[] $SwitchMap$io$parking$core$data$Status$;
    public static final int[] $SwitchMap$io$parking$core$data$auth$AuthService$Method;
    public static final int[] $SwitchMap$io$parking$core$ui$injection$fragment$entercode$PhoneVerificationViewModel$Result$AccountType;

    static {
        $SwitchMap$io$parking$core$data$Status[Status.LOADING.ordinal()] = 1;
        $SwitchMap$io$parking$core$data$Status[Status.SUCCESS.ordinal()] = 2;
        $SwitchMap$io$parking$core$data$Status[Status.ERROR.ordinal()] = 3;
        // Same mapping as the first table: LOADING is 1, SUCCESS is 2, ERROR is 3.
        $SwitchMap$io$parking$core$data$Status$ = new int[Status.values().length];
        $SwitchMap$io$parking$core$data$Status$[Status.LOADING.ordinal()] = 1;
        $SwitchMap$io$parking$core$data$Status$[Status.SUCCESS.ordinal()] = 2;
        $SwitchMap$io$parking$core$data$Status$[Status.ERROR.ordinal()] = 3;
        // PHONE maps to 1 and EMAIL to 2. Any other Method constant stays 0.
        $SwitchMap$io$parking$core$data$auth$AuthService$Method = new int[AuthService.Method.values().length];
        $SwitchMap$io$parking$core$data$auth$AuthService$Method[AuthService.Method.PHONE.ordinal()] = 1;
        $SwitchMap$io$parking$core$data$auth$AuthService$Method[AuthService.Method.EMAIL.ordinal()] = 2;
        // This table is sized and indexed by ConfirmationType: EXISTING gives 1 and NEW gives 2.
        $SwitchMap$io$parking$core$ui$injection$fragment$entercode$PhoneVerificationViewModel$Result$AccountType = new int[PhoneVerificationViewModel.ConfirmationResult.ConfirmationType.values().length];
        $SwitchMap$io$parking$core$ui$injection$fragment$entercode$PhoneVerificationViewModel$Result$AccountType[PhoneVerificationViewModel.ConfirmationResult.ConfirmationType.EXISTING.ordinal()] = 1;
        $SwitchMap$io$parking$core$ui$injection$fragment$entercode$PhoneVerificationViewModel$Result$AccountType[PhoneVerificationViewModel.ConfirmationResult.ConfirmationType.NEW.ordinal()] = 2;
    }
}
