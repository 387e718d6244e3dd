package io.parking.core.ui.appreview

import android.content.Intent
import com.helpshift.support.Support
import io.parking.core.data.DataStack
import io.parking.core.ui.aftersession.parkAndPay
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.OffsetDateTime

/** The app-review prompt, reached after the fifth purchase, two days after the last prompt. */
@RunWith(RobolectricTestRunner::class)
class AppReviewTest {
    private val stack = DataStack()

    @After
    fun close() {
        // rateAlertAnswer is static, so it is put back to 3 after each test, or the 0 set below
        // would carry into later tests.
        Support.rateAlertAnswer = 3
        stack.close()
    }

    @Test
    fun theFifthPurchaseInANonSmsZoneAsksForAReviewAndRateOpensTheStoreListing() {
        AppReviewPreferences(stack.preferences).apply {
            // Four earlier purchases, so the one below is the fifth.
            sessionCount = 4
            // Three days back clears the two-day gap since the last prompt.
            lastInstantAsked = OffsetDateTime.now().minusDays(3).toEpochSecond()
        }
        Support.rateAlertAnswer = 0   // the user takes "rate" on the support SDK's alert
        stack.parkAndPay("1002", duration = null)   // a garage without shortcuts: its 30-minute minimum
        // Keys are matched by prefix, and exactly one such preference must exist and hold true.
        val reviewed = stack.preferences.all.filterKeys { it.startsWith("appreview_user_reviewed") }.values
        assertEquals(listOf(true), reviewed.toList())
        val store = shadowOf(stack.app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=com.passportparking.mobile.goparkcity", store.dataString)
    }
}
