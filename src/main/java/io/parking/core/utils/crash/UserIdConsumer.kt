package io.parking.core.utils.crash

import io.reactivex.functions.Consumer

/**
 * Converts the numeric user id to a string because the reporter takes string identifiers.
 */
class UserIdConsumer(private val reporter: CrashReporter) : Consumer<Long> {
    override fun accept(userId: Long) {
        // Set the user ID on the crash reporter
        reporter.setUserId(userId.toString())
    }
}
