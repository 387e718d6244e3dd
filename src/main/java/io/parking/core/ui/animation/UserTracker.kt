package io.parking.core.ui.animation

import io.parking.core.data.user.User

/**
 * Reports the signed-in user to support and analytics.
 */
interface UserTracker {
    fun helpshiftLogin(user: User) {}

    fun trackUser(user: User) {}
}
