/*
 * Defines a zone record that Room stores as a row of the zones table and that Gson fills from JSON
 * using the SerializedName keys. Location and Settings are embedded, so their fields become
 * columns of the same row rather than separate tables. Hashing uses the same five fields as
 * equals, so zones that differ only in nearby, distance, settings or updated count as equal in
 * sets and maps.
 */
package io.parking.core.data.zone

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import java.util.Objects
import kotlin.jvm.Transient

/**
 * updated stays a Room column because of its ColumnInfo annotation even though it is marked
 * transient, and Gson skips transient fields, so its value never comes from JSON.
 */
@Entity(tableName = "zones")
data class Zone(
    @PrimaryKey var id: Long = 0,
    var info: String? = "",
    var type: String = "",
    var nearby: Boolean = false,
    var name: String = "",
    var number: String = "",
    @SerializedName("operator_name")
    var operatorName: String = "",
    @SerializedName("phone_number")
    var phoneNumber: String? = "",
    @SerializedName("payment_methods")
    var paymentMethods: ArrayList<String> = arrayListOf(),
    @SerializedName("timezone")
    var timeZone: String = "",
    @Embedded var location: Location = Location(),
    @Embedded var settings: Settings = Settings(),
    var distance: Float = 0f,
    @ColumnInfo @Transient @Suppress("unused")
    var updated: Long = 0
) {

    // Identity is based on the zone's descriptive fields only
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as Zone
        return id == other.id && info == other.info && type == other.type &&
                name == other.name && number == other.number
    }

    override fun hashCode(): Int = Objects.hash(id, info, type, name, number)

    data class Settings(
        @SerializedName("alphanumeric_spaces_enabled")
        var alphaNumericSpacesEnabled: Boolean,
        @SerializedName("extend_session_enabled")
        var extensionsEnabled: Boolean,
        @SerializedName("stop_parking_enabled")
        var stopParkingEnabled: Boolean,
        @SerializedName("sms_enabled")
        var smsEnabled: Boolean = false,
        @SerializedName("sms_receipts_enabled_by_default")
        var smsReceiptsEnabledByDefault: Boolean = false,
        @SerializedName("sms_reminders_enabled_by_default")
        var smsRemindersEnabledByDefault: Boolean = false,
        @SerializedName("showinmap")
        var showInMap: Boolean = true
    ) {
        // Gives Settings a no-argument constructor, which the Zone default calls and which Gson
        // can use, so fields missing from the JSON keep these values, notably showInMap as true.
        constructor() : this(false, false, false, false, false, false, true)
    }

    companion object Type {
        const val SPACE = "space"
        const val VEHICLE = "lpn"
        const val UNKNOWN = "unknown"
    }

}
