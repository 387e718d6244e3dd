/*
 * Restyles two caption labels whenever the watched view gains or loses focus, applying the
 * selected caption style on gain and the deselected one on loss. Each branch picks the
 * setTextAppearance overload by API level, because the single-argument form exists only from API
 * 23 (M).
 */
package io.parking.core.ui.widgets

import android.content.Context
import android.os.Build
import android.view.View
import android.widget.TextView
import com.passportparking.mobile.goparkcity.R

internal class CaptionFocusListener(
        private val firstCaption: TextView?,
        private val secondCaption: TextView?,
        private val context: Context): View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // Both captions must be non-null, because these casts throw on the first focus change
        // otherwise.
        val first = firstCaption as TextView
        val second = secondCaption as TextView
        if (hasFocus) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                first.setTextAppearance(context, R.style.CustomSelectedCaptions)
                second.setTextAppearance(context, R.style.CustomSelectedCaptions)
            } else {
                first.setTextAppearance(R.style.CustomSelectedCaptions)
                second.setTextAppearance(R.style.CustomSelectedCaptions)
            }
        } else {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                first.setTextAppearance(context, R.style.CustomDeselectedCaptions)
                second.setTextAppearance(context, R.style.CustomDeselectedCaptions)
            } else {
                first.setTextAppearance(R.style.CustomDeselectedCaptions)
                second.setTextAppearance(R.style.CustomDeselectedCaptions)
            }
        }
    }
}
