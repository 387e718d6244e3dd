/*
 * Immutable bundle of card, offer and pricing values describing one wallet purchase; color may be
 * null.
 */
package io.parking.core.data.wallet

data class WalletPurchaseData(
        val cardId: Long,
        val cardType: String,
        val offerId: Long,
        val type: String,
        val currency: String,
        val balance: Float,
        val cost: Float,
        val title: String,
        val color: Int?
)
