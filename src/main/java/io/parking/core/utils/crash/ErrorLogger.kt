/*
 * Rx error handler that sends each throwable to Timber.e.
 */
package io.parking.core.utils.crash

import io.reactivex.functions.Consumer
import timber.log.Timber

object ErrorLogger : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        Timber.e(e)
    }
}
