package io.parking.core.ui.widgets

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import com.passportparking.mobile.goparkcity.R

/**
 * An Animated Line to show for loading indication
 */
open class LoaderBar : RelativeLayout {
    /** Private Properties **/
    private val loaderView: View
    private var animator: ObjectAnimator? = null
    /**
     * Sweep time in milliseconds, overridable by styled attribute index 0.
     */
    private var durationMs = 1500F
    private var pendingStop = false
    private val animatorListener = AnimationListener()

    /**
     * Create a new LoaderBar with context
     */
    constructor(context: Context) : super(context) {
        // Before attachment rootView is this view itself, so the layout is inflated into this bar.
        loaderView = View.inflate(context, R.layout.view_loader_bar, rootView as ViewGroup)
    }

    /**
     * Create a new LoaderBar with attributes
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        loaderView = View.inflate(context, R.layout.view_loader_bar, rootView as ViewGroup)

        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.LoaderBar,
            0,
            0
        ).apply {
            try {
                durationMs = getFloat(0, durationMs)
            } finally {
                recycle()
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val width = View.MeasureSpec.getSize(widthMeasureSpec)

        // Built once, at the first measure, because the sweep distances need the width; later size
        // changes keep the first distances.
        if (animator == null) {
            setupAnimation(loaderView, width)
        }
    }

    /**
     * Animates in the loading line unless it is already running
     */
    fun startAnimation() {
        // Before the first measure the animator is null, so this does nothing.
        if (animator?.isStarted == false || animator?.isRunning == false) {
            animator?.start()
        }
    }

    /**
     * Moves the loading line off to the left and builds the animator that sweeps it across
     */
    private fun setupAnimation(view: View, width: Int) {
        val loaderLine = view.findViewById<ImageView>(R.id.loaderLine)

        (loaderLine.layoutParams as RelativeLayout.LayoutParams).apply {

            // A negative left margin of one width parks the line just off the left edge.
            setMargins(
                -1 * width, 0, 0, 0
            )
            loaderLine.layoutParams = this
        }

        // For width 400 the line moves from -800 to 1000, on top of the -400 margin.
        animator = ObjectAnimator.ofFloat(
            loaderLine,
            View.TRANSLATION_X, -2 * width.toFloat(), (2.5 * width).toFloat()
        ).apply {
            interpolator = AccelerateDecelerateInterpolator()
            duration = durationMs.toLong()
            repeatCount = ObjectAnimator.INFINITE
            // Starting another animator on the same line and property cancels this one.
            setAutoCancel(true)
            addListener(animatorListener)
        }

    }

    /**
     * If the animation is running, mark it to be ended at its next repeat
     */
    fun requestStop() {
        if (animator?.isStarted == true || animator?.isRunning == true) {
            pendingStop = true
        }
    }

    // region Classes
    private inner class AnimationListener : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator?) {
            if (pendingStop) {
                // end() jumps to the final value and calls onAnimationEnd, which hides the line
                // and clears the flag.
                animator?.end()
            }
        }

        override fun onAnimationEnd(animation: Animator?) {
            val loaderLine = loaderView.findViewById<ImageView>(R.id.loaderLine)
            loaderLine.visibility = View.INVISIBLE
            // Cleared so the next run is not ended at its first repeat.
            pendingStop = false
        }

        override fun onAnimationCancel(p0: Animator?) {
            //nothing needs to be done here
        }

        override fun onAnimationStart(animation: Animator?) {
            val loaderLine = loaderView.findViewById<ImageView>(R.id.loaderLine)
            loaderLine.visibility = View.VISIBLE
        }

    }
    // endregion
}
