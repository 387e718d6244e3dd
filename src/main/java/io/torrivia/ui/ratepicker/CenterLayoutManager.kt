/*
 * Smooth-scrolls a linear RecyclerView layout so that the target item's end edge lands on the
 * middle of the visible area. smoothScrollToPosition builds a fresh CenterSmoothScroller for each
 * call. That inner scroller reads the outer alignment field to choose its snap preference and
 * computes its own offset.
 */
package io.torrivia.ui.ratepicker

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import io.torrivia.ui.ratepicker.RatePicker.ScrollDirection

class CenterLayoutManager(
    context: Context,
    orientation: Int,
    reverseLayout: Boolean
) : LinearLayoutManager(context, orientation, reverseLayout) {

    var alignment: ScrollDirection = ScrollDirection.NONE

    inner class CenterSmoothScroller(context: Context) : LinearSmoothScroller(context) {

        /**
         * Only RIGHT selects SNAP_TO_END; calculateDtToFit below logs the preference but does not
         * use it.
         */
        override fun getHorizontalSnapPreference(): Int {
            return when (alignment) {
                ScrollDirection.RIGHT -> SNAP_TO_END
                else -> SNAP_TO_START
            }
        }

        override fun calculateDtToFit(
            viewStart: Int,
            viewEnd: Int,
            boxStart: Int,
            boxEnd: Int,
            snapPreference: Int
        ): Int {
            val boxCenter = boxStart + (boxEnd - boxStart) / 2
            val viewWidth = viewEnd - viewStart
            // viewStart + viewWidth is viewEnd, so dt moves the view's end onto the box center:
            // for a box of 0..1000 (center 500) and a view at 700..800, dt = 500 - 800 = -300.
            val dt = boxCenter - (viewStart + viewWidth)
            RatePickerLog.logVerbose("CenterSmoothScroller scrolling to $dt")
            RatePickerLog.logVerbose("Box start $boxStart , end: $boxEnd, center: $boxCenter")
            RatePickerLog.logVerbose("View start $viewStart , end: $viewEnd")
            RatePickerLog.logVerbose("Snap Preference $snapPreference")
            return dt
        }

        override fun calculateTimeForScrolling(dx: Int): Int {
            // Short distances still animate for at least 100 ms.
            return Math.max(100, super.calculateTimeForScrolling(dx))
        }
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val smoothScroller = CenterSmoothScroller(recyclerView.context)
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }
}
