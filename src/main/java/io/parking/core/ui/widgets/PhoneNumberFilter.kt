package io.parking.core.ui.widgets

import android.text.InputFilter
import android.text.Spanned

/**
 * Keeps only digits, parentheses, whitespace and hyphens from typed or pasted input.
 */
internal object PhoneNumberFilter: InputFilter {
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): String {
        // The replacement is returned even when nothing was removed, so the source's spans are not
        // kept.
        val regex = "[^0-9()\\s-]".toRegex()
        return source.subSequence(start, end).replace(regex, replacement = "")
    }
}
