/*
 * logVerbose writes only at VERBOSE; logMessage writes at any level except NONE, always through
 * Log.v.
 */
package io.torrivia.ui.ratepicker

import android.util.Log

object RatePickerLog {

    var level = LogLevel.NONE


    fun logVerbose(message: String) {
        if (level == LogLevel.VERBOSE) {
            logMessage(message)
        }
    }

    fun logMessage(message: String) {
        if (level != LogLevel.NONE) {
            Log.v("RatePicker", message)
        }
    }
}
