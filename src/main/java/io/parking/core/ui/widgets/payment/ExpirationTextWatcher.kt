/*
 * Formats expiry input as MM/YY while typing: onTextChanged records whether the edit inserted
 * nothing, and afterTextChanged rewrites the buffer, which calls back into this watcher.
 */
package io.parking.core.ui.widgets.payment

import android.text.Editable
import android.text.TextWatcher

class ExpirationTextWatcher : TextWatcher {

    // Set before an edit made here, so the resulting callback is ignored once.
    private var skipNext = false
    private var isDeleting = false

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        isDeleting = count == 0
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

    override fun afterTextChanged(s: Editable?) {
        if (skipNext) {
            skipNext = false
            return
        }

        // Backspacing "12/" leaves "12"; deleting index 1 then gives "1", so the slash and the
        // second digit go together.
        if (isDeleting && s != null && s.length == 2) {
            skipNext = true
            s.delete(1, 2)
        } else {
            val value = s.toString()
            // A first digit from 2 to 9 can only be a one-digit month, so "5" becomes "05/".
            if (value.length == 1 && !listOf("0", "1").contains(value)) {
                skipNext = true
                s?.replace(0, s.length, "0$value/")
            } else if (value.length == 2) {
                s?.replace(0, s.length, "$value/")
            }
        }
    }

}
