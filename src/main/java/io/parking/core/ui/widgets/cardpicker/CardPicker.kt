/*
 * A horizontally scrolling row of cards under a title that animates when it changes, turning
 * scroll positions and clicks into listener callbacks. Setting items calls refresh, which submits
 * the list to the adapter, so the adapter must be set first or refresh called again afterwards.
 * Clicks come from the adapter's event stream, while the scroll listener tracks the first and last
 * visible positions. From those it reports reaching the end once and reports a new selection
 * whenever the first visible card changes.
 */
package io.parking.core.ui.widgets.cardpicker

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import android.widget.TextSwitcher
import android.widget.TextView
import android.widget.ViewSwitcher
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.passportparking.mobile.goparkcity.R
import io.parking.core.ViewIds
import io.parking.core.ui.widgets.AsyncDiffListAdapter

/**
 * X is the card item type, T the diffing adapter that renders it, and L the listener that receives
 * the callbacks.
 */
abstract class CardPicker<X, T : AsyncDiffListAdapter<X, X>, L : CardPicker.ItemListener<X>> : RelativeLayout {
    private val viewFactory = ViewSwitcher.ViewFactory { TextView(context) }
    /**
     * Both positions start at -1, so the first scroll event always counts as a change, including
     * one that leaves position 0 first visible.
     */
    var oldFirstPosition = -1
    var oldLastPosition = -1

    /**
     * XML constructor: reads the title and the title's in and out animations from the CardPicker
     * styleable.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        View.inflate(context, R.layout.view_cardpicker, this)
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(ViewIds.recyclerView).layoutManager = layoutManager
        findViewById<RecyclerView>(ViewIds.recyclerView).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
                val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()

                adapter?.apply {
                    // With 10 items the end is reached when position 9 is last visible; the check
                    // against the previous last position makes repeated scroll events at the end
                    // fire only once.
                    if (lastVisiblePosition == itemCount - 1) {
                        if (oldLastPosition != lastVisiblePosition) {
                            onReachedEnd()
                        }
                    }

                    if (firstVisiblePosition != oldFirstPosition) {
                        // getOrNull skips positions with no item, such as -1 when nothing is
                        // visible.
                        items?.getOrNull(firstVisiblePosition)?.also(::onItemSelected)
                    }
                }

                // Stored after the checks, so the next event compares against this one.
                oldFirstPosition = firstVisiblePosition
                oldLastPosition = lastVisiblePosition
            }
        })

        context.theme.obtainStyledAttributes(attrs, R.styleable.CardPicker, 0, 0).apply {
            try {
                // The factory must be set before the title is assigned, because
                // TextSwitcher.setText needs the child views it creates.
                findViewById<TextSwitcher>(ViewIds.titleTextSwitcher).setFactory(viewFactory)
                title = getString(0)

                // Missing animation attributes fall back to the platform fade in and fade out.
                val resId1 = getResourceId(1,
                        android.R.anim.fade_in)

                val resId2 = getResourceId(2,
                        android.R.anim.fade_out)

                val inAnimation = AnimationUtils.loadAnimation(context, resId1)
                val outAnimation = AnimationUtils.loadAnimation(context, resId2)

                findViewById<TextSwitcher>(ViewIds.titleTextSwitcher).inAnimation = inAnimation
                findViewById<TextSwitcher>(ViewIds.titleTextSwitcher).outAnimation = outAnimation
            } finally {
                // Recycled in finally, so the TypedArray is returned even if loading an animation
                // throws.
                recycle()
            }
        }
    }

    /**
     * Programmatic constructor: there is no title and no in or out animation, so title changes
     * switch without animating.
     */
    constructor(context: Context) : super(context) {
        View.inflate(context, R.layout.view_cardpicker, this)
        findViewById<TextSwitcher>(ViewIds.titleTextSwitcher).setFactory(viewFactory)
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(ViewIds.recyclerView).layoutManager = layoutManager
        findViewById<RecyclerView>(ViewIds.recyclerView).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
                val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()

                adapter?.apply {
                    if (lastVisiblePosition == itemCount - 1) {
                        if (oldLastPosition != lastVisiblePosition) {
                            onReachedEnd()
                        }
                    }

                    if (firstVisiblePosition != oldFirstPosition) {
                        items?.getOrNull(firstVisiblePosition)?.also(::onItemSelected)
                    }
                }

                oldFirstPosition = firstVisiblePosition
                oldLastPosition = lastVisiblePosition
            }
        })
    }

    var title: String? = null
        set(value) {
            // Skips the switch when the text is unchanged, so the same title does not re-animate.
            if (value != field) {
                field = value
                findViewById<TextSwitcher>(ViewIds.titleTextSwitcher)?.setText(value)
            }
        }

    open var listener: L? = null

    /**
     * Every assignment resubmits, even of an equal list; the adapter's diff decides what actually
     * changes.
     */
    var items: List<X> = mutableListOf()
        set(value) {
            field = value
            refresh()
        }

    /**
     * Setting the adapter does not submit the current items.
     */
    var adapter: T? = null
        @SuppressLint("CheckResult")
        set(value) {
            field = value
            // The lambda reads listener on each click, so a listener set later still receives
            // clicks.
            value?.events?.subscribe { listener?.onItemClicked(it) }
        }

    open fun onReachedEnd() {
        listener?.onReachedEnd()
    }

    open fun onItemSelected(item: X) {
        listener?.onItemSelected(item)
    }

    /**
     * Does nothing when no view holder is laid out for that position.
     */
    fun clickItemAt(position: Int) {
        findViewById<RecyclerView>(ViewIds.recyclerView)
                .findViewHolderForAdapterPosition(position)?.itemView?.performClick()
    }

    /**
     * Open so subclasses can change what is submitted.
     */
    open fun refresh() {
        adapter?.submitList(items)
    }

    interface ItemListener<in X> {
        fun onReachedEnd()

        fun onItemClicked(item: X)

        /**
         * Has a default body, so implementers need handle only the end and click callbacks.
         */
        fun onItemSelected(item: X) {}
    }
}
