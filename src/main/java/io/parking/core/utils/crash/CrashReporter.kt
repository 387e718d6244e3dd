package io.parking.core.utils.crash

/**
 * Interface to report crashes and non-fatal errors to.
 */
interface CrashReporter {

    /**
     * Reset the user identifier in the crash reporter.
     */
    fun resetUserId()

    /**
     * Set the user identifier in the crash reporter.
     * @param id The new user id to set.
     */
    fun setUserId(id: String)

    /**
     * Report a non fatal exception.
     * @param throwable The exception to report.
     * @param keys Optional additional keys to have logged with the exception.
     */
    fun logException(throwable: Throwable, vararg keys: Pair<String, String>)

    /**
     * Logs a message to the crash reporter.
     */
    fun log(message: String)
}
