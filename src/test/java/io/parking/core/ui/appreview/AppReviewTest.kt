package io.parking.core.ui.appreview

import io.parking.core.data.DataStack
import io.parking.core.ui.aftersession.parkAndPay
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.OffsetDateTime

/** The app-review prompt (job 11), reached after the fifth purchase, two days after the last prompt. */
@RunWith(RobolectricTestRunner::class)
class AppReviewTest {
    private val stack = DataStack()

    @After
    fun close() = stack.close()

    @Test
    fun theFifthPurchaseInANonSmsZoneAsksForAReviewAndKeepsTheAnswer() {
        AppReviewPreferences(stack.preferences).apply {
            sessionCount = 4
            lastInstantAsked = OffsetDateTime.now().minusDays(3).toEpochSecond()
        }
        stack.parkAndPay("1002", duration = null)   // a garage without shortcuts: its 30-minute minimum
        // the stand-in support SDK answers its rate alert as dismissed: kept as "not now" (this version asked)
        val asked = stack.preferences.all.filterKeys { it.startsWith("appreview_versions") }.values
        assertEquals(asked.toString(), 1, asked.size)
    }
}
