/*
 * Draws vertical guideline ticks behind RecyclerView items, and only when the layout manager is a
 * LinearLayoutManager. Ticks run from the first child's left edge to the last child's right edge,
 * tickSpacing times multiplier pixels apart. Each tick is vertically centred, with its colour,
 * width and height read from resources on each draw.
 */
package io.torrivia.ui.ratepicker.decoration

import android.graphics.Canvas
import android.graphics.Paint
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.torrivia.ui.ratepicker.R
import io.torrivia.ui.ratepicker.RatePickerColors

class GuidelineDecoration(
    private val multiplier: Int,
    private val tickSpacing: Int = 5,
) : RecyclerView.ItemDecoration() {

    private val paint = Paint()
    /**
     * Reused buffer holding one tick's x0, y0, x1, y1.
     */
    private val linePoints = FloatArray(4)

    private fun drawGuidelines(canvas: Canvas, view: RecyclerView) {
        paint.color = ContextCompat.getColor(view.context, RatePickerColors.rp_guideline) // line color
        paint.strokeWidth = view.context.resources.getDimension(R.dimen.rp_guideline_width) // line thickness

        val firstView = view.getChildAt(0) ?: return
        val lastView  = view.getChildAt(view.childCount - 1) ?: return

        val height = view.context.resources.getDimension(R.dimen.rp_guideline_minute_height)
        val lineTop  = (view.height - height) / 2
        val lineBottom = lineTop + height

        val start = firstView.left
        val end   = lastView.right

        // draw a tick every tickSpacing * multiplier px, vertically centered
        val ticks = (start..end step (tickSpacing * multiplier)).map { it.toFloat() }
        // tickSpacing times multiplier must be positive or step throws; with 5 and 2, start 0 and
        // end 23 give ticks at 0, 10 and 20.
        for (x in ticks) {
            linePoints[0] = x
            linePoints[1] = lineTop
            linePoints[2] = x
            linePoints[3] = lineBottom
            canvas.drawLines(linePoints, paint)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.layoutManager !is LinearLayoutManager) return
        drawGuidelines(c, parent)
    }
}
