/*
 * Describes a saved payment card as both a Room row in the cards table and a Gson-parsed API
 * object. Properties without SerializedName use their own names in JSON, and the nickname column
 * and JSON key both map to the name property.
 */
package io.parking.core.data.payments.cards

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * updated defaults to 0, so a card inserted without being stamped never passes the updated >
 * cutoff filters in CardDao.
 */
@Entity(tableName = "cards")
data class Card(
    @PrimaryKey
    @SerializedName("id")
    val id: Long,

    @ColumnInfo(name = "month")
    val month: Int,

    @ColumnInfo(name = "year")
    val year: Int,

    @ColumnInfo(name = "nickname")
    @SerializedName("nickname")
    val name: String? = null,

    @ColumnInfo(name = "tail")
    val tail: String,

    @ColumnInfo(name = "type")
    val type: String,

    @SerializedName("postal_code")
    @ColumnInfo(name = "postalCode")
    val postalCode: String?,

    @Transient // excluded from JSON, still stored in the db
    @ColumnInfo(name = "updated")
    var updated: Long = 0
) {

    /**
     * Object with constants related to card type
     *
     */
    companion object Type {
        const val PAYPAL = "paypal"
        const val AMEX = "amex"
        const val DISCOVER = "discover"
        const val VISA = "visa"
        const val DINERSCLUB = "dinersclub"
        const val MASTERCARD = "mastercard"
        const val WALLET = "wallet"
    }
}
