/*
 * Exercises the SMS preferences for a user who signed up by e-mail. smsScreen reaches them from a
 * parked session's detail through the SMS alerts tile. The tests check what is saved to the user
 * row, the error for a missing number, and the fragment shown over the tabs after a quick park.
 * One DataStack per test instance is closed after each test.
 */
package io.parking.core.ui.smssettings

import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.FragmentActivity
import io.parking.core.ui.activesession.quickPark
import io.parking.core.ui.findparking.parkedAgain
import io.parking.core.ui.follow
import io.parking.core.ui.openTabsSignedIn
import io.parking.core.ui.onboarding.signUpByEmail
import io.parking.core.ui.press
import io.parking.core.ui.settle
import io.parking.core.R
import io.parking.core.ViewIds
import io.parking.core.data.DataStack
import io.parking.core.data.offMain
import io.parking.core.data.user.SmsPreferences
import io.parking.core.ui.click
import io.parking.core.ui.detailpicker.SessionDetailController
import io.parking.core.ui.detailpicker.openCard
import io.parking.core.ui.detailpicker.openParked
import io.parking.core.ui.detailpicker.tapTile
import io.parking.core.ui.screenView
import io.parking.core.ui.shows
import io.parking.core.ui.tap
import io.parking.core.ui.texts
import io.parking.core.ui.findparking.texts
import io.parking.core.ui.type
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** SMS receipts and reminders of a user who signed up by e-mail, from the session detail's SMS tile. */
@RunWith(RobolectricTestRunner::class)
class SmsPreferencesTest {
    private val stack = DataStack()
    private val app = stack.app

    @After
    fun close() = stack.close()

    private fun smsScreen() = stack.openParked(email = "ann@example.com").first.openCard().apply {
        tapTile(app.getString(R.string.sms_alerts))
        shows<SmsPreferencesController>()
    }

    /**
     * findViewById returns null when the id is not in the current screen view, and the caller's
     * isChecked then throws.
     */
    private fun android.app.Activity.switch(id: Int) = screenView().findViewById<SwitchCompat>(id)

    @Test
    fun mobileNumberFromAnotherCountryAndTheSwitchesAreSavedToTheUser() {
        val sms = smsScreen()
        // Both switches start on.
        assertTrue(sms.switch(ViewIds.swReceipts).isChecked && sms.switch(ViewIds.swReminders).isChecked) // the zone's defaults
        sms.click(ViewIds.selectCountryLayout)
        sms.tap("Canada")
        sms.type(ViewIds.phoneNumberEditText, "4165550123")
        // One click turns receipts off while reminders stay on, so the saved preferences are
        // DISABLED and ENABLED.
        sms.switch(ViewIds.swReceipts).performClick()
        sms.click(ViewIds.btnConfirm)
        sms.shows<SessionDetailController>()
        // The user is read through offMain, since Room rejects queries on the main thread by
        // default.
        val user = offMain { stack.db.userDao().getUser() }!!
        assertTrue(user.phone, user.phone!!.endsWith("14165550123"))      // sent without "+": the layout gives no prePrefix
        assertEquals(SmsPreferences.DISABLED, user.userSettings.smsReceiptPrefs)
        assertEquals(SmsPreferences.ENABLED, user.userSettings.smsReminderPrefs)
    }

    @Test
    fun remindersWithoutANumberShowTheNumberRequiredError() {
        val sms = smsScreen()
        // Confirming with reminders on and no number keeps the preferences screen open and shows
        // the required-number error.
        sms.click(ViewIds.btnConfirm)
        sms.shows<SmsPreferencesController>()
        assertTrue(sms.texts().toString(), sms.texts().contains(app.getString(R.string.sms_mobile_num_required_error)))
    }

    /** A quick park in an SMS zone from the active tab offers the SMS preferences over the tab; its country picker returns the choice. */
    @Test
    fun quickParkInAnSmsZoneOffersThePreferencesOverTheTabAndTheirCountryPicker() {
        stack.signUpByEmail("ann@example.com", "1234")   // a phone user's number is their login, not editable here
        stack.parkedAgain()   // the tab lists the recent zones below a running session
        val tabs = stack.openTabsSignedIn() as FragmentActivity
        val pay = tabs.quickPark()
        pay.click(R.id.paymentSelector)
        pay.tap("Visa - 1111")
        pay.press(R.id.confirmButton)
        assertTrue(pay.isFinishing)
        // Looks up a fragment by tag in the tabs' fragment manager and returns its view; null
        // means the fragment is gone or has no view, which the assertNull checks rely on.
        val shown = { tag: String -> tabs.supportFragmentManager.findFragmentByTag(tag)?.view }
        val sms = shown("SMS_PREFERENCES_FRAGMENT")!!
        assertTrue(sms.texts().toString(), sms.texts().containsAll(listOf("SMS alerts", "Expiry reminders", "Receipts")))
        // The click goes to the view directly, and settle() runs before the fragment manager is
        // asked for the picker.
        sms.findViewById<View>(ViewIds.selectCountryLayout).performClick(); settle()
        assertTrue(shown("COUNTRY_SELECTED_FRAGMENT")!!.texts().containsAll(listOf("United States", "Canada")))
        // Picking a country inside the tabs activity closes the picker fragment.
        tabs.tap("Canada")
        assertNull(shown("COUNTRY_SELECTED_FRAGMENT"))
        sms.findViewById<EditText>(ViewIds.phoneNumberEditText).setText("4165550123")
        // Confirming dismisses the preferences fragment, and the saved phone ends with Canada's 1
        // followed by the typed digits.
        sms.findViewById<View>(ViewIds.btnConfirm).performClick(); settle()
        assertNull(shown("SMS_PREFERENCES_FRAGMENT"))
        val user = offMain { stack.db.userDao().getUser() }!!
        assertTrue(user.phone, user.phone!!.endsWith("14165550123"))
    }
}
