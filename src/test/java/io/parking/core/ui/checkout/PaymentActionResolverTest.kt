package io.parking.core.ui.checkout

import io.parking.core.ui.checkout.PaymentMethodsController.PaymentAction.ADD_CARD
import io.parking.core.ui.checkout.PaymentMethodsController.PaymentAction.ADD_WALLET
import io.parking.core.ui.checkout.PaymentMethodsController.PaymentAction.SHOW_ERROR
import io.parking.core.ui.checkout.PaymentMethodsController.PaymentAction.SHOW_OPTIONS
import org.junit.Assert.assertEquals
import org.junit.Test

class PaymentActionResolverTest {
    /**
     * Each action appears at least once; a wallet is present only where hasOfferOrWallet is true.
     */
    @Test
    fun addButtonFollowsTheZonesPaymentKinds() {
        // (hasWallet, hasOfferOrWallet, allCardsAllowed) to the add button's action
        val cases = mapOf(
            Triple(false, true, true) to SHOW_OPTIONS,  // cards and an offer: the user chooses
            Triple(true, true, true) to ADD_CARD,       // cards and a wallet already there: only a card can be added
            Triple(false, true, false) to ADD_WALLET,   // no cards, an offer: the wallet is the way
            Triple(true, true, false) to SHOW_ERROR,    // no cards, the wallet is there: nothing to add
            Triple(false, false, true) to ADD_CARD,     // cards only
            Triple(false, false, false) to SHOW_ERROR   // nothing accepted
        )
        // Each Triple is printed as the assertion message, so a failure names its combination.
        for ((kinds, action) in cases) {
            assertEquals(kinds.toString(), action, resolveAction(kinds.first, kinds.second, kinds.third))
        }
    }
}
