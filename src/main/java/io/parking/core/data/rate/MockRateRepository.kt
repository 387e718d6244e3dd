/*
 * Supplies one hard-coded Rate through a single LiveData, and the result does not depend on the
 * arguments callers pass. The Rate is rebuilt each time the LiveData becomes active and is wrapped
 * in Resource.success. Its block times are laid end to end from the current clock, so each rebuild
 * shifts them. Both getters return the same LiveData instance, so every observer shares its value.
 */
package io.parking.core.data.rate

import androidx.lifecycle.LiveData
import io.parking.core.data.Resource
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter

class MockRateRepository {

    /**
     * onActive runs each time the number of active observers goes from zero to one, so a new Rate
     * with new times is built at each such change rather than once. postValue hands the value to
     * the main thread, so observers receive it after the current main-thread work finishes, not
     * immediately.
     */
    private val data = object : LiveData<Resource<Rate>>() {
        override fun onActive() {
            postValue(Resource.success(getMockRateData()))
        }
    }

    /**
     * Starting from the current time T, the first chain's blocks run from T to T+2h, then to
     * T+2d2h, then to T+2d3h. The second and third chains each add 6h, ending at T+2d15h. The last
     * chain's closed block adds 1m and its undefined block adds 1h, ending at T+2d16h1m. Only the
     * first chain sets maximumPrice. timeout reads the clock again, so it can trail T slightly.
     * The 3900 seconds to recharge come to 65 minutes.
     */
    private fun getMockRateData(): Rate {
        // Each block starts where the previous one ended; t0 moves on to every end time.
        var t0 =
            OffsetDateTime.now()
        // Kotlin evaluates named arguments in the order they are written, so startTime formats t0
        // before endTime's also block moves it forward. Swapping the two arguments would give
        // every block a zero-length span that starts at its own end.
        return Rate(
            charges = listOf(
                Rate.BlockChain(
                    maximumPrice = 7F,
                    blocks = listOf(
                        Rate.Block(
                            createSmsText = "Free",
                            createEmailText = "Free",
                            rateValueType = "free",
                            price = 0F,
                            startTime = t0.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME),
                            endTime = t0.plusHours(2L).also { t0 = it }
                                .format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
                        ),
                        Rate.Block(
                            createSmsText = "$5",
                            createEmailText = "$5",
                            rateValueType = "flat",
                            price = 5F,
                            startTime = t0.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME),
                            endTime = t0.plusDays(2L).also { t0 = it }
                                .format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
                        ),
                        Rate.Block(
                            createSmsText = "$2",
                            createEmailText = "$2",
                            rateValue = 15,
                            rateValueType = "variable",
                            price = 0.5F,
                            startTime = t0.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME),
                            endTime = t0.plusHours(1L).also { t0 = it }
                                .format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
                        )
                    ),
                    program = "standard"
                ),
                Rate.BlockChain(
                    blocks = listOf(
                        Rate.Block(
                            createSmsText = "$10",
                            createEmailText = "$10",
                            rateValueType = "flat",
                            price = 10F,
                            startTime = t0.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME),
                            endTime = t0.plusHours(6L).also { t0 = it }
                                .format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
                        )
                    ),
                    program = "standard"
                ),
                Rate.BlockChain(
                    blocks = listOf(
                        Rate.Block(
                            createSmsText = "$10",
                            createEmailText = "$10",
                            rateValueType = "flat",
                            price = 10F,
                            startTime = t0.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME),
                            endTime = t0.plusHours(6L).also { t0 = it }
                                .format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
                        )
                    ),
                    program = "standard"
                ),
                Rate.BlockChain(
                    blocks = listOf(
                        Rate.Block(
                            createSmsText = "Check Signage",
                            createEmailText = "Check Signage",
                            rateValueType = "closed",
                            startTime = t0.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME),
                            endTime = t0.plusMinutes(1L).also { t0 = it }
                                .format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
                        ),
                        Rate.Block(
                            createSmsText = "Check Signage",
                            createEmailText = "Check Signage",
                            rateValueType = "undefined",
                            startTime = t0.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME),
                            endTime = t0.plusHours(1L).also { t0 = it }
                                .format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
                        )
                    ),
                    program = "standard"
                )
            ),
            shortcuts = listOf(Rate.Shortcut(
                label = "Test shortcut",
                displayName = "1h3m",
                sessionId = "1h3m",
                sessionDuration = 63L,
                displayPrice = 1F)),
            timeZone = "America/New_York",
            timeout = OffsetDateTime.now(),
            timeRemainingSeconds = 0L,
            timeRemainingToRechargeSeconds = 3900L
        )
    }

    /**
     * Every call returns the same shared LiveData, so every zone, type and vehicle receives the
     * one built Rate.
     */
    fun getRateForZone(
        zoneId: Long,
        type: Rate.Type,
        vehicleId: Long
    ): LiveData<Resource<Rate>> {
        return data
    }

    /**
     * This returns the same instance as getRateForZone, so session observers and zone observers
     * share one value and one rebuild on activation.
     */
    fun getRateForSession(sessionId: Long): LiveData<Resource<Rate>> {
        return data
    }
}
