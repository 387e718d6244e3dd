/*
 * Drives the confirm-and-pay screen through its payment-method list under Robolectric. Each test
 * opens the tabs from a fresh DataStack, seeds cards and a quote through the data layer, opens the
 * confirm screen with confirmPayment, and then acts on views by id or by text. The shown helper
 * finds views that have no id by their text.
 */
package io.parking.core.ui.checkout

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import io.parking.core.ViewIds
import io.parking.core.ui.account.payments.fillCard
import io.parking.core.ui.account.payments.menu
import io.parking.core.ui.account.payments.top
import io.parking.core.ui.cards.add.AddCardFragment
import io.parking.core.ui.findparking.texts
import io.parking.core.ui.settle
import android.view.ViewGroup
import android.widget.TextView
import io.parking.core.R
import io.parking.core.data.DataStack
import io.parking.core.data.session.card
import io.parking.core.data.session.quote
import io.parking.core.data.awaitResult
import io.parking.core.ui.click
import io.parking.core.ui.press
import io.parking.core.ui.tap
import io.parking.core.ui.shows
import io.parking.core.ui.openTabs
import io.parking.core.ui.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Choosing a payment method, from the confirm screen. */
@RunWith(RobolectricTestRunner::class)
class ChoosePaymentTest {
    /**
     * JUnit makes a new instance for each test, so every test gets its own stack, and close
     * releases it afterwards.
     */
    private val stack = DataStack()

    @After
    fun close() = stack.close()

    /**
     * Depth-first search, children in index order, that returns the first TextView whose whole
     * text equals text, or null. Unlike texts(), it also visits hidden views.
     */
    private fun shown(view: View, text: String): View? = if (view is TextView && view.text.toString() == text) view
        else (view as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().mapNotNull { shown(g.getChildAt(it), text) }.firstOrNull() }

    /** Zone 1002 takes Visa and MasterCard: the Visa card can be chosen, the Amex card is listed as not accepted and can't be. */
    @Test
    fun paymentListShowsAcceptedAndNotAcceptedCards() {
        // The tabs are opened before any card or quote exists, and the confirm screen is started
        // later from this pager activity.
        val pager = stack.openTabs()
        // Two cards, listed below as Visa - 1111 and American Express - 0005.
        stack.card(); stack.card("378282246310005")
        val confirm = pager.confirmPayment(stack.quote(60, zone = 1002))
        confirm.click(R.id.paymentSelector)
        confirm.shows<PaymentMethodsController>()
        // Accepted cards come under My credit cards and the rest under Not accepted, in that
        // order.
        assertEquals(listOf("My credit cards", "Visa - 1111", "Not accepted", "American Express - 0005"), confirm.texts())
        // Walks up from the Amex row's text view through every parent. None of them may be
        // clickable, so no tap on the row can choose that card.
        assertFalse(generateSequence(shown(confirm.window.decorView, "American Express - 0005")) { it.parent as? View }.any { it.isClickable })
    }

    /** With no wallet for the zone, the confirm screen offers one: its offer is bought with a card (none chosen is refused) and pays the session. */
    @Test
    fun newWalletIsBoughtWithACardAndPaysTheSession() {
        val pager = stack.openTabs()
        stack.card()
        val confirm = pager.confirmPayment(stack.quote(60))
        confirm.click(R.id.newWallet)
        // The wallet offer screen opens inside the same confirm activity.
        confirm.shows<SelectWalletFragment>()
        assertTrue(confirm.texts().toString(), confirm.texts().containsAll(listOf("Riverton Parking Wallet", "Wallet", "$20.00")))
        // Confirming before any card is chosen keeps the wallet screen open and shows the
        // choose-a-payment-method error.
        confirm.press(R.id.confirmButton)
        confirm.shows<SelectWalletFragment>()
        assertTrue(confirm.texts().contains("Choose a payment method."))

        // The card for the offer is picked with the same payment selector. Confirming then returns
        // to the confirm screen with the new wallet as its payment.
        confirm.click(R.id.paymentSelector)
        confirm.tap("Visa - 1111")
        confirm.press(R.id.confirmButton)
        confirm.shows<ConfirmPaymentController>()
        assertTrue(confirm.texts().toString(), confirm.texts().contains("Riverton Parking Wallet"))
        confirm.press(R.id.confirmButton)
        assertTrue(confirm.isFinishing)
        // single() also checks that exactly one session is active, and its wallet must link offer
        // 501 to card 1111.
        val wallet = stack.sessionRepository.getActiveSessionsAsLiveData().awaitResult().data!!.single().wallet!!
        assertEquals(501L, wallet.offer!!.id)
        assertEquals("1111", wallet.card!!.tail)
        // The balance of 18.0 is the $20.00 offer less the $2 this one-hour session cost.
        assertEquals(18.0f, wallet.balance)
    }

    /** Where the zone sells a wallet, the list's add button offers a card or a wallet; a card added there is listed. */
    @Test
    fun addButtonOffersACardOrAWalletAndAddsTheCard() {
        val pager = stack.openTabs()
        val confirm = pager.confirmPayment(stack.quote(60))
        confirm.click(R.id.paymentSelector)
        confirm.menu(R.id.action_add_payment_method)
        // The add menu item opens a dialog fragment tagged "bottom sheet". Its options are in the
        // dialog's own window, not the activity's, so they are read from there.
        val sheet = (confirm as FragmentActivity).supportFragmentManager.findFragmentByTag("bottom sheet") as DialogFragment
        val options = sheet.dialog!!.window!!.decorView
        assertEquals(listOf("Credit card", "Prepaid wallet"), options.texts())
        // settle lets the fragment transaction run before the top fragment is checked.
        shown(options, "Credit card")!!.performClick(); settle()
        assertTrue(confirm.top() is AddCardFragment)
        confirm.fillCard("5555555555554444")
        confirm.press(ViewIds.saveButton)
        // The card added here appears in the list by brand and last four digits.
        assertTrue(confirm.texts().toString(), confirm.texts().contains("Mastercard - 4444"))
    }
}
