/*
 * Maps PaymentListItem.Payment.PaymentType ordinals to case numbers: CARD is 1 and WALLET is 2.
 * The array has one slot per PaymentType constant, so any other type keeps the default 0.
 */
package io.parking.core.ui.payments;

import io.parking.core.ui.injection.paymentlist.PaymentListItem;

// Ordinal lookup table for switch statements over PaymentListItem.Payment.PaymentType.
public final class PaymentTypeSwitchMap {
    public static final int[] $SwitchMap$io$parking$core$ui$injection$paymentlist$PaymentListItem$Payment$PaymentType = new int[PaymentListItem.Payment.PaymentType.values().length];

    static {
        $SwitchMap$io$parking$core$ui$injection$paymentlist$PaymentListItem$Payment$PaymentType[PaymentListItem.Payment.PaymentType.CARD.ordinal()] = 1;
        $SwitchMap$io$parking$core$ui$injection$paymentlist$PaymentListItem$Payment$PaymentType[PaymentListItem.Payment.PaymentType.WALLET.ordinal()] = 2;
    }
}
