/*
 * Opens gaps between blocks by giving each item half the spacing on each side where it borders
 * another block; the last adapter item gets none.
 */
package io.torrivia.ui.ratepicker.decoration

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import io.torrivia.ui.ratepicker.BlockAdapter

/**
 * Adds margin between sequential block sections.
 */
internal class BlockSpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val position = parent.getChildAdapterPosition(view)

        val adapter = parent.adapter ?: return

        if (adapter.getItemCount() - 1 == position) {
            return
        }

        val type = adapter.getItemViewType(position)

        // A TAIL's right half and the next HEAD's left half make up the full gap. With spacing 11,
        // integer division gives 5 + 5 = 10 pixels. Other view types get no offset.
        if (type == BlockAdapter.ViewType.COMBINED.ordinal) {
            outRect.left += spacing / 2
            outRect.right += spacing / 2
        }
        else if (type == BlockAdapter.ViewType.HEAD.ordinal){
            outRect.left += spacing / 2
        }
        else if (type == BlockAdapter.ViewType.TAIL.ordinal){
            outRect.right += spacing / 2
        }

    }
}
