package logging.core

import timber.log.Timber

/** The app's log: lines go to Timber's trees (and so to crash reporting). */
object Logger {
    fun log(message: String) {
        // Logs at info level. With no Timber tree planted, the line goes nowhere.
        Timber.i(message)
    }
}
