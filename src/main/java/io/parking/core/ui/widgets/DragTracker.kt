package io.parking.core.ui.widgets

import androidx.viewpager.widget.ViewPager

abstract class DragTracker : ViewPager.OnPageChangeListener {
    // Set when a drag is released into settling, cleared once the pager is idle again
    var isDragging: Boolean = false
        private set
    private var previousState = 0

    /**
     * isDragging turns true only on a DRAGGING to SETTLING transition and false only on SETTLING
     * to IDLE; programmatic scrolls that skip DRAGGING never set it.
     */
    override fun onPageScrollStateChanged(state: Int) {
        if (previousState == ViewPager.SCROLL_STATE_DRAGGING && state == ViewPager.SCROLL_STATE_SETTLING) {
            isDragging = true
        } else if (previousState == ViewPager.SCROLL_STATE_SETTLING && state == ViewPager.SCROLL_STATE_IDLE) {
            isDragging = false
        }
        previousState = state
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }
}
