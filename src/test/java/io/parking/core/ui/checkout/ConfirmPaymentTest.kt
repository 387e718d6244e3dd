/*
 * Runs confirm and pay end to end under Robolectric. Each test opens the tabs and seeds cards,
 * vehicles, wallets and quotes through the DataStack repositories. It then opens the confirm
 * screen with confirmPayment and drives its buttons and dialogs. Results are checked on screen,
 * through texts() and the latest dialog, and in the data layer, through the active session, the
 * wallet balance and the scheduled alarms.
 */
package io.parking.core.ui.checkout

import android.app.Activity
import android.app.AlarmManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import io.parking.core.R
import io.parking.core.data.DataStack
import io.parking.core.data.awaitResult
import io.parking.core.data.session.card
import io.parking.core.ui.account.payments.buyWallet
import io.parking.core.data.session.quote
import io.parking.core.data.session.vehicle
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

/** Confirm and pay, from the tabs through the screens against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class ConfirmPaymentTest {
    private val stack = DataStack()

    @After
    fun close() = stack.close()

    /** Enters [code] in the validation dialog the redeem button opens and confirms it; returns the dialog. */
    private fun Activity.redeem(code: String): AlertDialog {
        // A new dialog is opened only when the latest one is missing or closed, because a null
        // latest dialog counts as not showing. This way a dialog still on screen is reused.
        if (!(ShadowDialog.getLatestDialog()?.isShowing ?: false)) click(R.id.redeemButton)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.validationCodeEditText)!!.setText(code)
        // The confirm button is clicked directly on the dialog. settle then lets the validation
        // request and the screen update finish before the caller reads texts.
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
        // The total is the sum of the two lines: $2.00 parking plus a $0.35 fee gives $2.35.
        confirm.shows<ConfirmPaymentController>()
        assertTrue(confirm.texts().toString(), confirm.texts().containsAll(listOf("Main & First", "1001", "ABC123",
            "Parking", "$2.00", "Convenience fee", "$0.35", "Total", "$2.35")))

        confirm.click(R.id.paymentSelector)
        confirm.shows<PaymentMethodsController>()
        confirm.tap("Visa - 1111")
        confirm.shows<ConfirmPaymentController>()
        // Once chosen, the card shows on the confirm screen only as its masked tail.
        assertTrue(confirm.texts().contains("* 1111"))

        // The code takes the amount shown to $0.00. The session below is still checked to carry
        // card 1111.
        confirm.redeem("VALIDATE2")
        assertTrue(confirm.texts().toString(), confirm.texts().containsAll(listOf("Code VALIDATE2 is valid.", "$0.00")))

        confirm.press(R.id.confirmButton)
        assertTrue(confirm.isFinishing)
        // single() also checks that exactly one session is active.
        val session = stack.sessionRepository.getActiveSessionsAsLiveData().awaitResult().data!!.single()
        assertEquals("1111", session.card!!.tail)
        // The times are compared as instants, so differing offsets do not matter. The session must
        // end exactly when the quote did.
        assertEquals(quote.endTime.toInstant(), session.endTime.toInstant())
        // Starting the session leaves at least one alarm scheduled with AlarmManager.
        assertTrue(shadowOf(stack.app.getSystemService(AlarmManager::class.java)).scheduledAlarms.isNotEmpty())
    }

    @Test
    fun missingPaymentDeclinedCardAndExpiredQuoteShowTheirErrors() {
        val pager = stack.openTabs()
        stack.card("4000000000000002")   // the stand-in declines this number
        val confirm = pager.confirmPayment(stack.quote(60))

        // Confirming with no payment method chosen shows the error inline, and the same screen
        // stays open for the next steps.
        confirm.press(R.id.confirmButton)
        assertTrue(confirm.texts().toString(), confirm.texts().contains("Choose a payment method."))

        confirm.click(R.id.paymentSelector)
        confirm.tap("Visa - 0002")
        confirm.press(R.id.confirmButton)
        assertTrue(confirm.texts().toString(), confirm.texts().contains("Your card was declined."))

        // After the quotes are expired, the next confirm fails with an alert dialog rather than
        // inline text.
        stack.server.expireAllQuotes()
        confirm.press(R.id.confirmButton)
        val expired = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(expired.isShowing)
        assertEquals("The price has expired. Please try again.", expired.findViewById<TextView>(android.R.id.message)!!.text.toString())
    }

    /** A wallet short of the total asks to be reloaded by its recharge amount first (the wallet-reload alert); confirming reloads it and pays. */
    @Test
    fun walletShortOfTheTotalIsReloadedAfterItsAlert() {
        val pager = stack.openTabs()
        val wallet = stack.buyWallet()   // $20 less the hour it paid: $18
        // This sets the amount the wallet reloads by. The alert below names $20.00, and the
        // balance grows by 20.
        stack.walletRepository.updateWallet(wallet.id, wallet.card!!.id, true, 20f).awaitResult()
        val car = stack.vehicle("XYZ789")
        // 18 - 2 × 7 leaves $4, which is short of the third quote's $7 total.
        repeat(2) { stack.sessionRepository.startSession(stack.quote(240, vehicle = car).id, "wallet", wallet.id, null, null).awaitResult() }   // $7 each
        // This quote is for the same vehicle as the two sessions above.
        val confirm = pager.confirmPayment(stack.quote(240, vehicle = car))
        confirm.click(R.id.paymentSelector)
        confirm.tap("Riverton Parking Wallet")   // balance $4.00 for a $7.00 total
        confirm.press(R.id.confirmButton)
        val alert = ShadowDialog.getLatestDialog()
        // The reload message is formatted with the recharge amount.
        assertEquals(stack.app.getString(R.string.wallet_reload_message, "$20.00"), alert.findViewById<TextView>(R.id.walletReloadMessage).text.toString())
        alert.findViewById<View>(R.id.buttonConfirm).performClick(); settle()
        // Confirming the alert reloads the wallet and then pays, which closes the activity.
        assertTrue(confirm.isFinishing)
        assertEquals(17f, stack.walletRepository.getWallet(wallet.id).awaitResult().data!!.balance)   // $4 + $20 - $7
    }
}
