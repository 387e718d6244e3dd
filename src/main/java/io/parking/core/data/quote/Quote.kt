/*
 * Holds one parking price quote, both as a Room row in table quote and as a Gson-mapped response
 * object, with its time window, zone, optional space and vehicle, currency and payment options.
 */
package io.parking.core.data.quote

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import io.parking.core.data.payments.PaymentOption
import org.threeten.bp.OffsetDateTime

/**
 * Every property has a default, so a no-argument constructor exists; updated is transient, so Gson
 * skips it and never fills it from the response.
 */
@Entity(tableName = "quote")
data class Quote(
    @PrimaryKey
    @ColumnInfo(name = "id")
    @SerializedName("id")
    var id: Long = 0L,
    /** Start time quote. */
    @SerializedName("start_time")
    var startTime: OffsetDateTime = OffsetDateTime.now(),
    /** End time for quote. */
    @SerializedName("end_time")
    var endTime: OffsetDateTime = OffsetDateTime.now(),
    @SerializedName("zone_id")
    var zoneId: Int = 0,
    /** Time zone. */
    var timezone: String = "",
    @SerializedName("space_id")
    var spaceId: Int? = null,
    @SerializedName("vehicle_id")
    var vehicleId: Int? = null,
    var currency: String = "USD",
    @SerializedName("options")
    var paymentOptions: ArrayList<PaymentOption>? = arrayListOf(),

    /** Last updated timestamp. */
    @Transient
    var updated: Long = 0L
)
