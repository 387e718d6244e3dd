/*
 * Extension properties that take offer amounts from the first wallet item whose type equals a
 * lowercased key name.
 */
@file:JvmName("PaymentOptionKt")

package io.parking.core.data.payments

/**
 * Null if wallet items are absent or none match.
 */
val PaymentOption.offerBalance: Float?
    get() {
        return walletItems?.firstOrNull {
            it.type == PaymentOption.PaymentOptionKeys.CHARGE_VALUE.name.toLowerCase()
        }?.amount
    }

/**
 * Zero if wallet items are absent or none match.
 */
val PaymentOption.offerCost: Float
    get() {
        return walletItems?.firstOrNull {
            it.type == PaymentOption.PaymentOptionKeys.CHARGE_AMOUNT.name.toLowerCase()
        }?.amount ?: 0f
    }
