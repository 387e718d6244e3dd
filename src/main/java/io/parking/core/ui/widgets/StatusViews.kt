/*
 * Compound layout that switches between a loading spinner, an empty-state panel and a load-failed
 * panel inflated from one layout, plus a refresh button wired to a listener. setState toggles
 * panel visibility and records currentState. showLoadFailed fills in the failure panel's message
 * and image. Child views are looked up once through findCachedView and then served from a map.
 */
package io.parking.core.ui.widgets

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.passportparking.mobile.goparkcity.R
import io.parking.core.ViewIds

class StatusViews : ConstraintLayout {
    var refreshHandler: RefreshListener? = null
        set(value) {
            field = value

            // The refresh button shows only while a handler is set; clearing the handler hides it.
            if (field == null) {
                findViewById<AlphaButton>(R.id.refreshButton).visibility = View.GONE
            } else {
                findViewById<AlphaButton>(R.id.refreshButton).visibility = View.VISIBLE
            }
        }

    private var viewCache = HashMap<Int, View>()

    @DrawableRes private var emptyImageRes: Int? = null
    private var emptyText: String? = null
    /**
     * setState writes this after changing visibility.
     */
    var currentState: State = State.LOADING

    enum class State {
        LOADING, SUCCESS_LOAD, ERROR, EMPTY,
    }

    interface RefreshListener {
        fun onRefresh()
    }

    constructor(context: Context): super(context) {
        inflate(getContext(), R.layout.view_status_views, this)
    }

    constructor(context: Context, attrs: AttributeSet): super(context, attrs) {
        inflate(getContext(), R.layout.view_status_views, this)

        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.StatusViews, 0, 0)

        try {
            // index 0: image of the empty state, index 1: text of the empty state
            emptyImageRes = a.getResourceId(0, R.drawable.search)
            emptyText = a.getString(1)

            this.emptyImageRes?.also { res ->
                findCachedView(ViewIds.emptyImage).let {
                    it as ImageView
                    it.setImageResource(res)
                }
            }

            this.emptyText?.also { txt ->
                findCachedView(ViewIds.emptyText).let {
                    it as TextView
                    it.text = txt
                }
            }

            findCachedView(ViewIds.refreshButton)
                .let { it as AlphaButton }
                .setOnClickListener {
                    // A click with no refreshHandler set does nothing.
                    triggerRefresh()
                }
        } finally {
            a.recycle()
        }
    }

    fun triggerRefresh() {
        this.refreshHandler?.onRefresh()
    }

    fun setState(state: State) {
        // Only LOADING hides the empty and failure panels. The other states hide the spinner and
        // show their own panel, so ERROR followed by SUCCESS_LOAD leaves the failure panel
        // visible.
        when (state) {
            State.LOADING -> {
                findCachedView(ViewIds.loadFailedView).visibility = View.GONE
                findCachedView(ViewIds.emptyStateView).visibility = View.GONE
                findCachedView(ViewIds.progressBar).visibility = View.VISIBLE
            }

            State.SUCCESS_LOAD -> {
                findCachedView(ViewIds.progressBar).visibility = View.GONE
            }

            State.EMPTY -> {
                findCachedView(ViewIds.progressBar).visibility = View.GONE
                findCachedView(ViewIds.emptyStateView).visibility = View.VISIBLE
            }

            State.ERROR -> {
                findCachedView(ViewIds.progressBar).visibility = View.GONE
                findCachedView(ViewIds.loadFailedView).visibility = View.VISIBLE
            }
        }

        currentState = state
    }

    fun showLoadFailed(errorMessage: String?, image: Drawable?) {
        // The message is inserted into a format string; a null message or image leaves the
        // previous one in place.
        if (errorMessage != null) {
            findCachedView(ViewIds.loadFailedView).findViewById<TextView>(
                ViewIds.text
            ).text =
                context.resources.getString(
                    R.string.error_message_loading_failed, errorMessage
                )
        }
        if (image != null) {
            findCachedView(ViewIds.loadFailedView).findViewById<ImageView>(
                ViewIds.image
            )?.setImageDrawable(image)
        }
    }

    /**
     * The first lookup for an id searches the view tree, and later lookups hit viewCache.
     */
    fun findCachedView(@IdRes id: Int): View {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById<View>(id)
            viewCache[id] = view
        }

        // Every id passed here must exist in the inflated layout, because otherwise the lookup
        // yields null and this assertion throws.
        return view!!
    }
}
