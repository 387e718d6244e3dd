/*
 * Fills each laid-out block of increments with a rounded rectangle, beneath the item views, in a
 * colour chosen by the increment's type. onDraw starts at the first attached child. drawBlocks
 * finds the child that closes that block through findChildForIncrement, fills across that span and
 * recurses from the next child until none remain. Adapter positions index straight into
 * increments, so both must describe the same items.
 */
package io.torrivia.ui.ratepicker.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import io.torrivia.ui.ratepicker.Increment
import io.torrivia.ui.ratepicker.R
import io.torrivia.ui.ratepicker.Rate.Block
import io.torrivia.ui.ratepicker.findChildForIncrement

internal class ColoredBlockDecoration(private val context: Context, increments: List<Increment>)
    : RecyclerView.ItemDecoration() {

    /**
     * Read on every draw, so swapping the list recolours the blocks the next time onDraw runs.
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
        // Every BlockType maps to a colour resource; VARIABLE and FLAT share the open colour.
        val color = when (increment.type) {
            Block.BlockType.VARIABLE,
            Block.BlockType.FLAT     -> R.color.rp_block_open
            Block.BlockType.FREE      -> R.color.rp_block_free
            Block.BlockType.CLOSED    -> R.color.rp_block_closed
            Block.BlockType.UNDEFINED -> R.color.rp_block_unknown
        }
        val backgroundColor = ContextCompat.getColor(context, color)
        val right = findChildForIncrement(increments, parent, increment.blockIndex)
        // If the block's end child is not laid out, the block runs past the visible area and is
        // filled to the parent's right edge.
        val x1 = right?.right?.toFloat() ?: parent.right.toFloat()

        // Shrinks the rectangle by the stroke width on every side. With a stroke width of 2 px, a
        // block spanning x 0 to 100 is filled from 2 to 98.
        val rectF = RectF(x0, y0, x1, y1).apply {
            inset(fillPaint.strokeWidth, fillPaint.strokeWidth)
        }
        
        drawRoundedBlock(canvas, backgroundColor, rectF)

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
