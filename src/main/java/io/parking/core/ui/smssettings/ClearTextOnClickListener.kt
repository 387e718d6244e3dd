/*
 * Empties the given phone field's editable text whenever the view it is attached to is clicked.
 */
package io.parking.core.ui.smssettings

import android.view.View
import io.parking.core.ui.widgets.PhoneNumberEditText

internal class ClearTextOnClickListener(
    private val editText: PhoneNumberEditText
) : View.OnClickListener {

    override fun onClick(view: View?) {
        editText.text?.clear()
    }
}
