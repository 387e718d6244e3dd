/*
 * Gson model of a vehicle's registration region, whose toString builds a display label.
 */
package io.parking.core.data.vehicle

import com.google.gson.annotations.SerializedName

data class VehicleJurisdiction(
    @SerializedName ("cc") val countryCode: String,
    val subdivision: String?,
    val name: String
) {

    override fun toString(): String {
        if (subdivision==null)
            return "$name, $countryCode"
        // Keeps the second hyphen-separated segment: subdivision "X-Y", name N and code C give "N
        // (Y), C".
        return "$name (${subdivision.split("-")[1]}), $countryCode"
    }
}
