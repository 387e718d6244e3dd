package io.parking.core.ui.scenes.pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Fragment adapter for pager
 */
class PagerFragmentAdapter(
    fragmentManager: FragmentManager,
    private val fragments: List<Fragment>
) : FragmentPagerAdapter(fragmentManager, 1) { // 1: only the current fragment is resumed

    /**
     * Page count is the number of fragments passed in.
     */
    override fun getCount() = fragments.size

    /**
     * Position must be within the list, or this throws IndexOutOfBoundsException.
     */
    override fun getItem(position: Int): Fragment = fragments[position]
}
