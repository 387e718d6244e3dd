/*
 * Draws each visible block's label in white bold text over the item views. Each label is kept near
 * the list's horizontal centre but held inside the block's visible span. drawLabels walks the
 * blocks from the first attached child, finds each block's last child and recurses from the child
 * after it.
 */
package io.torrivia.ui.ratepicker.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import io.torrivia.ui.ratepicker.Increment
import io.torrivia.ui.ratepicker.R
import io.torrivia.ui.ratepicker.findChildForIncrement

import kotlin.math.max

internal class IncrementLabelDecoration(context: Context, increments: List<Increment>)
    : RecyclerView.ItemDecoration() {

    var increments: List<Increment> = increments

    private val labelPaint = Paint().apply {
        textAlign = Paint.Align.LEFT
        isAntiAlias = true
        textSize = context.resources.getDimension(R.dimen.rp_block_label_size)
        typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        color = Color.WHITE
    }
    private val textBounds = Rect()
    private val padding = context.resources.getDimensionPixelSize(R.dimen.rp_block_label_padding)

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        parent.getChildAt(0)?.also { drawLabels(canvas, parent, it) }
    }

    private fun drawLabels(canvas: Canvas, parent: RecyclerView, left: View) {
        val position = parent.getChildAdapterPosition(left)
        if (position == RecyclerView.NO_POSITION) {
            return
        }

        val increment = increments[position]
        val tail = findChildForIncrement(increments, parent, increment.blockIndex)
        val text = increment.label
        val width = labelPaint.measureText(text)
        labelPaint.getTextBounds(text, 0, text.lastIndex, textBounds)

        val halfWidth = width / 2
        val centreX = parent.measuredWidth / 2
        // The span starts at the first child's left, clamped to 0, so a block scrolled partly off
        // the left still bounds its label at the view edge. Padding is kept inside both ends.
        val left = left.clipLeft(parent) + padding
        val right = (tail?.right ?: parent.width) - padding

        var x0 = centreX - halfWidth
        // A centred label that crosses either bound is pinned to that side. With centre 500, width
        // 100 and bounds 608 to 892, x0 = 450 is below 608, so the label moves to 608.
        if (x0.toInt() < left || (centreX + halfWidth).toInt() > right) {
            x0 = if (x0 <= left) left.toFloat() else right - width
        }

        // This baseline centres the text's ascent-to-descent height on the vertical middle of the
        // canvas.
        val y0 = (canvas.height / 2) + ((labelPaint.descent() - labelPaint.ascent()) / 2 - labelPaint.descent())

        // Labels wider than the block's padded span are skipped, not clipped.
        if (fitsLabel(width, left, right)) {
            canvas.drawText(text, x0, y0, labelPaint)
        }

        tail?.also {
            val i = parent.indexOfChild(it)
            if (i < parent.childCount - 1) drawLabels(canvas, parent, parent.getChildAt(i + 1))
        }
    }

    private fun View.clipLeft(parent: RecyclerView) = max(0, left)

    private fun fitsLabel(width: Float, left: Int, right: Int) = (right - left) >= width
}
