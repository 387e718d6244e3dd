/*
 * Wraps a lambda as a dialog button listener; the dialog and button index are ignored.
 */
package io.parking.core.ui.aftersession

import android.content.DialogInterface

internal class ActionClickListener(private val action: () -> Unit) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        action()
    }
}
