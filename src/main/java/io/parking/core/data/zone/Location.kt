/*
 * Zone address and coordinates, read from JSON by Gson; the no-argument constructor sets every
 * text field to "" and both coordinates to 0.0.
 */
package io.parking.core.data.zone

import com.google.gson.annotations.SerializedName

data class Location constructor(
    var address: String?,
    var cc: String?,
    var city: String?,
    var country: String? = "",
    var lat: Double = 0.0,
    var lng: Double = 0.0,
    @SerializedName("postal_code")
    var postalCode: String?,
    var state: String?
)
{
    constructor() : this("", "", "", "", 0.0, 0.0, "", "")
}
