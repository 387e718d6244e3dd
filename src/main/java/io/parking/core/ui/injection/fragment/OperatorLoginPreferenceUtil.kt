package io.parking.core.ui.injection.fragment

import android.content.Context
import com.passportparking.mobile.goparkcity.R

/**
 * Reads optional string resources by name at runtime. A name with no resource (identifier 0) falls
 * back to a default instead of throwing.
 */
class OperatorLoginPreferenceUtil(private val context: Context) {
    companion object {
        private val DEFAULT_CENTER = Pair(35.2271, -80.8431)
        private const val DEFAULT_ZOOM = 12.5
    }

    /**
     * The parking city center as a Pair of coordinates.
     */
    val parkingCityCenter: Pair<Double, Double>
        get() {
            // getIdentifier returns 0 when this package has no string resource with that name.
            val resId = context.resources.getIdentifier("parkingCityCenter", "string", context.packageName)
            return if (resId == 0) DEFAULT_CENTER else {
                // Expects "lat,lng", so "35.2271, -80.8431" gives Pair(35.2271, -80.8431). Fewer
                // than two parts or non-numeric text throws.
                val points = context.resources.getString(resId).split(",")
                Pair(points[0].trim().toDouble(), points[1].trim().toDouble())
            }
        }

    /**
     * Used to enable the find parking section in around this city.
     */
    val isFindParkingEnabled: Boolean
        get() = context.resources.getIdentifier("findParkingEnabled", "string", context.packageName) != 0
    /**
     * Used to enable SMS reminders, and with them the find parking shortcut on the active sessions screen.
     */
    val isSmsEnabled: Boolean
        get() = context.resources.getIdentifier("smsEnabled", "string", context.packageName) != 0

    /**
     * The label put before a quick-park zone number; the zone label when not defined.
     */
    fun getSpaceOrLicensePlate(): String {
        val resId = context.resources.getIdentifier("spaceOrLicensePlate", "string", context.packageName)
        return if (resId == 0) context.getString(R.string.zone) else context.resources.getString(resId)
    }
    /**
     * The default value to zoom in find parking section around this city.
     */
    val findParkingDefaultZoom: Double
        get() {
            val resId = context.resources.getIdentifier("findParkingDefaultZoom", "string", context.packageName)
            return if (resId == 0) {
                DEFAULT_ZOOM
            } else {
                // The text must parse as a Double, so "14" gives 14.0. Anything else throws
                // NumberFormatException.
                context.resources.getString(resId).toDouble()
            }
        }

    /**
     * The login type
     */
    val loginType: LoginPreference
        get() {
            val resId = context.resources.getIdentifier("loginType", "string", context.packageName)
            // A missing resource means BOTH, and fromValue also maps any unrecognised value to
            // BOTH.
            return if (resId == 0) LoginPreference.BOTH else LoginPreference.fromValue(context.resources.getString(resId))
        }

    /**
     * Null when no singleZone resource is defined.
     */
    val singleZone: String?
        get() {
            val resId = context.resources.getIdentifier("singleZone", "string", context.packageName)
            return if (resId == 0) null else context.resources.getString(resId)
        }

    val citationsLink: String?
        get() {
            val resId = context.resources.getIdentifier("citationsLink", "string", context.packageName)
            return if (resId == 0) null else context.resources.getString(resId)
        }

    /**
     * Callers can pass another Context to resolve the label strings. By default the one given at
     * construction is used.
     */
    fun getLocationType(context: Context = this.context): String {
        val resId = context.resources.getIdentifier("locationType", "string", context.packageName)
        return if (resId == 0) {
            context.getString(R.string.zone)
        } else {
            // An unknown value gets the zone label, the same as a missing resource.
            when (context.resources.getString(resId)) {
                "lot" -> context.getString(R.string.lot)
                "location" -> context.getString(R.string.location)
                else -> context.getString(R.string.zone)
            }
        }
    }


}
