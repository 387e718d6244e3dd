/*
 * Opens the app's Room database under Robolectric and round-trips each DAO: cards, query pages,
 * the single user, wallets and their transactions, and quotes. Rows are written and read back,
 * mostly through LiveData. A synchronous task executor and the value() helper let each test read a
 * LiveData result in line, right after a write. The executor is installed before the database is
 * built and removed after it is closed.
 */
package io.parking.core.data.db

import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.room.EmptyResultSetException
import androidx.room.Room
import com.jakewharton.threetenabp.AndroidThreeTen
import io.parking.core.data.payments.cards.Card
import io.parking.core.data.query.QueryResult
import io.parking.core.data.quote.Quote
import io.parking.core.data.user.SmsPreferences
import io.parking.core.data.user.User
import io.parking.core.data.user.UserSettings
import io.parking.core.data.wallet.Offer
import io.parking.core.data.wallet.Wallet
import io.parking.core.ui.payments.CardType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneOffset

/** The hand-kept DAO _Impl classes against the schema ParkingDb_Impl creates, opened as the app opens it. */
@RunWith(RobolectricTestRunner::class)
class ParkingDbTest {

    private lateinit var db: ParkingDb

    @Before
    fun open() {
        // Room's query executor and LiveData run on the calling thread, so reads can be checked in line.
        ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
            // Disk work and main-thread posts run in line, and every thread counts as main.
            // observeForever requires the main thread, and a Room LiveData result then arrives
            // before observeForever returns.
            override fun executeOnDiskIO(runnable: Runnable) = runnable.run()
            override fun postToMainThread(runnable: Runnable) = runnable.run()
            override fun isMainThread() = true
        })
        val context = RuntimeEnvironment.getApplication()
        // threetenabp must load its zone rules before its time classes are used in the converters
        // and tests below.
        AndroidThreeTen.init(context)
        // A named database on Robolectric's file system. allowMainThreadQueries is needed because
        // the tests call the DAOs straight from the test thread.
        db = Room.databaseBuilder(context, ParkingDb::class.java, "parking.db")
            .fallbackToDestructiveMigration()
            .allowMainThreadQueries()
            .build()
    }

    @After
    fun close() {
        db.close()
        // Clearing the delegate puts back the default executor, so later test classes are not left
        // running in line.
        ArchTaskExecutor.getInstance().setDelegate(null)
    }

    /**
     * Takes the value delivered while the observer is attached, then detaches it. A null result
     * means either that nothing was delivered or that the value itself was null.
     */
    private fun <T> LiveData<T>.value(): T? {
        var value: T? = null
        val observer = Observer<T> { value = it }
        observeForever(observer)
        removeObserver(observer)
        return value
    }

    @Test
    fun cardsAreFilteredByValidTimeAndPagesRoundTrip() {
        val cards = db.cardDao()
        cards.insert(
            Card(1, 4, 2030, "old", "1111", Card.VISA, null, updated = 100),
            Card(2, 5, 2031, "work", "2222", Card.AMEX, "K1A 0B1", updated = 300),
            Card(3, 6, 2032, null, "3333", Card.VISA, null, updated = 400)
        )
        // Only cards 2 and 3, whose updated values 300 and 400 pass the bound of 200, come back,
        // with card 3 first.
        assertEquals(listOf(3L, 2L), cards.getCards(200).value()!!.map { it.id })
        // Card 1 exists, but its updated value of 100 is below the bound, so the lookup by id
        // finds nothing.
        assertNull(cards.findById(1, 200).value())
        assertEquals(Card(2, 5, 2031, "work", "2222", Card.AMEX, "K1A 0B1", 300), cards.findById(2, 200).value())
        cards.deleteCard(3)
        assertEquals(listOf(2L), cards.getCards(200).value()!!.map { it.id })

        val queries = db.queryDao()
        queries.insert(QueryResult("cards", "page", arrayListOf(3L, 2L), 7, 2))
        assertEquals(QueryResult("cards", "page", arrayListOf(3L, 2L), 7, 2), queries.getQueryResult("cards", "page"))
        assertNull(queries.getQueryResult("cards", "other"))
    }

    @Test
    fun userIdIsAssignedAndReadBack() {
        val users = db.userDao()
        val settings = UserSettings(SmsPreferences.ENABLED, SmsPreferences.NEVER_SET)
        // The id is null, so Room assigns one, and insert returns it for the reads below.
        val id = users.insert(User(null, "+15550100", null, "en", "PHONE", true, "Ada", null, null, settings, 500))
        assertEquals(id, users.getUserId().blockingGet())
        assertEquals(id, users.getUserIdLiveData().value())
        val user = users.getUser()!!
        assertEquals(User(id, "+15550100", null, "en", "PHONE", true, "Ada", null, null, settings, 500), user)
        // findUser(500) misses a user updated at exactly 500 but finds it once updated is 600, so
        // the bound is strict.
        assertNull(users.findUser(500).value())

        user.isVerified = true
        user.updated = 600
        users.update(user)
        assertEquals(true, users.findUser(500).value()!!.isVerified)

        users.deleteUsers()
        assertNull(users.getUser())
        // A Room Single over an empty result fails with EmptyResultSetException rather than
        // emitting null.
        assertTrue(users.getUserId().test().errors().single() is EmptyResultSetException)
    }

    @Test
    fun walletsAndTheirTransactionsRoundTrip() {
        val expiry = OffsetDateTime.of(2030, 1, 31, 12, 0, 0, 0, ZoneOffset.UTC)
        val offer = Offer(9, "USD", "Top up", expiry, false, 1, "Wallet", 5, arrayListOf(), arrayListOf("visa"))
        val card = Card(2, 5, 2031, "work", "2222", Card.VISA, null)
        db.walletsDao().insert(Wallet(7, true, 12.5f, card, offer, 20f))
        val wallet = db.walletsDao().get(7).value()!!
        assertEquals(12.5f, wallet.balance)
        assertEquals(card, wallet.card)
        assertEquals(offer, wallet.offer)
        assertEquals(listOf(7L), db.walletsDao().getAll().value()!!.map { it.id })

        val transactions = db.walletTransactionDao()
        val method = Wallet.Transaction.PaymentMethod(2, CardType.VISA)
        // An id of 0 lets Room generate the key, so the two rows get ids 1 and 2, checked as a set
        // below.
        transactions.insert(Wallet.Transaction(0, 20f, 32.5f, Wallet.Transaction.Type.CREDIT, "2026-01-02T10:00:00Z", method))
        transactions.insert(Wallet.Transaction(0, -2f, 30.5f, Wallet.Transaction.Type.DEBIT, "2026-01-03T09:00:00Z"))
        val stored = transactions.getAll().value()!!
        // The debit, dated and inserted after the credit, comes back first.
        assertEquals(listOf(Wallet.Transaction.Type.DEBIT, Wallet.Transaction.Type.CREDIT), stored.map { it!!.type })
        assertEquals(method, stored[1]!!.paymentMethod)
        assertEquals(setOf(1L, 2L), stored.map { it!!.id }.toSet())
        transactions.deleteAll()
        assertEquals(0, transactions.getAll().value()!!.size)
    }

    @Test
    fun quoteRoundTrips() {
        val start = OffsetDateTime.of(2026, 3, 1, 8, 0, 0, 0, ZoneOffset.ofHours(-5))
        db.quoteDao().insert(Quote(42, start, start.plusHours(2), 11, "America/Toronto", null, 3, "CAD", arrayListOf()))
        val quote = db.quoteDao().getQuote(42).value()!!
        // OffsetDateTime equality also compares the offset, so the stored value must keep its
        // -05:00 offset, not just the instant.
        assertEquals(start, quote.startTime)
        assertEquals(start.plusHours(2), quote.endTime)
        assertEquals(3, quote.vehicleId)
        assertNull(quote.spaceId)
        assertEquals("CAD", quote.currency)
        assertEquals(0, quote.paymentOptions!!.size)
    }
}
