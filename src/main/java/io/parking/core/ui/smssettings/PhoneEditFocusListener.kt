/*
 * Whenever the observed view gains or loses focus, calls clearFocus on the target.
 */
package io.parking.core.ui.smssettings

import android.view.View

internal class PhoneEditFocusListener(
    private val target: View
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        target.clearFocus()
    }
}
