/*
 * Tests the session detail screen. Each test opens a parked session and reaches its detail either
 * from the tab card or through the account page's parking history, then acts on the tiles and
 * dialogs. dialogEntry types into whichever dialog is latest and confirms it. shown checks that
 * some text on screen starts with the expected string. The last test rebuilds the detail activity
 * from the intent the tab started, to check the map and an open dialog across recreation.
 */
package io.parking.core.ui.detailpicker

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import io.parking.core.R
import io.parking.core.ViewIds
import io.parking.core.data.DataStack
import io.parking.core.data.awaitResult
import io.parking.core.ui.activities.controller.ControllerActivity
import io.parking.core.ui.find
import io.parking.core.ui.widgets.active_session.ActiveSession
import io.parking.core.ui.animation.formatTime
import io.parking.core.ui.follow
import io.parking.core.ui.scenes.pager.PagerActivity
import io.parking.core.ui.screenView
import io.parking.core.ui.settle
import io.parking.core.ui.shows
import io.parking.core.ui.tap
import io.parking.core.ui.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The session detail screen, from the active tab and from the parking history, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class SessionDetailTest {
    private val stack = DataStack()
    private val app = stack.app

    @After
    fun close() = stack.close()

    /**
     * Matching by prefix lets a message with more text after the expected string still pass; on
     * failure, the assertion message lists every text on screen.
     */
    private fun android.app.Activity.shown(text: String) = assertTrue(texts().toString(), texts().any { it.startsWith(text) })

    /** Types [text] into the field [id] of the dialog that shows and taps its confirm button. */
    private fun dialogEntry(id: Int, text: String) {
        // The dialog is read at call time, so this is the one the preceding tap opened; if no
        // dialog is showing, the lookups on it fail.
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(id).setText(text)
        dialog.findViewById<Button>(ViewIds.buttonConfirm).performClick()
        settle()
    }

    @Test
    fun activeSessionShowsItsDetailsCountsDownRedeemsACodeAndStops() {
        val (tabs, session) = stack.openParked()
        val detail = tabs.openCard()
        detail.shows<SessionDetailController>()
        assertTrue(detail.texts().containsAll(listOf(app.getString(R.string.parking_session), session.id.toString(),
            "Main & First", "ABC123", "$2.35", "On-street parking around the square. Pay by plate.")))
        // The caption is read once from the screen's view; only its unit is checked, since the
        // minutes left depend on the clock.
        val caption = detail.screenView().findViewById<TextView>(ViewIds.timerCaption).text.toString()
        assertTrue(caption, caption.endsWith("minutes"))                  // the time left, counted down

        detail.tap(app.getString(R.string.redeem_code))
        dialogEntry(ViewIds.validationCodeEditText, "VALIDATE2")
        detail.shown(app.getString(R.string.code_is_valid, "VALIDATE2"))

        detail.tapTile(app.getString(R.string.stop_parking))
        // The stop tile opens a confirm dialog; clicking its confirm button ends the session, and
        // settle lets the screen redraw before the check.
        ShadowDialog.getLatestDialog().findViewById<Button>(ViewIds.buttonConfirm).performClick()
        settle()
        assertTrue(detail.texts().contains(app.getString(R.string.setup_receipts)))   // ended: the receipt tile replaces the running ones
    }

    @Test
    fun wrongValidationCodeShowsItsError() {
        val detail = stack.openParked().first.openCard()
        detail.tap(app.getString(R.string.redeem_code))
        dialogEntry(ViewIds.validationCodeEditText, "NOSUCHCODE")
        // After a wrong code the same dialog is still the latest, so its input layout holds the
        // error.
        val layout = ShadowDialog.getLatestDialog().findViewById<com.google.android.material.textfield.TextInputLayout>(ViewIds.validationTextInputLayout)
        assertEquals(app.getString(R.string.error_invalid_validation_code), layout.error.toString())
    }

    @Test
    fun endedSessionFromTheHistorySetsUpTheReceiptAddressAndSendsTheReceipt() {
        val (tabs, session) = stack.openParked()
        // The session is stopped through the repository rather than the UI, so it has already
        // ended when the history is opened.
        stack.sessionRepository.stopParking(session.id).awaitResult()
        (tabs as PagerActivity).showPage(PagerActivity.Page.ACCOUNT)
        settle()
        tabs.tap(app.getString(R.string.parking_history))
        val history = tabs.follow()
        // History rows are found by their start time, in the format formatTime produces.
        history.tap(formatTime(session.startTime, app))
        history.shows<SessionDetailController>()

        history.tapTile(app.getString(R.string.setup_receipts))
        // An invalid address is entered first and its error read from the same dialog; the valid
        // address is then entered into that dialog.
        dialogEntry(ViewIds.emailEditText, "not-an-address")
        val layout = ShadowDialog.getLatestDialog().findViewById<com.google.android.material.textfield.TextInputLayout>(ViewIds.emailTextInputLayout)
        assertEquals(app.getString(R.string.error_invalid_email_address), layout.error.toString())
        dialogEntry(ViewIds.emailEditText, "ann@example.com")
        history.shown(app.getString(R.string.email_updated))
        history.tapTile(app.getString(R.string.email_receipt))   // the address set, the tile sends the receipt
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3_500)); settle()   // the notice shows once the last one leaves
        history.shown(app.getString(R.string.email_sent))
    }

    /** The activity built again (as on rotation) keeps the screen: its new view gets the zone's map, and the old view's stop dialog goes. */
    @Test
    fun rebuiltScreenShowsItsMapAgainAndClosesTheOldDialog() {
        val tabs = stack.openParked().first
        tabs.find(ActiveSession::class.java)!!.findViewById<View>(ViewIds.backgroundCard).performClick(); settle()
        // The intent that the card click started is built into its own ControllerActivity, so the
        // test holds its controller and can recreate it; setup runs it through create, start and
        // resume.
        val screen = Robolectric.buildActivity(ControllerActivity::class.java, shadowOf(tabs).nextStartedActivity).setup()
        settle()
        val placeholder = { screen.get().screenView().findViewById<View>(R.id.mapPlaceHolder).visibility }
        assertEquals(View.INVISIBLE, placeholder())   // the map shows in its place
        screen.get().tapTile(app.getString(R.string.stop_parking))
        val stop = ShadowDialog.getLatestDialog()

        // recreate rebuilds the activity with a new view; the dialog captured from the old view
        // must then have closed.
        screen.recreate(); settle()
        screen.get().shows<SessionDetailController>()
        assertEquals(View.INVISIBLE, placeholder())
        assertFalse(stop.isShowing)
    }
}
