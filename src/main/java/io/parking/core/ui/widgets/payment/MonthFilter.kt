package io.parking.core.ui.widgets.payment

import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils

// Rejects a second digit that would turn the month into a value above 12.
class MonthFilter : InputFilter {
    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
        val input = "$dest$source"
        // Acts only when a second character arrives after one existing digit and both are digits;
        // "1"+"3" gives 13 and is dropped.
        if (dest.toString().length == 1 && source != null && source.isNotEmpty() && TextUtils.isDigitsOnly(input)) {
            if (input.toInt() > 12) {
                // Returning an empty string discards the typed input, while null keeps it
                // unchanged.
                return ""
            }

        }
        return null
    }
}
