package io.parking.core.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView that sets an "empty view" to be visible when the list is empty. This is helpful
 * for creating a message that communicates an empty list to a user.
 */
class EmptyViewRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {
    /**
     * The view to be shown when the recycler view is empty
     */
    var emptyView: Any? = null
        set(value) {
            field = value
            // A StatusViews is not updated on assignment; it waits for the next adapter change.
            if (field !is StatusViews) {
                updateEmptyState()
            }
        }

    /**
     * Observer to monitor for when the adapters content changes and checks if the list is empty.
     */
    private val adapterObserver = object : RecyclerView.AdapterDataObserver() {
        // Every change callback re-checks, since any of them can change itemCount.
        override fun onChanged() {
            super.onChanged()
            updateEmptyState()
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            super.onItemRangeInserted(positionStart, itemCount)
            updateEmptyState()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            super.onItemRangeRemoved(positionStart, itemCount)
            updateEmptyState()
        }

        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            super.onItemRangeMoved(fromPosition, toPosition, itemCount)
            updateEmptyState()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            super.onItemRangeChanged(positionStart, itemCount)
            updateEmptyState()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
            super.onItemRangeChanged(positionStart, itemCount, payload)
            updateEmptyState()
        }
    }

    /**
     * Action called to update the empty state
     */
    fun updateEmptyState() {
        // emptyView must be a View (StatusViews included); any other type throws
        // ClassCastException here.
        emptyView?.let { empty ->
            if (adapter != null && adapter!!.itemCount == 0) {
                (empty as? StatusViews)?.apply {
                    // Only a successful load becomes EMPTY, so loading or error states stay shown
                    // while the list is empty.
                    if (currentState == StatusViews.State.SUCCESS_LOAD) {
                        setState(StatusViews.State.EMPTY)
                    }
                }
                (empty as View).visibility = View.VISIBLE
            } else {
                (empty as View).visibility = View.GONE
            }
        }
    }

    /**
     * Moves the observer from the old adapter to the new one, so the empty view follows the
     * content of the current adapter.
     */
    override fun setAdapter(newAdapter: RecyclerView.Adapter<*>?) {
        val oldAdapter = adapter
        // Unregistering first keeps a replaced adapter from driving the empty view, and lets the
        // same adapter be set again, since registering an observer twice throws.
        oldAdapter?.unregisterAdapterDataObserver(adapterObserver)
        super.setAdapter(newAdapter)
        // The empty state is not checked here; it updates on the next change event.
        newAdapter?.registerAdapterDataObserver(adapterObserver)
    }

    /**
     * Only a StatusViews is made visible; a plain View emptyView is left as is.
     */
    fun showEmptyView() {
        emptyView?.let { empty ->
            (empty as? StatusViews)?.apply {
                visibility = View.VISIBLE
            }
        }
    }
}
