/*
 * Animates the toolbar's elevation from the list's scroll position. It keeps a running total of
 * vertical scroll deltas and, on every scroll callback, animates from the toolbar's current
 * elevation to the zero dimension when the total is exactly 0 and to the raised dimension
 * otherwise.
 */
package io.parking.core.ui.listeners

import android.animation.ObjectAnimator
import android.content.Context
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.passportparking.mobile.goparkcity.R

/**
 * Animates the toolbar elevation: flat while the list is at its top, raised once it is scrolled.
 */
class ToolbarElevationListener(private val toolbar: Toolbar,
                               private val context: Context,
                               private val animationDuration: Long = 100L) : RecyclerView.OnScrollListener() {
  /**
   * Sum of every dy received. Scrolling down 40 and then up 40 brings it back to 0, which counts
   * as being at the top.
   */
  private var scrollOffset = 0
  private var elevation = 0f

  override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
    super.onScrolled(recyclerView, dx, dy)

    scrollOffset += dy
    // Read on each callback so every new animation starts from wherever the previous one left the
    // toolbar.
    elevation = toolbar.elevation

    animateElevation(if (scrollOffset == 0) context.resources.getDimension(R.dimen.zero_elevation) else context.resources.getDimension(R.dimen.raised_elevation))
  }

  /**
   * Starts a new animator on each call, including when the end value matches the current
   * elevation.
   */
  private fun animateElevation(endElevation: Float) {
    val elevationAnimator = ObjectAnimator.ofFloat(toolbar, "elevation", elevation, endElevation)
    elevationAnimator.duration = animationDuration
    elevationAnimator.start()
  }
}
