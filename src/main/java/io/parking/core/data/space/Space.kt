/*
 * Describes one parking space as both a Room table row and a Gson-parsed API model, linked to its
 * zone so that deleting a zone cascades to its spaces.
 */
package io.parking.core.data.space

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.ForeignKey.CASCADE
import androidx.room.Index
import androidx.room.PrimaryKey

import com.google.gson.annotations.SerializedName

import io.parking.core.data.zone.Zone

@Entity(
        foreignKeys = [ForeignKey(
                entity = Zone::class,
                parentColumns = arrayOf("id"),
                childColumns = arrayOf("zoneId"),
                onDelete = CASCADE
        )],
        indices = [Index("zoneId")]
)
data class Space(@PrimaryKey @SerializedName("id") val id: Long,
                 var zoneId: Long,
                 @SerializedName("number") val number: String,
                 @ColumnInfo @Transient var updated: Long)
