/*
 * Parses and formats ISO offset date-time strings with ThreeTen, and maps RecyclerView children
 * and scroll directions onto indices in an Increment list. findNearestIndex clamps a child index
 * into range, then moves it by scroll direction past increments marked shouldSkip.
 */
package io.torrivia.ui.ratepicker

import android.view.View
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale
import kotlin.math.max
import kotlin.math.min
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter

fun parseDurationMinutes(dateString: String): Long {
    // Integer division truncates, so 5,430 epoch seconds gives 90 minutes; unparseable input
    // throws from the formatter's parse.
    return parseEpochSeconds(dateString)/60
}

fun parseEpochSeconds(dateString: String): Long {
    val time = DateTimeFormatter.ISO_OFFSET_DATE_TIME.parse(dateString)
    return OffsetDateTime.from(time).toEpochSecond()
}

fun formatDateTime(
        outPattern: String = "h a",
        dateString: String,
        timeZone: org.threeten.bp.ZoneId = org.threeten.bp.ZoneId.systemDefault(),
        locale: Locale = Locale.getDefault()
): String {
    // The instant is shown in timeZone: 15:00 at offset +00:00, in a UTC+2 zone with pattern "h a"
    // and an English locale, gives "5 PM".
    val instant = org.threeten.bp.OffsetDateTime.parse(dateString).toInstant()
    val zonedDateTime = org.threeten.bp.ZonedDateTime.ofInstant(instant, timeZone)

    return zonedDateTime.format(org.threeten.bp.format.DateTimeFormatter.ofPattern(outPattern, locale))
}

/***
 * Matches child with position to increment
 * Finds the end child in increment
 */
fun findChildForIncrement(increments: List<Increment>, parent: RecyclerView, blockIndex: Int): View? {
    // Scans from the highest child index down and returns the first child whose adapter position
    // maps to blockIndex; children without a position are passed over.
    parent.children.toList().run {
        for (index in lastIndex downTo 0) {
            val position = parent.getChildAdapterPosition(get(index))
            if (position == RecyclerView.NO_POSITION) continue
            if (blockIndex == increments[position].blockIndex)
                return parent.getChildAt(index)
        }
    }
    // ViewGroup.getChildAt returns null for an out-of-range index, so this yields null when no
    // child matches.
    return parent.getChildAt(-1)
}

/***
 * Snaps to the nearest plottable child
 */
fun findNearestIndex(increments: List<Increment>, child: Int, direction: RatePicker.ScrollDirection): Int {
    if (child <= increments.minIndex()) return increments.minIndex()
    if (child >= increments.maxIndex()) return increments.maxIndex()

    // At either end, snap to the nearest chargeable increment that isn't skipped
    if (child == 0) return (0 until increments.lastIndex).first { increments[it].isChargeable && !increments[it].shouldSkip }
    if (child == increments.lastIndex) {
        if (increments.last().isChargeable) return increments.lastIndex
        return (child downTo 0).first { increments[it].isChargeable && !increments[it].shouldSkip }
    }
    return adjustIndexByDirection(child, increments, direction)
}

private fun adjustIndexByDirection(
        child: Int,
        increments: List<Increment>,
        direction: RatePicker.ScrollDirection
): Int {
    return when (direction) {
        RatePicker.ScrollDirection.LEFT -> findLeftIndex(child, increments)
        RatePicker.ScrollDirection.RIGHT -> findRightIndex(child, increments)
        RatePicker.ScrollDirection.NONE -> child
    }
}

/**
 * When the previous increment is skipped, this counts down from child to the first non-skipped
 * one: with 4 and 5 skipped and 3 not, child 5 becomes 3, but an unskipped child stays put.
 */
private fun findLeftIndex(child: Int, increments: List<Increment>): Int {
    if (increments[child - 1].shouldSkip) {  // Check previous
        val min = increments.minIndex()
        // Count steps until we find chargeable
        val steps = (child downTo increments.minIndex()).map { increments[it] }.indexOfFirst { !it.shouldSkip }
        return max(min, child - max(0, steps))
    }
    return max(child - 1, increments.minIndex())
}

/**
 * Only a skipped current increment moves the index, up to the first non-skipped one (child 5 with
 * 5 and 6 skipped becomes 7); otherwise child is kept, clamped to maxIndex.
 */
private fun findRightIndex(child: Int, increments: List<Increment>): Int {
    if (increments[child].shouldSkip) {  // Check current
        val max = increments.maxIndex()
        // Count steps until we find chargeable
        val steps = (child..increments.maxIndex()).map { increments[it] }.indexOfFirst { !it.shouldSkip }
        return min(max, child + max(0, steps))
    }
    return min(child, increments.maxIndex())
}
