package io.parking.core.data

import java.util.concurrent.TimeUnit

/** How long a cached row stays valid: rows updated before [minValidTime] are stale. */
enum class CachePolicy(private val validMillis: Long) {
    SECOND(TimeUnit.SECONDS.toMillis(1)),
    MINUTE(TimeUnit.MINUTES.toMillis(1)),
    DAY(TimeUnit.DAYS.toMillis(1)),
    WEEK(TimeUnit.DAYS.toMillis(7)),
    DAYS_30(TimeUnit.DAYS.toMillis(30));

    /**
     * The clock is read on each call. Example: DAY at 1,000,000,000,000 ms gives 999,913,600,000.
     */
    fun minValidTime(): Long = System.currentTimeMillis() - validMillis
}
