/*
 * Covers the payment-methods screens reached from the account tab. Tests seed cards and wallets
 * through the before lambda of openAccountRow, which runs after the tabs open and before the
 * account row opens, so the list loads with them. Each test then moves through the add, edit and
 * wallet screens with tap, type, press and menu. It checks both the screen on top, via top(),
 * which walks child routers, or shows, and the data left in the repositories, read with
 * awaitResult.
 */
package io.parking.core.ui.account.payments

import com.google.android.material.textfield.TextInputLayout
import io.parking.core.R
import io.parking.core.ViewIds
import io.parking.core.data.DataStack
import io.parking.core.data.awaitResult
import io.parking.core.data.session.card
import io.parking.core.ui.bindings.wallet.WalletTransactionsFragment
import io.parking.core.ui.cards.add.AddCardFragment
import io.parking.core.ui.cards.edit.EditCardFragment
import io.parking.core.ui.click
import io.parking.core.ui.editwallet.EditWalletController
import io.parking.core.ui.payments.CardType
import io.parking.core.ui.payments.PaymentListController
import io.parking.core.ui.press
import io.parking.core.ui.screenView
import io.parking.core.ui.shows
import io.parking.core.ui.tap
import io.parking.core.ui.texts
import io.parking.core.ui.type
import io.parking.core.ui.widgets.payment.CreditCardEditText
import io.parking.core.ui.widgets.picker.reloadamount.ReloadAmountPicker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Payment methods from the account tab: cards and wallets listed, a card added, edited and deleted, a wallet edited. */
@RunWith(RobolectricTestRunner::class)
class PaymentMethodsJobTest {
    private val stack = DataStack()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun close() = stack.close()

    /**
     * Seeds data through before, opens Payment, picks the add menu item and checks that the
     * add-card screen is on top. It returns that activity so the test can fill the form.
     */
    private fun toAddCard(before: DataStack.() -> Unit = {}) = stack.openAccountRow(app.getString(R.string.payment), before).apply {
        shows<PaymentListController>()
        menu(R.id.action_add_payment_method)
        assertTrue(top() is AddCardFragment)
    }

    @Test
    fun walletAndCardAreListedAndACardIsAdded() {
        // buyWallet adds a card of its own with card(), which is why a Visa card is listed next to
        // the new one.
        val activity = toAddCard { buyWallet() }
        activity.fillCard("5555555555554444")
        // The card type is derived from the typed number as it is entered, before any save.
        assertEquals(CardType.MASTERCARD, activity.screenView().findViewById<CreditCardEditText>(ViewIds.cardNumberEditText).cardType)
        activity.type(ViewIds.nicknameEditText, "Work")
        activity.press(ViewIds.saveButton)

        assertTrue(activity.top() is PaymentListController)
        val shown = activity.texts()
        // Cards are listed as nickname or brand, then " - " and the last four digits: "Work" plus
        // 4444 gives "Work - 4444".
        assertTrue(shown.toString(), shown.containsAll(listOf("Riverton Parking Wallet", "Visa - 1111", "Work - 4444")))
        // Sorted, so the check does not depend on the order the repository returns.
        assertEquals(listOf("mastercard", "visa"), stack.cardRepository.getAll().awaitResult().data!!.map { it.type }.sorted())
    }

    @Test
    fun invalidCardNumberIsRefused() {
        val activity = toAddCard()
        // A four-digit number fails validation, so save keeps the add-card screen and sets the
        // number field's error text.
        activity.fillCard("4111")
        activity.press(ViewIds.saveButton)

        assertTrue(activity.top() is AddCardFragment)
        assertEquals(app.getString(R.string.error_invalid_card_number),
            activity.screenView().findViewById<TextInputLayout>(ViewIds.cardInputLayout).error)
    }

    @Test
    fun cardIsRenamedThenDeleted() {
        val activity = stack.openAccountRow(app.getString(R.string.payment)) { card() }
        activity.tap("Visa - 1111")
        activity.shows<EditCardFragment>()
        activity.type(ViewIds.nicknameEditText, "Home")
        activity.press(ViewIds.saveButton)
        activity.shows<PaymentListController>()
        // After the rename, the same card is listed as "Home - 1111", and tapping it opens its
        // edit screen again, where delete is clicked.
        activity.tap("Home - 1111")
        activity.click(ViewIds.deleteButton)

        activity.shows<PaymentListController>()
        assertFalse(activity.texts().contains("Home - 1111"))
        // After the delete, the repository holds no cards at all, not just one fewer.
        assertEquals(emptyList<Any>(), stack.cardRepository.getAll().awaitResult().data)
    }

    @Test
    fun walletGetsAnotherCardAndAutoRechargeAndShowsItsTransactions() {
        // The before lambda returns Unit, so the wallet id is carried out through this var; it is
        // set before openAccountRow returns.
        var walletId = 0L
        val activity = stack.openAccountRow(app.getString(R.string.payment)) { walletId = buyWallet().id; card("5555555555554444") }
        activity.tap("Riverton Parking Wallet")
        activity.shows<EditWalletController>()
        // The payment selector opens the payment list to choose from. Tapping a card returns to
        // the wallet editor with it selected.
        activity.click(ViewIds.paymentSelector)
        activity.shows<PaymentListController>()
        activity.tap("Mastercard - 4444")
        activity.shows<EditWalletController>()
        // The assertions below expect the picker's second item to turn auto-recharge on with an
        // amount of 50.
        activity.screenView().findViewById<ReloadAmountPicker>(ViewIds.reloadPicker).clickItemAt(1)
        activity.press(ViewIds.saveButton)

        activity.shows<PaymentListController>()
        val wallet = stack.walletRepository.getWallet(walletId).awaitResult().data!!
        assertEquals("4444", wallet.card!!.tail)
        assertTrue(wallet.autoRecharge)
        assertEquals(50f, wallet.rechargeAmount)

        activity.tap("Riverton Parking Wallet")
        activity.menu(R.id.action_view_wallet_history)
        activity.shows<WalletTransactionsFragment>()
        // History is grouped under month headers in "MMM y" form, so the current month must appear
        // exactly once, with entries beneath it.
        val month = org.threeten.bp.ZonedDateTime.now().format(org.threeten.bp.format.DateTimeFormatter.ofPattern("MMM y"))
        assertEquals(1, activity.texts().count { it == month })
        assertTrue(activity.texts().toString(), activity.texts().size > 4)
    }
}
