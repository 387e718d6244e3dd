/*
 * Fills a rectangle with the same vertical band and x positions that the handle decoration
 * strokes, so the handles mark both ends of this region.
 */
package io.torrivia.ui.ratepicker.decoration

import android.graphics.Canvas
import android.graphics.Paint

import androidx.recyclerview.widget.RecyclerView

import io.torrivia.ui.ratepicker.R

/**
 * Draws an overlay from the first visible child to the middle of the view.
 */
internal class SelectionHighlightDecoration(private val color: Int) : RecyclerView.ItemDecoration() {

    private val paint = Paint().also {
        it.style = Paint.Style.FILL
        it.color = color
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val height = parent.context.resources.getDimension(R.dimen.rp_selection_highlight_height)
        // Centres the band vertically: a view height of 200 and a highlight height of 80 give y
        // from 60 to 140.
        val y0 = ((parent.height - height) / 2)
        val x0 = parent.getChildAt(0)?.x ?: 0f
        val x1 = (parent.width / 2).toFloat()
        canvas.drawRect(x0, y0, x1, y0 + height, paint)
    }
}
