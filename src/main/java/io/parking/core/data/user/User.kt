/*
 * Room entity for the users table, also read by Gson under snake_case names. Settings are embedded
 * as columns of the same row. updated is stored by Room but skipped by Gson through @Transient.
 */
package io.parking.core.data.user

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity(tableName = "users")
data class User(
    @PrimaryKey(autoGenerate = true) var id: Long? = 0,
    var phone: String?,
    var email: String?,
    var locale: String?,
    var type: String,
    @field:SerializedName("has_pin")
    var hasPin: Boolean = false,
    @field:SerializedName("first_name")
    var firstName: String?,
    @field:SerializedName("last_name")
    var lastName: String?,
    @field:SerializedName("is_verified")
    var isVerified: Boolean? = false,
    @field:SerializedName("user_settings")
    @Embedded
    var userSettings: UserSettings = UserSettings(),
    @ColumnInfo @Transient
    var updated: Long = 0
) {
    constructor() : this(0, "", "", "", "", false, "", "", false, UserSettings(), 0)
}
