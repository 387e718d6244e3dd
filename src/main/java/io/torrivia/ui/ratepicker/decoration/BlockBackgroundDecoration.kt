/*
 * Paints a white rounded rectangle behind each block of increments that is laid out, beneath the
 * item views. onDraw starts at the first attached child. drawBlocks maps that child to its
 * increment and asks findChildForIncrement for the child that ends the block. It draws from one to
 * the other, then recurses from the child after that until no children remain. Adapter positions
 * are used directly as indices into increments, so both must list the same items.
 */
package io.torrivia.ui.ratepicker.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import io.torrivia.ui.ratepicker.Increment
import io.torrivia.ui.ratepicker.R
import io.torrivia.ui.ratepicker.findChildForIncrement

internal class BlockBackgroundDecoration(context: Context, increments: List<Increment>)
    : RecyclerView.ItemDecoration() {

    /**
     * Read on every draw, so a replaced list takes effect the next time onDraw runs.
     */
    var increments: List<Increment> = increments

    private val cornerRadius = context.resources.getDimension(R.dimen.rp_block_corner_radius)
    private val fillPaint = Paint().apply {
        isAntiAlias = true
        strokeWidth = context.resources.getDimension(R.dimen.rp_block_stroke_width)
        style = Paint.Style.FILL
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.layoutManager !is LinearLayoutManager) return

        parent.getChildAt(0)?.also { drawBlocks(canvas, parent, it) }
    }

    private fun drawBlocks(canvas: Canvas, parent: RecyclerView, left: View) {
        val x0 = left.left.toFloat()
        val y0 = left.translationY
        val y1 = left.bottom + left.translationY

        if (increments.isEmpty()) {
            return
        }

        val position = parent.getChildAdapterPosition(left)
        if (position == RecyclerView.NO_POSITION) {
            return
        }

        val increment = increments[position]
        val right = findChildForIncrement(increments, parent, increment.blockIndex)
        // If the block's last child is not laid out, the block is treated as running past the
        // visible area and reaches the parent's right edge.
        val x1 = right?.right?.toFloat() ?: parent.right.toFloat()

        drawRoundedBlock(canvas, Color.WHITE, RectF(x0, y0, x1, y1))

        right?.also {
            val i = parent.indexOfChild(it)
            if (i < parent.childCount - 1) drawBlocks(canvas, parent, parent.getChildAt(i + 1))
        }
    }

    private fun drawRoundedBlock(canvas: Canvas, color: Int, rect: RectF) {
        fillPaint.color = color
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, fillPaint)
    }
}
