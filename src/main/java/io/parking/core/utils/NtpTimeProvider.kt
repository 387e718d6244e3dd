/*
 * Holds one process-wide Kronos clock that syncs against the host in the ntpHost string resource,
 * and gives the current time as epoch millis or as a UTC OffsetDateTime. start must run before
 * network time is available. Until it runs, or until the background sync finishes, callers get the
 * device clock.
 */
package io.parking.core.utils

import android.app.Application

import com.lyft.kronos.AndroidClockFactory
import com.lyft.kronos.KronosClock
import com.passportparking.mobile.goparkcity.R
import timber.log.Timber

import org.threeten.bp.Instant
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneOffset

object NtpTimeProvider {
    private var clock: KronosClock? = null

    fun start(application: Application) {
        clock = AndroidClockFactory.createKronosClock(application, null, listOf(application.getString(R.string.ntpHost)))
            .also { it.syncInBackground() }
    }

    /**
     * Uses network time when the NTP clock has synced, otherwise falls back to the
     * device clock, which the user can change.
     */
    fun getNetworkTimeMillis(): Long {
        return clock?.getCurrentNtpTimeMs()?.toLong()?.also {
            Timber.d("NTP Time Available. $it")
        } ?: System.currentTimeMillis().also {
            Timber.d("NTP Time Unavailable. Falling back to system time. ")
        }
    }

    private fun toOffsetDateTime(timeInMillis : Long): OffsetDateTime {
        // Uses a fixed UTC offset, so the result does not follow the device's time zone.
        return OffsetDateTime.ofInstant(Instant.ofEpochMilli(timeInMillis), ZoneOffset.UTC)
    }

    fun now(): OffsetDateTime = toOffsetDateTime(getNetworkTimeMillis()).also {
        Timber.d("Current DateTime: $it")
    }

}
