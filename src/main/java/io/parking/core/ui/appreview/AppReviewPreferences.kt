/*
 * Keeps app review state in SharedPreferences: a shared session counter, the last prompt time, and
 * per-user version sets and reviewed flags. Each per-user key is its prefix followed by the user
 * id. Writes use apply(), which updates memory at once and disk in the background.
 */
package io.parking.core.ui.appreview

import android.content.SharedPreferences

class AppReviewPreferences(private val preferences: SharedPreferences) {
    companion object {
        /**
         * The id is appended directly, so user 42 gets "appreview_versions42" and
         * "appreview_user_reviewed42".
         */
        private var versionsKeyPrefix = "appreview_versions"
        private var reviewedKeyPrefix = "appreview_user_reviewed"
        private var sessionCountKey = "appreview_session_count"
        private var lastInstantAskedKey = "last_instant_asked"
    }

    var sessionCount: Int
        get() {
            return preferences.getInt(sessionCountKey, 0)
        }
        set(value) {
            preferences.edit().putInt(sessionCountKey, value).apply()
        }

    /**
     * Epoch seconds of the last prompt. It defaults to 0, so before any prompt the measured gap
     * spans the whole epoch and passes the two-day minimum.
     */
    var lastInstantAsked: Long
        get() {
            return preferences.getLong(lastInstantAskedKey, 0)
        }
        set(value) {
            preferences.edit().putLong(lastInstantAskedKey, value).apply()
        }

    /**
     * toMutableSet copies the stored set, which matters because the set returned by getStringSet
     * must not be modified in place. A missing key yields an empty copy.
     */
    private fun getVersions(userId: Long): MutableSet<String>
            = preferences.getStringSet("$versionsKeyPrefix$userId", emptySet())?.toMutableSet()
        ?: mutableSetOf()

    fun addVersion(userId: Long, version: String) {
        val set = getVersions(userId)
        set.add(version)
        preferences.edit().putStringSet("$versionsKeyPrefix$userId", set).apply()
    }

    fun setUserReviewed(userId: Long, reviewed: Boolean) {
        preferences.edit().putBoolean("$reviewedKeyPrefix$userId", reviewed).apply()
    }
}
