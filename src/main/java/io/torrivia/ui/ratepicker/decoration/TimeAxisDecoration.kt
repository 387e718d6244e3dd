/*
 * Draws a row of time-of-day labels that scroll with the list. Setting increments rebuilds the
 * labels, with x positions in content pixels measured from the first increment's start. Each draw
 * shifts the canvas by scrollOffset so those positions line up with the items. scrollOffset is
 * only read when drawing, so the caller has to keep it current.
 */
package io.torrivia.ui.ratepicker.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.text.format.DateFormat

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import io.torrivia.ui.ratepicker.Increment
import io.torrivia.ui.ratepicker.R
import io.torrivia.ui.ratepicker.formatDateTime

import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter

internal class TimeAxisDecoration(private val context: Context, private val minutesPerPixel: Int)
    : RecyclerView.ItemDecoration() {

    /**
     * The setter calls buildLabels, which reads first() and last(), so the list must hold at least
     * one increment.
     */
    var increments: List<Increment> = emptyList()
        set(value) {
            field = value
            labels = buildLabels()
        }
    var scrollOffset: Int = 0

    private val textPaint = with(Paint()) {
        textAlign = Paint.Align.CENTER
        textSize = context.resources.getDimension(R.dimen.rp_time_label_size)
        isAntiAlias = true
        typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)
        style = Paint.Style.FILL
        color = ContextCompat.getColor(context, R.color.rp_time_label)
        this
    }
    private var labels = emptyList<Label>()

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.layoutManager !is LinearLayoutManager) return

        drawLabels(canvas, parent)
    }

    private fun drawLabels(canvas: Canvas, view: RecyclerView) {
        // A content x equal to scrollOffset lands at the view's centre. A scrollOffset of 300 on a
        // 1000 px view translates by +200, so a label at 300 is drawn at 500.
        val x = -(scrollOffset - view.measuredWidth / 2).toFloat()

        val save = canvas.save()
        canvas.translate(x, 0f)
        try {
            labels.forEach {
                canvas.drawText(it.text, it.x0, it.y0, textPaint)
            }
        } finally {
            canvas.restoreToCount(save)
        }
    }

    private fun buildLabels(): List<Label> {

        // One label every two hours, starting at the first full hour.
        val x0 = with(increments.first()) {
            // startTime is in epoch minutes. A start exactly on the hour gives 60 here, so the
            // first label falls one hour after the start.
            val minutesToNextHour = 60 - startTime % 60
            val startDateTime = Instant.ofEpochSecond(startTime * 60).atZone(ZoneId.of(timeZoneId))
            val startOffsetPx = minutesToNextHour * minutesPerPixel
            // Example: with minutesPerPixel 2 and a start at :45, the first label sits at 30 px
            // and later ones follow every 240 px. Dividing each position by 2 gives 15, 135 and so
            // on minutes after the start.
            val daysRange = (startOffsetPx..(increments.last().endTime - startTime) * minutesPerPixel)
                    .step(minutesPerPixel * 120L)
            // The clock style is read only when labels are built, so a change to it shows up only
            // after increments is set again.
            val timePattern = if (DateFormat.is24HourFormat(context)) "HH:mm" else "h a"

            daysRange.map {
                val dateTimeStr = DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(startDateTime.plusMinutes((it / minutesPerPixel).toLong()))
                val labelText = formatDateTime(timePattern, dateTimeStr, ZoneId.of(timeZoneId))
                Label(labelText, it.toFloat(), textPaint.descent() - textPaint.ascent())
            }
        }

        return x0
    }

    data class Label(val text: String, val x0: Float, val y0: Float)
}
