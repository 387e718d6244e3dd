package io.parking.core.ui.behaviors

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout

/**
 * App bar behavior that only starts a nested scroll while [NestedScrollPredicate] allows it.
 */
class AppBarLayoutNestedScrollingBehavior : AppBarLayout.Behavior() {

  /**
   * When not assigned, nested scrolls are handled as by the default app bar behavior.
   */
  private lateinit var scrollGate: NestedScrollPredicate

  override fun onStartNestedScroll(
    parent: CoordinatorLayout,
    child: AppBarLayout,
    directTargetChild: View,
    target: View,
    nestedScrollAxes: Int,
    type: Int
  ): Boolean {
    // Returning false refuses the nested scroll, so the app bar neither collapses nor expands for
    // this gesture.
    return if (!::scrollGate.isInitialized || scrollGate.isScrollEnabled()) {
      super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type)
    } else {
      false
    }
  }

  interface NestedScrollPredicate {
    fun isScrollEnabled(): Boolean
  }
}
