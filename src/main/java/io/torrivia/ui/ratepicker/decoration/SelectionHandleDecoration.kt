/*
 * Draws two vertical stroke lines, each as tall as the selection highlight and centred vertically.
 * One sits at the first child's x, or at 0 when there are no children, and the other at the view's
 * horizontal centre.
 */
package io.torrivia.ui.ratepicker.decoration

import android.graphics.Canvas
import android.graphics.Paint

import androidx.recyclerview.widget.RecyclerView

import io.torrivia.ui.ratepicker.R

/**
 * Draws selection handles at the first visible child and in the middle of the view.
 */
internal class SelectionHandleDecoration(private val color: Int) : RecyclerView.ItemDecoration() {

    private val paint = Paint().also {
        it.style = Paint.Style.STROKE
        it.color = color
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        paint.strokeWidth = parent.context.resources.getDimension(R.dimen.rp_selection_handle_width)
        val height = parent.context.resources.getDimension(R.dimen.rp_selection_highlight_height)
        // With a view 200 px high and a highlight height of 80, the lines run from y 60 to 140.
        val y0 = ((parent.height - height) / 2)
        val x0 = parent.getChildAt(0)?.x ?: 0f
        val x1 = (parent.width / 2).toFloat()
        val y1 = y0 + height
        canvas.drawLine(x0, y0, x0, y1, paint)
        canvas.drawLine(x1, y0, x1, y1, paint)
    }
}
