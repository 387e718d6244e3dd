/*
 * Dialog button listener that cancels whichever dialog was clicked.
 */
package io.parking.core.ui.aftersession

import android.content.DialogInterface

internal object CancelClickListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) = di.cancel()
}
