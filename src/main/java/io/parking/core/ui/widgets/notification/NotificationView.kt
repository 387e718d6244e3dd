/*
 * Shows one notification from a NotificationConfig as a full-width view that fades and scales in,
 * can close itself after a delay, and can be swiped away or tapped. create builds the view through
 * the private constructor, whose init already starts the enter animation, then fills in the
 * background, message and icon through findViewCached. When the enter animation ends, a non-zero
 * delay posts dismissRunnable on the handler. dismiss cancels that post, plays the exit animation
 * and, when it ends, calls onDismissed before removing the view from its parent.
 */
package io.parking.core.ui.widgets.notification

import android.animation.Animator
import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import io.parking.core.ViewIds
import kotlin.math.abs
import kotlin.math.sign

class NotificationView private constructor(context: Context, layoutRes: Int) : FrameLayout(context) {

    companion object {

        /**
         * A delay of 0 means no automatic dismissal: animateIn only schedules one when
         * autoDismissDelay differs from this value.
         */
        val defaultDelay = 0L

        fun create(
                context: Context,
                config: NotificationConfig,
                onDismissed: () -> Unit
        ) : NotificationView {
            // The constructor has already started animateIn, but autoDismissDelay is read only
            // when that animation ends, so setting it in the lines below still takes effect.
            val nv = NotificationView(context, config.layoutRes)
            nv.tag = config.tag
            nv.autoDismissDelay = config.duration
            nv.onDismissed = onDismissed
            // onDismissed is the end-of-exit callback supplied by the caller, while the config's
            // onDismissed is run on a tap through performClick.
            nv.onClick = config.onDismissed

            nv.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

            // Only layouts that contain a dismiss hint get one; such notifications ignore
            // config.duration and stay until tapped or swiped away.
            val dismissHint: ImageView? = nv.findViewCached(ViewIds.dismissHint) as ImageView?
            if (dismissHint != null) {
                dismissHint.setOnClickListener(DismissClickListener(nv))
                nv.autoDismissDelay = defaultDelay
            }

            if (config.backgroundRes != null) {
                applyBackground(nv, config.backgroundRes)
            }

            if (config.message != null) {
                applyMessage(context, nv, config.message, config.textColorRes)
            }

            // An icon is set only when iconRes is present; if iconUrl is also given, the URL image
            // is loaded instead and iconColor is not applied.
            if (config.iconRes != null) {

                if (config.iconUrl != null) {
                    loadIconUrl(context, nv, config.iconUrl)
                } else {
                    applyIcon(context, nv, config.iconRes, config.iconColor)
                }

            }

            return nv
        }

        private fun applyBackground(
                view: NotificationView,
                res: Int
        )
        {
            (view.findViewCached(ViewIds.notificationContent) as ConstraintLayout).setBackgroundResource(res)
        }

        private fun applyMessage(
                context: Context,
                view: NotificationView,
                message: String,
                @ColorRes colorRes: Int
        )
        {
            val notificationMessage = view.findViewCached(ViewIds.notificationMessage) as TextView
            notificationMessage.text = message
            notificationMessage.setTextColor(ContextCompat.getColor(context, colorRes))
        }

        private fun applyIcon(
                context: Context,
                view: NotificationView,
                @DrawableRes res: Int,
                @ColorRes colorRes: Int
        )
        {
            val icon = view.findViewCached(ViewIds.notificationIcon) as ImageView
            icon.setImageResource(res)
            icon.setColorFilter(ContextCompat.getColor(context, colorRes))
        }

        private fun loadIconUrl(
                context: Context,
                view: NotificationView,
                url: String
        )
        {
            Glide
                    .with(context)
                    .load(url)
                    .into(view.findViewCached(ViewIds.notificationIcon) as ImageView)
        }

        class DismissClickListener(
                private val notification: NotificationView
        ) : View.OnClickListener {

            override fun onClick(v: View?) {
                notification.dismiss()
            }
        }
    }

    private var enterDuration = 400L
    private var exitDuration = 250L
    private var touchStartX = 0F
    /**
     * Scale at which animateIn starts, growing to 1.0 over enterDuration.
     */
    private var startScale = 0.95F
    /** Last frame's scale factor and therefore the final value of the exit animation */
    private var exitScale = 1.0F
    var tag: String? = null
    private var onClick: ((nv: NotificationView) -> Unit)? = null
    private var onDismissed: (() -> Unit)? = null
    private var autoDismissDelay = defaultDelay
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the view, so create
     * must run on a thread that has one, normally the UI thread.
     */
    private val handler = Handler()
    private val dismissRunnable = Runnable { dismiss() }
    /** Views looked up by id, kept after the first successful lookup */
    private val viewCache: MutableMap<Int, View?> = HashMap<Int, View?>()


    init {
        val vi = LayoutInflater.from(context)
        vi.inflate(layoutRes, this, true)
        animateIn()
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Returning true here and at the end claims every touch sequence, so no gesture passes
        // through to views underneath.
        if (event == null) return true
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // The auto-dismiss is not posted again later, so any touch leaves the notification
                // up until it is swiped or dismissed.
                touchStartX = event.x
                // disable auto-dismiss on tap
                handler.removeCallbacks(dismissRunnable)
            }
            MotionEvent.ACTION_MOVE -> {
                parent.requestDisallowInterceptTouchEvent(true)
                val dx = event.rawX - touchStartX
                translationX = dx
                // Opacity falls linearly with drag distance: with width 1000 and dx 250, alpha
                // becomes 0.75.
                alpha = 1 - abs(dx) / width
            }
            MotionEvent.ACTION_UP -> {
                // width / 4 is integer division; with width 1000, a release beyond 250 px either
                // way dismisses, and anything shorter snaps back.
                if (abs(translationX) > width / 4) {
                    dismiss()
                }
                else {
                    // A release within 10 px of the start counts as a tap and runs the config's
                    // click callback.
                    if (abs(translationX) <= 10) {
                        performClick()
                    } // else treat it as an aborted drag and do nothing
                    translationX = 0F
                    alpha = 1F
                }
                parent?.requestDisallowInterceptTouchEvent(false)
            }
            MotionEvent.ACTION_CANCEL -> parent?.requestDisallowInterceptTouchEvent(false)
        }

        return true
    }

    override fun performClick(): Boolean {
        onClick?.invoke(this)
        return super.performClick()
    }

    private fun animateIn() {
        alpha = 0F
        scaleX = startScale
        scaleY = startScale

        animate().scaleX(1.0F)
                .scaleY(1.0F)
                .alpha(1.0F)
                .setDuration(enterDuration)
                .setListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator?) {}
                    override fun onAnimationCancel(animation: Animator?) {}
                    override fun onAnimationStart(animation: Animator?) {}

                    override fun onAnimationEnd(animator: Animator?) {
                        if (autoDismissDelay != defaultDelay) {
                            scheduleDismiss(handler, dismissRunnable)
                        }
                    }
                })
                .start()
    }

    private fun scheduleDismiss(handler: Handler, runnable: Runnable) {
        handler.postDelayed(runnable, autoDismissDelay)
    }

    fun dismiss() {
        handler.removeCallbacks(dismissRunnable)
        // The view slides out toward the side it was dragged to: translation -300 with width 1000
        // gives -1000. An undragged view has sign 0, so it fades out in place.
        val finalX = translationX.toInt().sign * width.toFloat()
        animate().translationX(finalX)
                .alpha(0F)
                .scaleX(exitScale)
                .scaleY(exitScale)
                .setDuration(exitDuration)
                .setInterpolator(AccelerateInterpolator())
                .setListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator?) {}
                    override fun onAnimationCancel(animation: Animator?) {}
                    override fun onAnimationStart(animation: Animator?) {}

                    // onDismissed runs before removal, so the queue shows its next notification
                    // while this view is still attached.
                    override fun onAnimationEnd(animator: Animator?) {
                        onDismissed?.invoke()
                        (parent as? ViewGroup)?.removeView(this@NotificationView)
                    }
                }).start()
    }

    fun findViewCached(@IdRes id: Int): View? {
        // A null lookup result is not kept, so ids missing from the layout are searched again on
        // every call.
        if (viewCache[id] == null) {
            viewCache[id] = findViewById(id)
        }
        return viewCache[id]
    }

}
