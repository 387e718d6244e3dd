/*
 * Turns the choice made in the review alert into stored state. "Yes" sets the user's reviewed
 * flag, while feedback and "not now" both record the current app version for that user.
 */
package io.parking.core.ui.appreview

import io.parking.core.ui.animation.AppInfo

class AppReviewViewModel(
    private val appReviewPreferences: AppReviewPreferences,
    private val contextDecorator: AppInfo
) {
    /**
     * While this is null, every mark method does nothing.
     */
    var userId: Long? = null

    val storeUrl: String
        get() = String.format("market://details?id=%s", contextDecorator.getPackageName())

    fun markReviewedYes() {
        userId?.let { saveReviewedFlag(it) }
    }

    fun markFeedback() {
        userId?.let { saveVersion(it) }
    }

    fun markNotNow() {
        userId?.let { saveVersion(it) }
    }

    private fun saveReviewedFlag(user: Long) {
        appReviewPreferences.setUserReviewed(user, true)
    }

    private fun saveVersion(user: Long) {
        val version = contextDecorator.getVersion().toString()
        appReviewPreferences.addVersion(user, version)
    }
}
