/*
 * Room entity and Gson model of a vehicle; updated is a transient local timestamp that Gson skips
 * but Room stores because of @ColumnInfo.
 */
package io.parking.core.data.vehicle

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity
data class Vehicle(
    @PrimaryKey val id: Long,
    val jurisdiction: VehicleJurisdiction,
    @SerializedName("last_used") val lastUsed: String,
    @SerializedName("lpn") val licensePlateNumber: String,
    val nickname: String?,
    @ColumnInfo @Transient var updated: Long
)
