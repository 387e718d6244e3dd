/*
 * Turns a user id into Unit after passing it to validateUserId.
 */
package io.parking.core.utils.crash

import io.reactivex.functions.Function

object UserIdToUnitMapper : Function<Long, Unit> {
    override fun apply(userId: Long) {
        validateUserId(userId)
    }

    fun validateUserId(userId: Long) {
    }
}
