/*
 * Holds a Room row saying whether a zone is open, with its notifications. ZoneDao reads it back
 * only when updated is newer than a cutoff, and updated is never read from JSON.
 */
package io.parking.core.data.zone

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import kotlin.jvm.Transient

@Entity(tableName = "zone_availability")
data class ZoneAvailability(
        @PrimaryKey var id: Long,
        @SerializedName("is_open") var isOpen: Boolean,
        var notifications: ArrayList<Notification>? = arrayListOf(),
        @ColumnInfo
        @Transient
        @Suppress("unused")
        var updated: Long
)
