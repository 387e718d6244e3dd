/*
 * Adds edgePadding before the first adapter item and after the last one.
 */
package io.torrivia.ui.ratepicker.decoration

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Adds padding around the start and end of the RecyclerView.
 */
internal class EdgePaddingDecoration(private val edgePadding: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val position = parent.getChildAdapterPosition(view)

        // The when takes only the first match, so a lone item at position 0 gets left padding and
        // no right padding.
        when (position) {
            0 -> outRect.left += edgePadding
            (parent.adapter?.itemCount ?: 0) - 1 -> outRect.right += edgePadding
        }

    }
}
