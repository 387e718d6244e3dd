/*
 * Contract for recording the current screen and named events, where the event bundle may be left
 * out.
 */
package io.parking.core.analytics

import android.app.Activity
import android.os.Bundle

interface AnalyticsTracker {
    fun setCurrentScreen(activity: Activity, screenName: String, screenClass: String?)

    fun logEvent(eventName: String, bundle: Bundle? = null)
}
