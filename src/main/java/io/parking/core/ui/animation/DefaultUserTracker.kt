package io.parking.core.ui.animation

import io.parking.core.data.user.User

object DefaultUserTracker : UserTracker {

    fun identify(user: User) {
        // Built from the id and email, then the full name joined with a single space.
        val builder = c.c.e_2.b_2(user.id.toString(), user.email)
        builder.b(user.firstName + " " + user.lastName)

        c.c.b_2.a(builder.a())
    }

    fun reset() {
        c.c.b_2.a()
    }
}
