/*
 * Adds cards through the card repository for a freshly signed-up user and checks what the app
 * keeps: the last four digits and a type taken from the number. It also checks that a bad number
 * is refused, and that cards can be listed, updated and deleted. @Before signs up before each
 * test, on the stack built for that test instance.
 */
package io.parking.core.data.payments

import io.parking.core.data.DataStack
import io.parking.core.data.Status
import io.parking.core.data.awaitResult
import io.parking.core.data.auth.signUp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Year

@RunWith(RobolectricTestRunner::class)
class CardRepositoryTest {
    private val stack = DataStack()
    private val cards = stack.cardRepository
    /**
     * Three years ahead keeps every expiry in the future whenever the tests run.
     */
    private val year = Year.now().value + 3

    @Before
    fun signIn() { stack.signUp() }

    @After
    fun close() = stack.close()

    @Test
    fun cardAddedThroughThePciServiceKeepsItsTailAndTypeFromTheNumber() {
        val visa = cards.addNew("4111111111111111", 123, 9, year, "27601", "Personal").awaitResult()
        assertEquals(Status.SUCCESS, visa.status)
        assertEquals("1111", visa.data!!.tail)
        assertEquals("visa", visa.data!!.type)
        assertEquals("Personal", visa.data!!.name)
        val master = cards.addNew("5555555555554444", 321, 1, year, null, null).awaitResult().data!!
        assertEquals("4444", master.tail)
        assertEquals("mastercard", master.type)
        // A 15-digit number with a 4-digit security code still keeps its last four digits as the
        // tail.
        val amex = cards.addNew("378282246310005", 1234, 1, year, null, null).awaitResult().data!!
        assertEquals("0005" to "amex", amex.tail to amex.type)
    }

    @Test
    fun aBadNumberIsRefused() {
        // Differs from the accepted visa number only in its last digit.
        val bad = cards.addNew("4111111111111112", 123, 9, year, null, null).awaitResult()
        assertEquals(Status.ERROR, bad.status)
        assertEquals("Invalid card number", bad.message)
    }

    @Test
    fun cardsAreListedChangedAndDeleted() {
        val visa = cards.addNew("4111111111111111", 123, 9, year, "27601", null).awaitResult().data!!
        val master = cards.addNew("5555555555554444", 321, 1, year, null, null).awaitResult().data!!
        assertEquals(setOf(visa.id, master.id), cards.getAll().awaitResult().data!!.map { it.id }.toSet())

        val changed = cards.update(visa.id, 456, 11, year + 1, "27602", "Work").awaitResult().data!!
        assertEquals(11 to year + 1, changed.month to changed.year)
        assertEquals("27602", changed.postalCode)
        assertEquals("Work", changed.name)
        // The update changes only the expiry, postal code and name; the tail stays the one taken
        // from the original number.
        assertEquals("1111", changed.tail)

        assertEquals(Status.SUCCESS, cards.delete(master.id).awaitResult().status)
        assertEquals(listOf(visa.id), cards.getAll().awaitResult().data!!.map { it.id })
        assertEquals("Work", cards.getCardById(visa.id).awaitResult().data!!.name)
    }
}
