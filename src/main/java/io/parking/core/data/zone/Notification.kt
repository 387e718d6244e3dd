/*
 * Zone notification as received in JSON; because every property has a default, Kotlin also
 * generates a no-argument constructor, so fields missing from the JSON keep these defaults.
 */
package io.parking.core.data.zone

import com.google.gson.annotations.SerializedName

data class Notification constructor(
    var id: Long = 0,
    var title: String = "",
    var message: String = "",
    var frequency: String = "",
    @SerializedName("is_required")
    var required: Boolean = false,
    @SerializedName("start_time")
    var startTime: String = "",
    @SerializedName("end_time")
    var endTime: String = "",
    @SerializedName("updated_at")
    var updatedAt: String = ""
)
