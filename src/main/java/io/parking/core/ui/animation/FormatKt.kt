/*
 * Top-level formatting helpers for the parking screens: end times and "park until" labels built
 * from a start time plus a minute count, clock and date text in a chosen zone, currency amounts,
 * metric and imperial distances, bold search highlights and small input checks. The time helpers
 * follow one path. A nullable zone name becomes a ZoneId, falling back to the system default on
 * null. The end instant is moved into that zone, and " (z)" is appended only when
 * isDifferentFromSystemOffset finds that zone's offset differs from the device's. Both distance
 * helpers round through roundTo, and both currency helpers build their formatter with
 * currencyInLocale.
 */
package io.parking.core.ui.animation

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.format.DateFormat
import android.text.style.StyleSpan
import android.util.Patterns
import com.passportparking.mobile.goparkcity.R
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import kotlin.math.roundToInt
import org.threeten.bp.Duration
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * Shifts startTime by duration minutes and renders only the clock time, with a zone label when
 * offsets differ; an unknown zone name makes ZoneId.of throw.
 */
fun formatEndTime(
    context: Context,
    locale: Locale,
    duration: Long,
    startTime: OffsetDateTime,
    timeZone: String?
): String {
    val zoneId = if (timeZone == null) ZoneId.systemDefault() else ZoneId.of(timeZone)
    return formatTime(startTime.plusMinutes(duration), context, zoneId, displayTimeZone = true)
}

fun formatParkUntil(
    context: Context,
    duration: Long,
    startTime: OffsetDateTime,
    timeZone: String?
): Pair<String, String> {
    val zoneId = if (timeZone == null) ZoneId.systemDefault() else ZoneId.of(timeZone)
    // Under 1440 minutes the label comes from formatParkDuration; at 1440 or more it is the end
    // date in "MMM d" form inside park_until, so 2880 minutes from the 3rd shows the 5th.
    val untilString =
        if (duration < Duration.ofDays(1).toMinutes()) {
            formatParkDuration(context, duration)
        } else {
            val endDate =
                formatDateString(
                    "MMM d",
                    DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(startTime.plusMinutes(duration)),
                    zoneId
                )
            context.getString(R.string.park_until, endDate)
        }
    val endTime = formatTime(startTime.plusMinutes(duration), context, zoneId, true)
    return Pair(untilString, endTime)
}

/**
 * Splits minutes into hours and remainder: 90 gives "1 hr 30 min", 45 gives "45 min" and 120 gives
 * "2 hr 0 min"; negative input has hrs ≤ 0, so it takes the minutes-only branch.
 */
fun formatParkDuration(context: Context, duration: Long): String {
    val hrs = duration / 60
    val mins = duration % 60
    val durationString = if (hrs <= 0) "$mins min" else "$hrs hr $mins min"
    return context.resources!!.getString(R.string.park_duration_for, durationString)
}

/**
 * Parses ISO offset text, moves the same instant into timeZone and formats it with outPattern in
 * locale; non-ISO text makes parse throw.
 */
fun formatDateString(outPattern: String = "h a",
                     dateString: String, timeZone: ZoneId = ZoneId.systemDefault(), locale: Locale = Locale.getDefault()): String {
    val date = ZonedDateTime.ofInstant(OffsetDateTime.parse(dateString).toInstant(), timeZone)
    val formatter = DateTimeFormatter.ofPattern(outPattern, locale)
    return formatter.format(date)
}

/**
 * Picks a 24-hour or 12-hour pattern from the device setting and lowercases the result, so "3:05
 * PM (EST)" becomes "3:05 pm (est)".
 */
fun formatTime(date: OffsetDateTime, context: Context, zoneId: ZoneId = ZoneId.systemDefault(), displayTimeZone: Boolean = false): String {
    var pattern = if (DateFormat.is24HourFormat(context)) "HH:mm" else "h:mm a"
    if (isDifferentFromSystemOffset(zoneId, date) && displayTimeZone) pattern += " (z)"
    val time = date.atZoneSameInstant(zoneId)
    val formatted: String
    if (DateFormat.is24HourFormat(context)) {
        formatted = time.format(DateTimeFormatter.ofPattern(pattern))
    } else {
        formatted = time.format(DateTimeFormatter.ofPattern(pattern))
    }

    return formatted.toLowerCase()
}

fun formatZonedDateTime(date: OffsetDateTime, context: Context, zoneId: ZoneId): String {
    val pattern = if (DateFormat.is24HourFormat(context)) "EEE, MMM d, HH:mm" else "EEE, MMM d, h:mm a"
    val time = date.atZoneSameInstant(zoneId)
    val patternWithZ = if (isDifferentFromSystemOffset(zoneId, date)) "$pattern (z)" else pattern

    return time.format(DateTimeFormatter.ofPattern(patternWithZ))
}

/**
 * Compares offsets at that instant rather than zone ids, so another zone sharing the device's
 * offset at that moment counts as equal, while zones with different daylight-saving rules may
 * differ only part of the year.
 */
fun isDifferentFromSystemOffset(zoneId: ZoneId, date: OffsetDateTime): Boolean {
    val instant = date.toInstant()
    val offset = zoneId.rules.getOffset(instant)
    return offset != ZoneId.systemDefault().rules.getOffset(instant)
}

fun formatCurrency(amount: Float, currency: String, language: String, country: String): String {
    return currencyInLocale(currency, language, country).format(amount)
}

fun formatCurrencyForContext(amount: Float, currency: String, context: Context): String {
    return currencyInLocale(currency, getLanguageCode(context), getCountryCode(context)).format(amount)
}

/**
 * Exact multiples of 1000 print the float quotient, so 2000 gives "2.0 km". Otherwise, under 100 m
 * prints rounded meters, so 50 gives "50 m", and larger values print one-decimal km, so 1540 gives
 * "1.5 km".
 */
fun formatDistanceMetric(distanceInMeters: Float): String {
    return if (distanceInMeters.toInt() % 1000 == 0) {
        "${distanceInMeters / 1000} km"
    } else {
        val kmRead = "${roundTo((distanceInMeters / 1000).toDouble(), 1)} km"
        if (distanceInMeters / 1000 < .1)
            "${distanceInMeters.roundToInt()} m"
        else
            kmRead
    }
}

/**
 * Converts at 3.281 ft per meter: whole-mile foot counts print integer miles, under 0.1 mi prints
 * rounded feet (100 m is 328.1 ft, shown "328 ft"), otherwise one-decimal miles.
 */
fun formatDistanceImperial(distanceInMeters: Float): String {
    val feet = 3.281 * distanceInMeters
    return if (feet.toInt() % 5280 == 0) {
        "${(feet / 5280).toInt()} mi"
    } else {
        val miRead = "${roundTo(feet / 5280, 1)} mi"
        if (feet / 5280 < .1)
            "${feet.roundToInt()} ft"
        else
            miRead
    }
}

/**
 * Scales by 10^decimalPoints and uses Math.rint, which rounds halves to even: roundTo(1.25, 1)
 * scales to 12.5, rints to 12.0 and returns 1.2.
 */
fun roundTo(number: Double, decimalPoints: Int): Double {
    var roundFactor = 1.0
    repeat(decimalPoints) {
        roundFactor *= 10.0
    }
    return Math.rint(number * roundFactor) / roundFactor
}

fun Iterable<String>.filterBlank(): List<String> {
    return filter { it.isNotBlank() }
}

/**
 * Bolds only the first case-insensitive occurrence of matched; blank or absent matches return the
 * text unstyled.
 */
fun highlightMatch(source: String, matched: String): SpannableStringBuilder {
    val spannable = SpannableStringBuilder(source)

    if (matched.isBlank()) {
        return spannable
    }

    val start = source.indexOf(matched, ignoreCase = true)
    val end = start + matched.length

    if (start >= 0 && end - 1 >= start) {
        spannable.setSpan(
            StyleSpan(Typeface.BOLD),
            start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    return spannable
}

/**
 * Accepts only non-empty strings of ASCII letters and digits; spaces, hyphens and accented letters
 * fail.
 */
fun isAlphanumeric(code: String): Boolean {
    val regex = "^[a-zA-Z0-9]+$".toRegex()
    return code.isNotEmpty() && code.matches(regex)
}

/**
 * The locale sets symbol placement and separators while currencyCode sets the currency itself; an
 * unknown code makes Currency.getInstance throw IllegalArgumentException.
 */
fun currencyInLocale(
    currencyCode: String,
    language: String,
    country: String = "",
    variant: String = ""
): NumberFormat {
    val currencyFormat: NumberFormat = NumberFormat.getCurrencyInstance(Locale(language, country, variant))
    currencyFormat.currency = Currency.getInstance(currencyCode)
    return currencyFormat
}

/**
 * Checks if the provided sequence is a valid email
 * Runs the Paterns Email match against it
 * Returns true if valid email, false otherwise
 */
fun CharSequence?.isValidEmail(): Boolean {
    // A null receiver yields false instead of throwing.
    return this?.let { Patterns.EMAIL_ADDRESS.matcher(it).matches() } ?: false
}
