/*
 * Forwards Timber logs to a CrashReporter: errors become reported exceptions, warnings become log
 * lines, and any other priority is dropped.
 */
package io.parking.core.utils.crash

import android.util.Log
import timber.log.Timber

/**
 * A [Timber.Tree] which logs warnings and errors to the given [reporter].
 */
class CrashReportingTree(private val reporter: CrashReporter) : Timber.Tree() {

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        when (priority) {
            // Without a throwable, the message is wrapped in a new Exception so the error is still
            // reported.
            Log.ERROR -> reporter.logException(
                    t ?: Exception(message),
                    "error_message" to message)
            Log.WARN -> reporter.log(message)
            Log.DEBUG,
            Log.VERBOSE -> {
            }
        }
    }
}
