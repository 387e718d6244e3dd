/*
 * Holds one priced step of a parking session, such as the first purchase, an extension or a
 * discount, read from JSON fields like quote_id and fees.
 */
package io.parking.core.data.session

import com.google.gson.annotations.SerializedName

import io.parking.core.data.lineitem.LineItem

import org.threeten.bp.OffsetDateTime

data class Transaction(
    @SerializedName("quote_id") var quoteId: Long,
    @SerializedName("fees") var lineItems: ArrayList<LineItem> = ArrayList(),
    var type:  TransactionType,
    @SerializedName("start_time") var startTime: OffsetDateTime,
    @SerializedName("end_time") var endTime: OffsetDateTime,
    var total: Float) {

    /**
     * Start and end times are ignored here, so two transactions that differ only in their times
     * are equal; hashCode below uses the same four fields to stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as Transaction

        if (quoteId != other.quoteId) return false
        // List equality is checked element by element, so the same line items in a different order
        // make the transactions unequal.
        if (lineItems != other.lineItems) return false
        if (type != other.type) return false
        if (total != other.total) return false

        return true
    }

    override fun hashCode(): Int {
        var result = quoteId.hashCode()
        result = 31 * result + lineItems.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + total.hashCode()
        return result
    }

    override fun toString(): String {
        // The times are left out of this text as well, matching equals.
        return "Transaction(quoteId=$quoteId, lineItems=$lineItems, type=$type,  total=$total)"
    }

    enum class TransactionType {
        INITIAL, EXTENSION, DISCOUNT, EARLY_EXIT, VALIDATION
    }
}
