/*
 * Caches whether one space is open, plus its notifications, in a Room table keyed by the space id;
 * updated is stored locally and skipped by Gson.
 */
package io.parking.core.data.space

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.google.gson.annotations.SerializedName

import io.parking.core.data.zone.Notification

import java.util.ArrayList

@Entity
data class SpaceAvailability(@PrimaryKey var id: Long,
                             @SerializedName("is_open") var isOpen: Boolean,
                             var notifications: ArrayList<Notification>? = arrayListOf(),
                             @ColumnInfo @Transient var updated: Long)
