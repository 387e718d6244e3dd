/*
 * Feeds NumberPad keys into an EditText: digits are inserted and DELETE removes text. The soft
 * keyboard is kept from opening on focus.
 */
package io.parking.core.ui.widgets.numberpad

import android.widget.EditText
import io.parking.core.ui.widgets.clearSelectedText
import io.parking.core.ui.widgets.delete
import io.parking.core.ui.widgets.insert

/**
 * Manages the connection between a [NumberPad] and an [EditText]. The soft
 * keyboard is not shown when the [EditText] gains focus.
 */
open class EditTextNumberPadHandler @JvmOverloads constructor(
        private val editText: EditText,
        numberPad: NumberPad,
        callback: NumberPadHandler.Callback?,
        subscribe: Boolean = true
): NumberPadHandler(numberPad, callback, subscribe) {

    init {
        editText.showSoftInputOnFocus = false
    }

    override fun handleKey(key: NumberPad.Key) {
        if (key.type != NumberPad.Key.KeyType.CONFIRM) {
            // Recorded before clearSelectedText runs. A DELETE pressed with a range selected then
            // only clears that selection and does not also call delete(). CONFIRM leaves the
            // selection untouched.
            selectionCleared = editText.selectionStart != editText.selectionEnd
            editText.clearSelectedText()
        }
        super.handleKey(key)
        selectionCleared = false
    }

    private var selectionCleared = false

    override fun onDelete() {
        if (!selectionCleared) editText.delete()
    }

    override fun onValue(value: Int) {
        editText.insert(value.toString())
    }
}
