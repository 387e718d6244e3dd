/*
 * Signs the given user into Helpshift with their id, their email and a display name built from
 * first and last name joined by a space, and signs out on reset.
 */
package io.parking.core.ui.animation

import com.helpshift.Core
import com.helpshift.HelpshiftUser
import io.parking.core.data.user.User

object DefaultUserTracker : UserTracker {

    override fun helpshiftLogin(user: User) {
        val builder = HelpshiftUser.Builder(user.id.toString(), user.email)
        builder.setName(user.firstName + " " + user.lastName)

        Core.login(builder.build())
    }

    fun reset() {
        Core.logout()
    }
}
