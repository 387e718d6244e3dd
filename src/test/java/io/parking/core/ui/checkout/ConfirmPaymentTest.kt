package io.parking.core.ui.checkout

import android.app.Activity
import android.app.AlarmManager
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import io.parking.core.R
import io.parking.core.data.DataStack
import io.parking.core.data.awaitResult
import io.parking.core.data.session.card
import io.parking.core.data.session.quote
import io.parking.core.ui.click
import io.parking.core.ui.openTabs
import io.parking.core.ui.press
import io.parking.core.ui.settle
import io.parking.core.ui.shows
import io.parking.core.ui.tap
import io.parking.core.ui.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Confirm and pay (issue "Parking jobs work", job 3), from the tabs through the screens against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class ConfirmPaymentTest {
    private val stack = DataStack()

    @After
    fun close() = stack.close()

    /** Enters [code] in the validation dialog the redeem button opens and confirms it; returns the dialog. */
    private fun Activity.redeem(code: String): AlertDialog {
        if (!(ShadowDialog.getLatestDialog()?.isShowing ?: false)) click(R.id.redeemButton)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.validationCodeEditText)!!.setText(code)
        dialog.findViewById<android.view.View>(R.id.buttonConfirm)!!.performClick()
        settle()
        return dialog
    }

    @Test
    fun quoteIsPaidByCardAfterAValidationCodeAndTheSessionStarts() {
        val pager = stack.openTabs()
        stack.card()
        val quote = stack.quote(60)
        val confirm = pager.confirmPayment(quote)
        confirm.shows<ConfirmPaymentController>()
        assertTrue(confirm.texts().toString(), confirm.texts().containsAll(listOf("Main & First", "1001", "ABC123",
            "Parking", "$2.00", "Convenience fee", "$0.35", "Total", "$2.35")))

        confirm.click(R.id.paymentSelector)
        confirm.shows<PaymentMethodsController>()
        confirm.tap("Visa - 1111")
        confirm.shows<ConfirmPaymentController>()
        assertTrue(confirm.texts().contains("* 1111"))

        confirm.redeem("VALIDATE2")
        assertTrue(confirm.texts().toString(), confirm.texts().containsAll(listOf("Code VALIDATE2 is valid.", "$0.00")))

        confirm.press(R.id.confirmButton)
        assertTrue(confirm.isFinishing)
        val session = stack.sessionRepository.getActiveSessionsAsLiveData().awaitResult().data!!.single()
        assertEquals("1111", session.card!!.tail)
        assertEquals(quote.endTime.toInstant(), session.endTime.toInstant())
        assertTrue(shadowOf(stack.app.getSystemService(AlarmManager::class.java)).scheduledAlarms.isNotEmpty())
    }

    @Test
    fun missingPaymentDeclinedCardAndExpiredQuoteShowTheirErrors() {
        val pager = stack.openTabs()
        stack.card("4000000000000002")   // the stand-in declines this number
        val confirm = pager.confirmPayment(stack.quote(60))

        confirm.press(R.id.confirmButton)
        assertTrue(confirm.texts().toString(), confirm.texts().contains("Choose a payment method."))

        confirm.click(R.id.paymentSelector)
        confirm.tap("Visa - 0002")
        confirm.press(R.id.confirmButton)
        assertTrue(confirm.texts().toString(), confirm.texts().contains("Your card was declined."))

        stack.server.expireAllQuotes()
        confirm.press(R.id.confirmButton)
        val expired = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(expired.isShowing)
        assertEquals("The price has expired. Please try again.", expired.findViewById<TextView>(android.R.id.message)!!.text.toString())
    }
}
