/*
 * Returns the seconds left until the session's endTime by the network clock, never below zero.
 */
@file:JvmName("SessionKt")

package io.parking.core.data.session

import io.parking.core.utils.NtpTimeProvider

fun Session.timeRemaining(): Long {
    val deltaSeconds = this.endTime.toEpochSecond() - NtpTimeProvider.getNetworkTimeMillis() / 1000
    return 0L.coerceAtLeast(deltaSeconds)
}
