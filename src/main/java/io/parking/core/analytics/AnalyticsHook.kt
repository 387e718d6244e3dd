package io.parking.core.analytics

import android.os.Bundle

/**
 * Lets a screen log an analytics event with its values.
 */
interface AnalyticsHook {
    fun logEvent(eventName: String, values: Bundle)
}
