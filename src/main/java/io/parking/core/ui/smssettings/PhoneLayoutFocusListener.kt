/*
 * Any focus change on the listened view makes the target view clear its focus.
 */
package io.parking.core.ui.smssettings

import android.view.View

internal class PhoneLayoutFocusListener(
    private val target: View
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        target.clearFocus()
    }
}
