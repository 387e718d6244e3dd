/*
 * Checks the card helpers on fixed inputs and that PaymentMethodsViewModel merges card and wallet
 * loading into one view state. The first two tests need only the Robolectric application for
 * string resources. The third builds its own DataStack, signs up and adds one card, then closes
 * the stack in finally so a failed assertion still releases it.
 */
package io.parking.core.ui.payments

import com.passportparking.mobile.goparkcity.R
import io.parking.core.data.DataStack
import io.parking.core.data.Status
import io.parking.core.data.auth.signUp
import io.parking.core.data.await
import io.parking.core.data.payments.cards.Card
import io.parking.core.data.session.card
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Card types, card labels and the payment methods list. */
@RunWith(RobolectricTestRunner::class)
class PaymentMethodsTest {

    @Test
    fun cardTypeFollowsTheNumbersFirstDigits() {
        // Each prefix maps to the type at the same position in the expected list; "30" and the
        // empty string both fall to OTHER.
        val types = listOf("4111", "3782", "3411", "5555", "2221", "6011", "30", "").map { fromNumber(it) }
        assertEquals(listOf(CardType.VISA, CardType.AMEX, CardType.AMEX, CardType.MASTERCARD, CardType.MASTERCARD,
                CardType.DISCOVER, CardType.OTHER, CardType.OTHER), types)
    }

    @Test
    fun cardLabelsAndExpiry() {
        val context = RuntimeEnvironment.getApplication()
        // The name is null here; copy changes only the name, so the two cards differ in that field
        // alone.
        val unnamed = Card(1, 3, 2025, null, "4242", "amex", "27601")
        val named = unnamed.copy(name = "Work")

        assertEquals(context.getString(R.string.american_express) + " - 4242", formatLabel(unnamed, context))
        assertEquals("Work - 4242", formatLabel(named, context))
        assertEquals("* 4242", labelOrMask(unnamed))
        assertEquals("Work", labelOrMask(named))
        // The 3 and 2025 given to the card format as "03/25": a padded month and a two-digit year.
        assertEquals("03/25", formatExpiry(unnamed))
        assertFalse(isInvalidExpiry("03/25"))
        // "03/" has no year and counts as invalid, while "03/25" does not.
        assertTrue(isInvalidExpiry("03/"))
    }

    @Test
    fun cardsAndWalletsLoadIntoOneState() {
        val stack = DataStack()
        try {
            stack.signUp()
            val card = stack.card()
            val viewModel = PaymentMethodsViewModel(stack.cardRepository, stack.walletRepository)

            viewModel.loadCards()
            viewModel.loadWallets()
            // Earlier states may have only one of the two parts loaded, so await waits until cards
            // and wallets both report SUCCESS.
            val state = viewModel.viewStateLiveData.await {
                it?.availableCards?.status == Status.SUCCESS && it.availableWallets?.status == Status.SUCCESS
            }

            assertEquals(listOf(card.id), state.availableCards!!.data!!.map { it.id })
            // A user who just signed up has no wallets.
            assertEquals(emptyList<Any>(), state.availableWallets!!.data)
        } finally {
            stack.close()
        }
    }
}
