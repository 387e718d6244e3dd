package io.parking.core.ui.decorations

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Item decoration that adds a spacing to the right of every item except the last one.
 */
class SpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
  /**
   * getChildAdapterPosition returns NO_POSITION (-1) for a view being removed, which is below
   * itemCount - 1, so such a view still gets the spacing.
   */
  override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
    if (parent.getChildAdapterPosition(view) < state.itemCount - 1) {
      outRect.right = spacing
    }
  }
}
