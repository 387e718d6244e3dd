/*
 * Touch listener that returns true, so every touch is consumed here.
 */
package io.parking.core.ui.aftersession

import android.view.MotionEvent
import android.view.View

internal object ConsumeTouchListener : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean = true
}
