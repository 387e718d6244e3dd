/*
 * Touch listener that returns false, leaving touches to other handlers.
 */
package io.parking.core.ui.aftersession

import android.view.MotionEvent
import android.view.View

internal object PassThroughTouchListener : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean = false
}
