/*
 * Maps PhoneLoginViewModel.ErrorType ordinals to case numbers, with INPUT as 1 and SERVER as 2.
 * The array has one slot per ErrorType constant, and any constant not set here keeps 0.
 */
package io.parking.core.ui.injection.fragment.onboarding;

// Ordinal lookup table for switch statements over PhoneLoginViewModel.ErrorType.
public final class SourceTypeSwitchMap {
    public static final int[] $SwitchMap$io$parking$core$ui$injection$fragment$onboarding$PhoneLoginViewModel$SourceType = new int[PhoneLoginViewModel.ErrorType.values().length];

    static {
        $SwitchMap$io$parking$core$ui$injection$fragment$onboarding$PhoneLoginViewModel$SourceType[PhoneLoginViewModel.ErrorType.INPUT.ordinal()] = 1;
        $SwitchMap$io$parking$core$ui$injection$fragment$onboarding$PhoneLoginViewModel$SourceType[PhoneLoginViewModel.ErrorType.SERVER.ordinal()] = 2;
    }
}
