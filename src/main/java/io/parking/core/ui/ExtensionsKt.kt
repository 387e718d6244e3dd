/*
 * Kotlin extension helpers for the UI: time-remaining text, scene transitions, filling a parking
 * session into a history row, visibility and app bar changes, and small string, list and Rx
 * utilities. Most keep no state and act only on the receiver and the arguments. The session
 * helpers treat a session as running while its end time is later than the current time, and use
 * that both to test one session and to order a list.
 */
package io.parking.core.ui

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.transition.Scene
import androidx.transition.Transition
import androidx.transition.TransitionInflater
import androidx.transition.TransitionManager

import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyRecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.jakewharton.rxbinding2.view.clicks
import com.passportparking.mobile.goparkcity.R

import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import io.parking.core.ViewIds
import io.parking.core.data.lineitem.LineItem
import io.parking.core.data.session.Session
import io.parking.core.ui.history.HistoryAdapter
import io.parking.core.ui.animation.formatCurrency
import io.parking.core.ui.animation.formatTime
import io.parking.core.ui.animation.currentLocale
import io.parking.core.utils.NtpTimeProvider

import java.util.concurrent.TimeUnit

import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.TextStyle

/**
 * Emits only the first click in each window and drops taps within throttleIntervalMillis of it, so
 * a double tap inside the default second fires once.
 */
fun View.throttledClicks(throttleIntervalMillis: Long = 1000L): Observable<Unit> =
        clicks().throttleFirst(throttleIntervalMillis, TimeUnit.MILLISECONDS)


// Uses the largest unit that applies: a date once a day or more is left, else hours, minutes or seconds.
fun OffsetDateTime.getDestructuredDurationString(context: Context, to: OffsetDateTime): String {
    val res = context.resources
    // Absolute difference in seconds, so which instant comes first does not matter.
    val diff = Math.abs(to.toEpochSecond() - toEpochSecond())
    // These three constants are 60, 60 and 24. They are divisors that peel off minutes, hours and
    // days, and each remaining value is what is left over inside the next larger unit.
    val oneMinute = TimeUnit.MINUTES.toSeconds(1)
    val oneHour = TimeUnit.HOURS.toMinutes(1)
    val oneDay = TimeUnit.DAYS.toHours(1)
    val minutes = diff / oneMinute
    val hours = minutes / oneHour
    val days = hours / oneDay
    val destructuredRemainingMinutes = minutes % oneMinute
    val destructuredRemainingHours = hours % oneDay
    val destructuredRemainingSeconds = diff % oneMinute
    // Each plural form is chosen from the remaining component it labels, so the unit word agrees
    // with the number shown beside it.
    val hourStr = res.getQuantityString(R.plurals.hrStr, destructuredRemainingHours.toInt())
    val minuteStr = res.getQuantityString(R.plurals.minuteStr, destructuredRemainingMinutes.toInt())
    val secStr = res.getQuantityString(R.plurals.secStr, destructuredRemainingSeconds.toInt())
    // Traced: 3725 s gives 62 minutes, 1 hour and 0 days, with 1 h 2 min 5 s left over, so the
    // hours branch applies. 300 s leaves 5 minutes and 0 seconds and hits the minutes-and-seconds
    // branch. 45 s falls through to seconds only.
    return when {
        // Once a day or more separates the two instants, the text shows the target's month and day
        // of month instead of a duration.
        days > 0 -> res.getString(R.string.time_left_month_day,
                to.month.getDisplayName(TextStyle.SHORT, currentLocale(context)).capitalize(),
                to.dayOfMonth)
        hours in 1..23 -> res.getString(R.string.time_left_hrs_mins, destructuredRemainingHours, hourStr, destructuredRemainingMinutes, minuteStr)
        destructuredRemainingMinutes in 10..59 -> res.getString(R.string.time_left_mins, destructuredRemainingMinutes, minuteStr)
        destructuredRemainingMinutes in 1..9  -> res.getString(R.string.time_left_mins_secs, destructuredRemainingMinutes, minuteStr, destructuredRemainingSeconds, secStr)
        else -> res.getString(R.string.time_left_secs, destructuredRemainingSeconds, secStr)
    }
}

/**
 * Does nothing without an activity. With no transition id it enters the scene at once; otherwise
 * it inflates the transition, attaches the optional listener and animates into the scene.
 */
fun Scene.transition(activity: Activity?, transitionId: Int?, listener: Transition.TransitionListener? = null) {
    if (activity != null) {
        when (transitionId) {
            null -> enter()
            else -> {
                val transition = TransitionInflater.from(activity).inflateTransition(transitionId)

                if (listener != null) transition.addListener(listener)

                TransitionManager.go(this, transition)
            }
        }
    }
}

/**
 * Short weekday name of the start time in the current locale, upper-cased.
 */
fun Session.getWeekday(context: Context): String = startTime.dayOfWeek.getDisplayName(TextStyle.SHORT, currentLocale(context)).toUpperCase()

/**
 * Formats the session total in the session's own currency for the given language and country.
 */
fun Session.getCost(language: String, country: String): String = formatCurrency(total, currency, language, country)

/**
 * Active only while the end lies strictly after the time from NtpTimeProvider; a session ending
 * exactly now is not active.
 */
fun Session.isActive(): Boolean =
        endTime > NtpTimeProvider.now()

/**
 * The history style shows a space number or an address; the plain style shows locationPhrase with
 * the zone number.
 */
fun bindSessionItem(itemView: View,
                    data: Session,
                    language: String,
                    country: String,
                    locationPhrase: String,
                    showUnderline: Boolean,
                    events: PublishSubject<HistoryAdapter.Event>?,
                    showHistoryStyle: Boolean) {
    (itemView.findViewById<TextView>(ViewIds.listItemCost)).text = data.getCost(language, country)
    (itemView.findViewById<TextView>(ViewIds.historyListWeekDay)).text = data.getWeekday(itemView.context)
    (itemView.findViewById<TextView>(ViewIds.startTime)).text = formatTime(data.startTime, context = itemView.context)
    (itemView.findViewById<TextView>(ViewIds.historyListMonthDayNumber)).text = "${data.startTime.dayOfMonth}"

    if (showHistoryStyle) {
        (itemView.findViewById<TextView>(ViewIds.zoneNumber)).text = if (data.zone.type == "space") {
            // Zones of type "space" show the booked space number; every other zone type shows the
            // zone's address.
            itemView.context.getString(R.string.space_number, data.space?.number)
        } else {
            data.zone.location.address
        }
    } else {
        (itemView.findViewById<TextView>(ViewIds.zoneNumber)).text = itemView.context.getString(R.string.location_type_zone_number, locationPhrase, data.zone.number)
    }

    // Only hides the divider; passing true leaves its current visibility as it is.
    if (!showUnderline) {
        itemView.findViewById<View>(ViewIds.underline).visibility = View.GONE
    }

    // Without an event subject the row gets no click listener; with one, each tap publishes
    // ROW_TAP with this session's id.
    if (events != null) {
        itemView.findViewById<LinearLayout>(ViewIds.rowContainer)
                .setOnClickListener {
                    events.onNext(HistoryAdapter.Event(HistoryAdapter.EventType.ROW_TAP, data.id))
                }
    }
}

/**
 * Lets `disposables.addDisposable(x)` accept a null result without a separate check.
 */
fun CompositeDisposable.addDisposable(disposable: Disposable?) {
    if (disposable != null) add(disposable)
}

// Short-unit variant of getDestructuredDurationString.
fun OffsetDateTime.getDestructuredDuration(context: Context, to: OffsetDateTime): String {
    // Same arithmetic and branch order as getDestructuredDurationString; only the plural and
    // string resources differ.
    val res = context.resources
    val diff = Math.abs(to.toEpochSecond() - this.toEpochSecond())
    val oneMinute = TimeUnit.MINUTES.toSeconds(1)
    val oneHour = TimeUnit.HOURS.toMinutes(1)
    val oneDay = TimeUnit.DAYS.toHours(1)
    val minutes = diff / oneMinute
    val hours = minutes / oneHour
    val days = hours / oneDay
    val destructuredRemainingMinutes = minutes % oneMinute
    val destructuredRemainingHours = hours % oneDay
    val destructuredRemainingSeconds = diff % oneMinute
    val hourStr = res.getQuantityString(R.plurals.hrStrShort, destructuredRemainingHours.toInt())
    val minuteStr = res.getQuantityString(R.plurals.minuteStrShort, destructuredRemainingMinutes.toInt())
    val secStr = res.getQuantityString(R.plurals.secStrShort, destructuredRemainingSeconds.toInt())
    return when {
        days > 0 -> res.getString(R.string.time_left_month_day_short,
                to.month.getDisplayName(TextStyle.SHORT, currentLocale(context)).capitalize(),
                to.dayOfMonth)
        hours in 1..23 -> res.getString(R.string.time_left_hrs_mins_short, destructuredRemainingHours, hourStr, destructuredRemainingMinutes, minuteStr)
        destructuredRemainingMinutes in 10..59 -> res.getString(R.string.time_left_mins_short, destructuredRemainingMinutes, minuteStr)
        destructuredRemainingMinutes in 1..9  -> res.getString(R.string.time_left_mins_secs_short, destructuredRemainingMinutes, minuteStr, destructuredRemainingSeconds, secStr)
        else -> res.getString(R.string.time_left_secs_short, destructuredRemainingSeconds, secStr)
    }
}

fun View.setVisible() {
    // Sets visibility only when it is not already VISIBLE.
    if (visibility != View.VISIBLE) {
        visibility = View.VISIBLE
    }
}

fun <T> MutableList<T>.prependAll(elements: List<T>) {
    // Inserts at the front and keeps the given order: [c] with [a, b] prepended becomes [a, b, c].
    addAll(0, elements)
}

fun AppBarLayout.setAppBarDragging(dragging: Boolean) {
    // The cast requires the app bar's parent to be a CoordinatorLayout; any other layout params
    // type throws ClassCastException.
    val flAppBarLayoutParams =
            layoutParams as CoordinatorLayout.LayoutParams
    // Each call installs a new behavior in place of any earlier one, and its drag callback returns
    // the captured flag.
    val appBarLayoutBehavior = AppBarLayout.Behavior()
    appBarLayoutBehavior.setDragCallback(
        object : AppBarLayout.Behavior.DragCallback() {
            override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                return dragging
            }
        }
    )
    flAppBarLayoutParams.setBehavior(appBarLayoutBehavior)
}

fun Editable.toStringOrNull(): String? {
    val result = toString()
    // An empty field and the literal text "null" both map to null.
    return if (result.isEmpty() || result == "null")  null else result
}

/**
 * Removes every character matched by \s, so "AB 12 3" becomes "AB123".
 */
fun String.removeWhiteSpace() = replace("\\s".toRegex(), "")

/**
 * Maps a line item type to a localized label; any type not listed, including a different casing,
 * gets the fee_other label.
 */
fun LineItem.displayValue(context: Context): String = when (type) {
    "convenience" -> context.getString(R.string.fee_convenience)
    "validation" -> context.getString(R.string.fee_validation)
    "fee" -> context.getString(R.string.fee_parking)
    "sms" -> context.getString(R.string.fee_sms)
    "tax" -> context.getString(R.string.fee_tax)
    "surcharge" -> context.getString(R.string.fee_surcharge)
    "original" -> context.getString(R.string.fee_original)
    else -> context.getString(R.string.fee_other)
}

inline fun EpoxyRecyclerView.withModels(crossinline buildModelsCallback: EpoxyController.() -> Unit) {
    // The callback must be crossinline because it runs inside the anonymous controller's
    // buildModels and not in this function's body; models are built as soon as the controller is
    // set.
    setControllerAndBuildModels(object : EpoxyController() {
        override fun buildModels() {
            buildModelsCallback()
        }
    })
}

fun describeBundle(message: String, bundle: Bundle): String {
    // Each key goes on its own line as "key: value " inside braces, so message "args" with key a =
    // 1 gives "args: \n{\na: 1 \n}".
    return "${message}: \n{" + bundle.keySet().fold("") { acc, it ->
        acc + "\n$it: ${bundle.get(it)} "
    } + "\n}"
}

fun View.setGone() {
    // Sets visibility only when it is not already GONE.
    if (visibility != View.GONE) {
        visibility = View.GONE
    }
}

// Sessions still running come first, soonest to end first; ended ones follow, latest end first.
fun List<Session>.sortActiveSessions(count: Int): List<Session> {
    // Compares against the device clock, read again for each session; a session counts as active
    // when its end is after the current second.
    val activeList = mutableListOf<Session>()
    for (session in this) {
        if (session.endTime.toEpochSecond() - OffsetDateTime.now().toEpochSecond() > 0)
            activeList.add(session)
    }
    // The comparator subtracts end times, giving a negative result when the first ends earlier, so
    // active sessions sort ascending by end.
    val sortedActiveList = activeList.sortedWith(Comparator { first, second ->
        (first.endTime.toEpochSecond() - second.endTime.toEpochSecond()).toInt()
    })

    val inactiveList = mutableListOf<Session>()
    for (session in this) {
        // The complementary test (end at or before now) collects the sessions that have ended.
        if (session.endTime.toEpochSecond() - OffsetDateTime.now().toEpochSecond() <= 0)
            inactiveList.add(session)
    }
    // With the operands swapped, ended sessions sort descending, so the one that ended most
    // recently comes first.
    val sortedInactiveList = inactiveList.sortedWith(Comparator { first, second ->
        (second.endTime.toEpochSecond() - first.endTime.toEpochSecond()).toInt()
    })
    return sortedActiveList + sortedInactiveList
}
