/*
 * Drives phone sign-up and its error and retry paths, checking each step by the name that
 * screenName() reports. Each test instance starts a ParkingServer on port 8089, and stopServer
 * stops it after the test. Codes typed into the UI are read back with server.lastCode for the full
 * number. The first test goes from the phone login through terms and location permission to
 * PagerActivity; the other two stay inside onboarding.
 */
package io.parking.core.ui.onboarding

import android.Manifest
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import io.parking.core.R
import io.parking.core.ViewIds
import io.parking.core.ui.click
import io.parking.core.ui.find
import io.parking.core.ui.follow
import io.parking.core.ui.keyIn
import io.parking.core.ui.press
import io.parking.core.ui.screenName
import io.parking.core.ui.screenView
import io.parking.core.ui.tap
import io.parking.core.ui.launch
import io.parking.core.ui.settle
import io.parking.core.ui.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.ParkingServer

/** Sign-up by phone, driven through the screens against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class PhoneSignUpTest {
    private val number = "2025550143"
    /**
     * The server's codes are looked up by this form, "+1" before the ten typed digits; a number
     * that was sent no code gives null, which !! turns into a failure.
     */
    private val fullNumber = "+1$number"
    private val server = ParkingServer(8089).start()

    @After
    fun stopServer() = server.stop()

    @Test
    fun newUserSignsUpByPhoneAndReachesTheTabs() {
        // The permission is granted before launch, so the location step at the end runs with it
        // already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val onboarding = launch().follow()
        assertEquals("PhoneLoginFragment", onboarding.screenName())

        onboarding.click(ViewIds.selectCountryButton)
        assertEquals("WebPageNavigator", onboarding.screenName()) // the country picker's sheet
        // Canada also dials +1, so fullNumber still matches after the change of country.
        onboarding.tap("Canada")
        assertEquals("PhoneLoginFragment", onboarding.screenName())

        onboarding.keyIn(number)
        val field = onboarding.screenView().findViewById<EditText>(ViewIds.phoneNumberEditText)
        // With the last two characters selected, the single "delete" removes both before they are
        // typed again; the number has to end up unchanged, or lastCode(fullNumber) finds nothing.
        field.setSelection(field.length() - 2, field.length()) // the last two digits picked, deleted and typed again
        onboarding.keyIn(listOf("delete") + number.takeLast(2).map { it.toString() })
        onboarding.press(ViewIds.acceptButton)
        assertEquals("EnterCodeFragment", onboarding.screenName())
        onboarding.keyIn(server.lastCode(fullNumber)!!)
        assertEquals("PinEntryFragment", onboarding.screenName())
        onboarding.keyIn("1357")
        assertEquals("ConfirmPinController", onboarding.screenName())
        onboarding.keyIn("1357")

        // Finishing the PIN confirmation starts a new activity; that activity carries the rest of
        // the flow.
        val main = onboarding.follow()
        assertEquals("TermsController", main.screenName())
        main.click(ViewIds.termsButton)
        assertEquals("WebPageNavigator", main.screenName()) // the sheet holding the document's web view
        // Robolectric's WebView loads nothing and never reports the page finished, so the view stays hidden: check what it was given.
        val web = main.find(WebView::class.java) as WebView
        // lastLoadDataWithBaseURL is null unless loadDataWithBaseURL was called, so the URL is the
        // fallback; orEmpty covers both being null, and either source carrying text passes.
        assertTrue((shadowOf(web).lastLoadDataWithBaseURL?.data ?: web.url).orEmpty().isNotBlank())
        // Back closes the sheet, and settle() runs before the terms are accepted.
        main.onBackPressed(); settle()
        main.press(ViewIds.acceptButton)
        assertEquals("LocationPermissionController", main.screenName())
        main.click(ViewIds.acceptButton)
        // Accepting the location step finishes this activity, and the next one started is checked
        // by its simple class name.
        assertTrue(main.isFinishing)
        assertEquals("PagerActivity", main.follow().javaClass.simpleName)
    }

    @Test
    fun wrongCodeAndWrongPinShowTheirErrors() {
        val onboarding = launch().follow()
        onboarding.keyIn(number)
        onboarding.press(ViewIds.acceptButton)
        val good = server.lastCode(fullNumber)!!
        // The wrong code always differs from the real one: "0000", or "1111" when the real code is
        // "0000".
        onboarding.keyIn(if (good == "0000") "1111" else "0000")
        assertEquals("EnterCodeFragment", onboarding.screenName())
        // The on-screen texts are the failure message, so a miss shows what was displayed.
        assertTrue(onboarding.texts().toString(), onboarding.texts().contains("That code is not valid."))

        // Four deletes clear the four wrong digits typed above before the good code goes in.
        onboarding.keyIn(List(4) { "delete" })
        onboarding.keyIn(good)
        onboarding.keyIn("1357")
        // A confirmation that differs from the PIN keeps the confirm screen and shows the mismatch
        // text.
        onboarding.keyIn("2468")
        assertEquals("ConfirmPinController", onboarding.screenName())
        assertTrue(onboarding.texts().toString(), onboarding.texts().contains("The PINs do not match."))
    }

    /** The "didn't receive a code" options: send the text again, call me, change the number. */
    @Test
    fun codeIsSentAgainOrByCallAndTheNumberCanBeChanged() {
        val onboarding = launch().follow()
        onboarding.keyIn(number)
        onboarding.press(ViewIds.acceptButton)
        // Each call opens the sheet from mfaButton, looks it up again by the tag "bottom sheet",
        // clicks the row whose text matches the string resource and settles; dialog!! and window!!
        // fail the test if the sheet is not showing.
        fun option(text: Int) {
            onboarding.click(ViewIds.mfaButton)
            val sheet = (onboarding as AppCompatActivity).supportFragmentManager.findFragmentByTag("bottom sheet") as DialogFragment
            val label = onboarding.getString(text)
            val row = sheet.dialog!!.window!!.decorView.findViewWithText(label)
            row.performClick()
            settle()
        }
        option(R.string.resend_text)
        assertTrue(onboarding.texts().toString(), onboarding.texts().any { it.startsWith("A code was sent to") })
        option(R.string.call_me)
        assertTrue(onboarding.texts().toString(), onboarding.texts().any { it.startsWith("We are calling") })
        option(R.string.change_phone_number)
        assertEquals("PhoneLoginFragment", onboarding.screenName())
    }

    /**
     * FIND_VIEWS_WITH_TEXT matches views whose text contains the label, ignoring case; single()
     * throws unless exactly one view matches.
     */
    private fun View.findViewWithText(text: String): View {
        val found = ArrayList<View>()
        findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        return found.single()
    }
}
