/*
 * Tests wallets bought and spent through parking sessions in zone 1001. quote looks up the zone's
 * vehicle rate for a vehicle with the given plate, then requests a quote tied to that rate's
 * createdAt. buyWallet takes the quote's wallet offer and starts a session paid by buying it with
 * a card. The tests then read the wallet back through the wallet repository: its list, a single
 * wallet, its transactions, an update, and a second session paid from it.
 */
package io.parking.core.data.wallet

import io.parking.core.data.DataStack
import io.parking.core.data.Status
import io.parking.core.data.awaitResult
import io.parking.core.data.payments.cards.Card
import io.parking.core.data.quote.Quote
import io.parking.core.data.rate.Rate
import io.parking.core.data.session.card
import io.parking.core.data.auth.signUp
import io.parking.core.data.session.vehicle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WalletRepositoryTest {
    private val stack = DataStack()
    private val wallets = stack.walletRepository

    @Before
    fun signIn() { stack.signUp() }

    @After
    fun close() = stack.close()

    private fun quote(minutes: Long, lpn: String): Quote {
        val vehicle = stack.vehicle(lpn)
        // The rate has to be fetched first because its createdAt is passed to requestQuote.
        val rate = stack.rateRepository.getRateForZone(1001, Rate.Type.VEHICLE, vehicle.id).awaitResult().data!!
        return stack.quoteRepository.requestQuote(rate.createdAt, minutes, 1001, vehicle.id, null).awaitResult().data!!
    }

    /** Buys the server's wallet offer with [card] when starting a one-hour session in zone 1001. */
    private fun buyWallet(card: Card): Wallet {
        val q = quote(60, "ABC123")
        // Picks the first payment option that carries an offer, and that option's only payment
        // method must be "offer".
        val offer = q.paymentOptions!!.first { it.offer != null }
        assertEquals(listOf("offer"), offer.paymentMethods)
        // The two 20f amounts match the credit of 20 that the first test later finds among the
        // transactions.
        val purchase = WalletPurchaseData(card.id, card.type, offer.offer!!.id, "OFFER", q.currency, 20f, 20f, offer.offer!!.name, null)
        val session = stack.sessionRepository.startSession(q.id, purchase, null, null).awaitResult()
        assertEquals(Status.SUCCESS, session.status)
        return session.data!!.wallet!!
    }

    @Test
    fun walletBoughtWithASessionPaysItAndListsItsTransactions() {
        val card = stack.card()
        val bought = buyWallet(card)
        assertEquals(18f, bought.balance, 0.001f)                    // 20.00 charged in, 2.00 for the hour, no convenience fee

        val all = wallets.getWallets().awaitResult().data!!
        assertEquals(listOf(bought.id), all.map { it.id })
        assertEquals("Riverton Parking Wallet", all[0].offer.name)
        val one = wallets.getWallet(bought.id).awaitResult().data!!
        assertEquals(card.tail, one.card!!.tail)
        assertFalse(one.autoRecharge)

        val transactions = wallets.getTransactions(bought.id).awaitResult().data!!
        val credit = transactions.single { it.type == Wallet.Transaction.Type.CREDIT }
        val debit = transactions.single { it.type == Wallet.Transaction.Type.DEBIT }
        // Worked: the credit of 20 takes the balance from 0 to 20, then the hour's debit of 2
        // leaves 18.
        assertEquals(20f to 20f, credit.amount to credit.newBalance)
        assertEquals(card.id, credit.paymentMethod!!.id)
        assertEquals(2f to 18f, debit.amount to debit.newBalance)
    }

    @Test
    fun walletIsUpdatedThenPaysASecondSession() {
        val card = stack.card()
        val bought = buyWallet(card)
        // Turns auto-recharge on with a recharge amount of 50, charged to the same card, and
        // expects both values echoed back.
        val updated = wallets.updateWallet(bought.id, card.id, true, 50f).awaitResult()
        assertEquals(Status.SUCCESS, updated.status)
        assertTrue(updated.data!!.autoRecharge)
        assertEquals(50f, updated.data!!.rechargeAmount)

        val q = quote(30, "XYZ789")
        val walletOption = q.paymentOptions!!.first { it.wallet != null }
        assertEquals(bought.id, walletOption.wallet!!.id)
        // Worked: the 30-minute session totals 1, so the balance drops from 18 to 17 and the
        // transaction count grows from two to three.
        val session = stack.sessionRepository.startSession(q.id, "wallet", bought.id, null, null).awaitResult().data!!
        assertEquals(1f, session.total, 0.001f)
        assertEquals(17f, wallets.getWallet(bought.id).awaitResult().data!!.balance, 0.001f)
        assertEquals(3, wallets.getTransactions(bought.id).awaitResult().data!!.size)
    }
}
