/*
 * Contract for a payment option that PaymentSelector renders: its type picks the card or wallet
 * row, which is filled from the icon, name and balance.
 */
package io.parking.core.ui.widgets.payment

import android.content.Context
import android.graphics.drawable.Drawable

abstract class PaymentItem {

    enum class PaymentType {
        WALLET,
        CARD,
        NEW_WALLET
    }

    abstract fun getId(): Long

    abstract fun getDisplayName(nameLength: PaymentSelector.NameLength, context: Context): String

    abstract fun getBalance(context: Context): String

    abstract fun getIcon(context: Context): Drawable?

    abstract fun getType(): PaymentType
}
