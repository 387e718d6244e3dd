/*
 * Implements AnalyticsTracker by handing every screen change and event straight to the
 * FirebaseAnalytics instance for the given context, with no filtering or renaming.
 */
package io.parking.core.analytics

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseAnalyticsTracker(context: Context) :
    AnalyticsTracker {
    /**
     * Obtained once at construction and reused for every call.
     */
    private val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)

    companion object {}

    override fun setCurrentScreen(activity: Activity, screenName: String, screenClass: String?) {
        firebaseAnalytics.setCurrentScreen(activity, screenName, screenClass)
    }

    override fun logEvent(eventName: String, bundle: Bundle?) {
        firebaseAnalytics.logEvent(eventName, bundle)
    }
}
