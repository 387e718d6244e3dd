package io.parking.core.utils

import android.app.Application

import e.b.f_2
import timber.log.Timber

import org.threeten.bp.Instant
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneOffset

object NtpTimeProvider {

    fun start(application: Application) {
        f_2.d.a(application)
    }

    /**
     * Uses network time when f_2.d.a() returns a non-null value, otherwise falls back to the
     * device clock, which the user can change.
     */
    fun getNetworkTimeMillis(): Long {
        return f_2.d.a()?.toLong()?.also {
            Timber.d("NTP Time Available. $it")
        } ?: System.currentTimeMillis().also {
            Timber.d("NTP Time Unavailable. Falling back to system time. ")
        }
    }

    private fun toOffsetDateTime(timeInMillis : Long): OffsetDateTime {
        return OffsetDateTime.ofInstant(Instant.ofEpochMilli(timeInMillis), ZoneOffset.UTC)
    }

    /**
     * Always expressed in UTC (offset zero), whatever the device time zone is.
     */
    fun now(): OffsetDateTime = toOffsetDateTime(getNetworkTimeMillis()).also {
        Timber.d("Current DateTime: $it")
    }

}
