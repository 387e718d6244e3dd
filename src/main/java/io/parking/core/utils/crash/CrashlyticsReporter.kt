/*
 * Implements CrashReporter on the static Crashlytics API; both setting and resetting the user id
 * go through setUserIdentifier.
 */
package io.parking.core.utils.crash

import com.crashlytics.android.Crashlytics

class CrashlyticsReporter : CrashReporter {

    override fun resetUserId() {
        Crashlytics.setUserIdentifier("")
    }

    override fun log(message: String) {
        Crashlytics.log(message)
    }

    override fun setUserId(id: String) {
        Crashlytics.setUserIdentifier(id)
    }

    override fun logException(throwable: Throwable, vararg keys: Pair<String, String>) {
        // Keys are stored as Crashlytics string values before the exception is logged; nothing
        // here clears them afterwards.
        keys.forEach {
            Crashlytics.setString(it.first, it.second)
        }
        Crashlytics.logException(throwable)
    }
}
