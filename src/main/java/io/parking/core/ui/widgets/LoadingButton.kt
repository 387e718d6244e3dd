/*
 * A FrameLayout that inflates a button and a progress bar and swaps the button's text for the
 * spinner while loading is true. buttonText and loading share state: text set while loading is
 * only stored, and turning loading off puts the latest stored text back. Each constructor must
 * inflate the layout before looking up its children.
 */
package io.parking.core.ui.widgets

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.passportparking.mobile.goparkcity.R

class LoadingButton : FrameLayout {
    /** Public Properties **/
    var button: Button? = null

    /** Get the text of the button */
    var buttonText: String? = ""
        set(value) {
            field = value
            // While loading, the text is only stored, so it never shows over the spinner.
            if (!loading) button?.text = field
        }

    /** Private Properties **/
    private var progressBar: ProgressBar? = null

    /** Whether the progress bar is shown in place of the button text */
    var loading: Boolean = false
        set(value) {
            // Setting the same value again does nothing, not even an invalidate.
            if (field != value) {
                // Since the values differ here, this branch runs exactly when loading turns on.
                if (value && !field) {
                    //is loading
                    progressBar?.visibility = View.VISIBLE
                    button?.text = ""
                    // Taps and focus are blocked while loading, so the action cannot be fired
                    // twice.
                    button?.isClickable = false
                    button?.isFocusable = false
                } else {
                    // is not loading
                    progressBar?.visibility = View.GONE
                    // Restores whatever buttonText was last set, including text set during
                    // loading.
                    button?.text = buttonText
                    button?.isClickable = true
                    button?.isFocusable = true
                }

                field = value
                invalidate()
            }
        }

    // region CONSTRUCTOR
    /**
     * Constructor for loading button
     */
    constructor(context: Context) : super(context) {
        View.inflate(context, R.layout.view_loading_button, this)
        button = findViewById(R.id.button)
        progressBar = findViewById(R.id.progressBar)
    }

    /**
     * Constructor for loading button
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // Inflating with this as root attaches the children, so the findViewById calls below can
        // find them.
        View.inflate(context, R.layout.view_loading_button, this)
        button = findViewById(R.id.button)
        progressBar = findViewById(R.id.progressBar)

        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.LoadingButton,
            0,
            0
        ).apply {
            try {
                // Runs the setter while loading is still false, so the attribute text shows at
                // once.
                buttonText = getString(1)
                val buttonColor = getColor(0, 0)
                // The default 0 equals Color.TRANSPARENT, so an unset or transparent colour leaves
                // the background untinted.
                if (buttonColor != Color.TRANSPARENT) {
                    button?.background?.apply {
                        setColorFilter(buttonColor, PorterDuff.Mode.MULTIPLY)
                    }
                }
            } finally {
                // In finally, so the typed array is recycled even if reading throws.
                recycle()
            }
        }
    }
    // endregion
}
