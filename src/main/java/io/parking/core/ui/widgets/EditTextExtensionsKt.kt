package io.parking.core.ui.widgets

import android.widget.EditText

fun EditText.clearSelectedText() {
    val start = selectionStart
    val end = selectionEnd
    // Does nothing when no range is selected.
    if (end > start) {
        text.replace(start, end, "")
    }
}

fun EditText.delete() {
    // nothing to delete when the cursor is at the start
    if (text.isNotEmpty() && selectionStart > 0) {
        // Removes the single character before the cursor, like backspace.
        text.delete(selectionStart - 1, selectionStart)
    }
}

fun EditText.insert(value: String) {
    // The value is inserted at the cursor and any selected text is kept.
    text.insert(selectionStart, value)
}
