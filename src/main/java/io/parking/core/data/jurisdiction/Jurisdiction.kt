/*
 * Room table and Gson model for one jurisdiction keyed by its code. Its subdivisions are stored
 * through a converter, and it also records a local fetch time.
 */
package io.parking.core.data.jurisdiction

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity(tableName = "jurisdiction")
data class Jurisdiction(
    @PrimaryKey @SerializedName(value = "alpha_2_code") var code: String,
    @SerializedName(value = "short_name") var name: String,
    @SerializedName(value = "subdivisions") var subdivisions: ArrayList<Subdivision>?,
    @ColumnInfo @Transient var updated: Long
)
