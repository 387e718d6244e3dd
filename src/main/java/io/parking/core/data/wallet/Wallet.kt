/*
 * Wallet holds a balance, its linked card and offer, and auto-recharge settings, with nested
 * Transaction records that change the balance. Gson maps the snake_case JSON keys through
 * @SerializedName.
 */
package io.parking.core.data.wallet

import com.google.gson.annotations.SerializedName
import io.parking.core.data.payments.cards.Card
import io.parking.core.data.payments.cards.isExpired
import io.parking.core.ui.payments.CardType

data class Wallet(
    var id: Long = 0,
    @SerializedName("auto_recharge")
    var autoRecharge: Boolean,
    var balance: Float,
    var card: Card?,
    var offer: Offer,
    @SerializedName("recharge_amount")
    var rechargeAmount: Float
) {
    data class Transaction(
        var id: Long = 0,
        val amount: Float,
        @SerializedName("new_balance")
        val newBalance: Float,
        val type: Type,
        val date: String,
        @SerializedName("payment_method")
        val paymentMethod: PaymentMethod? = null
    ) {
        /**
         * The lowercase JSON values debit, credit and adjustment map onto these constants.
         */
        enum class Type {
            @SerializedName("debit")
            DEBIT,

            @SerializedName("credit")
            CREDIT,

            @SerializedName("adjustment")
            ADJUSTMENT
        }

        data class PaymentMethod(
            val id: Long,
            val type: CardType
        )
    }
}

/**
 * A wallet with no card counts as having errors, as does one whose card isExpired() reports true.
 */
fun Wallet.hasErrors(): Boolean = if (card != null) (card!!.isExpired()) else true
