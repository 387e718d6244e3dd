/*
 * Models a wallet offer that Gson parses from JSON, with SerializedName mapping the snake_case
 * keys onto camelCase properties. Equality, hashing and toString are written by hand, so two
 * offers that differ only in expiry compare equal and share a hash.
 */
package io.parking.core.data.wallet

import com.google.gson.annotations.SerializedName

import org.threeten.bp.OffsetDateTime

data class Offer(
    var id: Long,
    var currency: String,
    var description: String,
    var expiration: OffsetDateTime,
    @SerializedName("force_auto_recharge")
    var forceAutoRecharge: Boolean,
    @SerializedName("max_ownable")
    var maxOwnable: Long,
    var name: String,
    @SerializedName("recharge_threshold")
    var rechargeThreshold: Long,
    @SerializedName("charge_options")
    var chargeOptions: ArrayList<ChargeOptions>,
    @SerializedName("payment_methods")
    var paymentMethods: ArrayList<String>
) {

    // expiration is left out of equality, hashing and the string form
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes rejects null and any other type before the cast below.
        if (javaClass != other?.javaClass) return false

        other as Offer

        if (id != other.id) return false
        if (currency != other.currency) return false
        if (description != other.description) return false
        if (forceAutoRecharge != other.forceAutoRecharge) return false
        if (maxOwnable != other.maxOwnable) return false
        if (name != other.name) return false
        if (rechargeThreshold != other.rechargeThreshold) return false
        // List equality compares ChargeOptions element by element in order, so the same options in
        // another order make the offers unequal.
        if (chargeOptions != other.chargeOptions) return false
        if (paymentMethods != other.paymentMethods) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds in each field that equals compares, as 31 times the running result plus that
        // field's hash; a field hashed here but not compared in equals would let equal offers hash
        // differently.
        var result = id.hashCode()
        result = 31 * result + currency.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + forceAutoRecharge.hashCode()
        result = 31 * result + maxOwnable.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + rechargeThreshold.hashCode()
        result = 31 * result + chargeOptions.hashCode()
        result = 31 * result + paymentMethods.hashCode()
        return result
    }

    override fun toString(): String {
        return "Offer(id=$id, currency='$currency', description='$description', forceAutoRecharge=$forceAutoRecharge, maxOwnable=$maxOwnable, name='$name', rechargeThreshold=$rechargeThreshold, chargeOptions=$chargeOptions, paymentMethods=$paymentMethods)"
    }
}
