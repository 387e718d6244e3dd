package io.parking.core.ui.aftersession

import android.app.Activity
import io.parking.core.R
import io.parking.core.ViewIds
import io.parking.core.data.DataStack
import io.parking.core.data.session.card
import io.parking.core.data.session.vehicle
import io.parking.core.ui.click
import io.parking.core.ui.findparking.openTabsLocated
import io.parking.core.ui.follow
import io.parking.core.ui.keyIn
import io.parking.core.ui.press
import io.parking.core.ui.shows
import io.parking.core.ui.smssettings.SmsPreferencesController
import io.parking.core.ui.tap
import io.parking.core.ui.texts
import io.parking.core.ui.widgets.LoadingButton
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** From the tabs: zone [zone], vehicle ABC123, the rate shortcut [duration] (if any, else the zone's minimum), park, then pays with the card ending 1111; returns the park activity. */
fun DataStack.parkAndPay(zone: String, duration: String? = "1 hr"): Activity {
    // The vehicle and card are added before the new-session button is pressed, so the park screen
    // lists ABC123 and the payment list holds Visa - 1111.
    val tabs = openTabsLocated()
    vehicle("ABC123")
    card()
    tabs.findViewById<LoadingButton>(ViewIds.newSession).button!!.performClick()
    val park = tabs.follow()
    // Each digit is keyed on its own, then "confirm": "1001" becomes "1", "0", "0", "1",
    // "confirm".
    park.keyIn(zone.map { it.toString() } + "confirm")
    park.tap("ABC123")
    // A null duration taps nothing, so the zone's minimum stays selected.
    duration?.let { park.tap(it) }
    park.press(ViewIds.parkButton)
    park.click(R.id.paymentSelector)
    park.tap("Visa - 1111")
    park.press(R.id.confirmButton)
    return park
}

/** After a purchase: the SMS-preferences prompt, or nothing, as the zone and the user's settings decide. */
@RunWith(RobolectricTestRunner::class)
class AfterPurchaseTest {
    private val stack = DataStack()

    @After
    fun close() = stack.close()

    @Test
    fun aPurchaseInAnSmsZoneOffersTheSmsPreferencesAndClosesTheConfirmation() {
        val park = stack.parkAndPay("1001")   // an SMS zone; a new user has set no SMS preferences
        park.shows<SmsPreferencesController>()
        // The confirm screen's "Total" must be gone, showing the purchase closed it before the
        // prompt.
        assertTrue(park.texts().toString(), park.texts().none { it == "Total" })
    }

    @Test
    fun aPurchaseWithNoPromptDueClosesTheCreateSessionScreen() {
        val park = stack.parkAndPay("1002", duration = null)   // a garage without SMS; a new user's review is not due
        // The activity finishing means it closed itself with no prompt in between.
        assertTrue(park.isFinishing)
    }
}
