/*
 * A ViewPager that, when the find-parking preference is on at construction, refuses to leave the
 * first page by swiping.
 */
package io.parking.core.ui.scenes.pager

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager
import io.parking.core.ui.injection.fragment.OperatorLoginPreferenceUtil

class CustomViewPager : ViewPager {

    /**
     * Read once per constructor, so a later preference change only takes effect in a newly built
     * view.
     */
    private var blockFirstPageSwipe: Boolean = false

    constructor(context: Context) : super(context) {
        blockFirstPageSwipe = OperatorLoginPreferenceUtil(context).isFindParkingEnabled
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        blockFirstPageSwipe = OperatorLoginPreferenceUtil(context).isFindParkingEnabled
    }

    override fun canScroll(v: View?, checkV: Boolean, dx: Int, x: Int, y: Int): Boolean {
        // Keeps the pager from being swiped off the first page in operator login mode
        return if (blockFirstPageSwipe && currentItem == TAB_POSITION_FIRST) {
            // Reporting a scrollable child makes ViewPager leave the drag alone, so swipes do
            // nothing while programmatic setCurrentItem still works.
            true
        } else super.canScroll(v, checkV, dx, x, y)
    }
}
