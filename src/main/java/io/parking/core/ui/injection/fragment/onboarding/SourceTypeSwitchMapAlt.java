/*
 * Maps each PhoneLoginViewModel.ErrorType ordinal to a case number: INPUT is 1 and SERVER is 2.
 * The array holds one entry per ErrorType constant, and unset entries read 0.
 */
package io.parking.core.ui.injection.fragment.onboarding;

// Ordinal lookup table for switch statements over PhoneLoginViewModel.ErrorType.
public final class SourceTypeSwitchMapAlt {
    public static final int[] $SwitchMap$io$parking$core$ui$injection$fragment$onboarding$PhoneLoginViewModel$SourceType = new int[PhoneLoginViewModel.ErrorType.values().length];

    static {
        $SwitchMap$io$parking$core$ui$injection$fragment$onboarding$PhoneLoginViewModel$SourceType[PhoneLoginViewModel.ErrorType.INPUT.ordinal()] = 1;
        $SwitchMap$io$parking$core$ui$injection$fragment$onboarding$PhoneLoginViewModel$SourceType[PhoneLoginViewModel.ErrorType.SERVER.ordinal()] = 2;
    }
}
