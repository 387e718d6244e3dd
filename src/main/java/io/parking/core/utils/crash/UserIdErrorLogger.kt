/*
 * Rx error handler for UserIdTracker's user-id subscription, logging via Timber.e.
 */
package io.parking.core.utils.crash

import io.reactivex.functions.Consumer
import timber.log.Timber

object UserIdErrorLogger : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        Timber.e(e)
    }
}
