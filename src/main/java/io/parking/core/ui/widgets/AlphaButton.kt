package io.parking.core.ui.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import com.passportparking.mobile.goparkcity.R

/**
 * Only the constructor with attributes applies a styled alpha; the plain constructor keeps the
 * background's own alpha.
 */
class AlphaButton : AppCompatButton {
    /**
     * The constructor for a button that lets you update the alpha
     */
    constructor(context: Context) : super(context) {

    }

    /**
     * The constructor for a button that lets you update the alpha
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.AlphaButton,
            0,
            0
        ).apply {
            try {
                // Alpha runs 0 to 255; 255 (opaque) is used when the attribute is unset.
                background.alpha = getInt(0, 255)
            } finally {
                // Runs even if reading fails, so the TypedArray is always returned.
                recycle()
            }
        }
    }
}
