/*
 * Holds one payment choice as parsed by Gson, where SerializedName maps snake_case JSON keys to
 * fields. The wallet, offer and wallet-attribute parts are nullable and are nested as their own
 * small classes.
 */
package io.parking.core.data.payments

import com.google.gson.annotations.SerializedName
import io.parking.core.data.lineitem.LineItem
import org.threeten.bp.OffsetDateTime

class PaymentOption constructor(
    @SerializedName("payment_methods")
    var paymentMethods: ArrayList<String>,
    var total: Float,
    var items: ArrayList<LineItem>,
    var adjustments: Float,
    @SerializedName("end_time")
    var endTime: OffsetDateTime,
    @SerializedName("rate_id")
    var rateId: Long,
    @SerializedName("unadjusted_total")
    var unadjustedTotal: Float,
    @SerializedName("wallet_items")
    var walletItems: ArrayList<LineItem>?,
    var wallet: ShortWallet?,
    var offer: ShortOffer?,
    @SerializedName("wallet_attributes")
    var walletAttributes: WalletAttributes?
) {

    /**
     * The lowercased names of these keys are matched against line-item type strings by the
     * extension properties in PaymentOptionKt.
     */
    enum class PaymentOptionKeys {
        OFFER,
        WALLET,
        CHARGE_AMOUNT,
        CHARGE_VALUE,
        REMAINING_BALANCE
    }

    enum class PaymentOptionCreditCards {
        AMEX,
        VISA,
        MASTERCARD,
        PAYPAL,
        DISCOVER,
    }

    data class ShortWallet constructor(
        var id: Long
    )

    /**
     * An offer that carries its own list of accepted payment methods.
     */
    data class ShortOffer constructor(
        var id: Long,
        var name: String,
        var description: String,
        @SerializedName("payment_methods")
        var paymentMethods: ArrayList<String>
    )

    /**
     * Flags describing the wallet's recharge state, each read from a snake_case JSON key.
     */
    data class WalletAttributes constructor(
        @SerializedName("auto_recharge_enabled")
        var autoRechargeEnabled: Boolean,
        @SerializedName("has_funding_source")
        var hasFundingSource: Boolean,
        @SerializedName("recharge_required")
        var rechargeRequired: Boolean
    )
}
