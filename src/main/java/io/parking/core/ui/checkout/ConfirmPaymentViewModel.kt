/*
 * Drives the checkout confirmation screen: a quote id feeds the quote LiveData through switchMap,
 * and each new quote reloads the saved cards, while a separate session id feeds the observed
 * session. The session-starting and extending methods read the quote's current value, so the quote
 * must be observed and loaded first; otherwise they return absent LiveData. Every start or extend
 * result, and findActiveSession, copies its Resource status into the shared loading flag. It also
 * works out how many wallet recharges a quote needs and passes session events on to the
 * after-session coordinator.
 */
package io.parking.core.ui.checkout

import android.location.Location
import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import io.parking.core.data.AbsentLiveData
import io.parking.core.data.Resource
import io.parking.core.data.Status
import io.parking.core.data.payments.PaymentOption
import io.parking.core.data.payments.cards.Card
import io.parking.core.data.payments.cards.CardRepository
import io.parking.core.data.quote.Quote
import io.parking.core.data.quote.QuoteRepository
import io.parking.core.data.quote.getWalletOption
import io.parking.core.data.session.Session
import io.parking.core.data.session.SessionRepository
import io.parking.core.data.usersettings.UserSettingsProvider
import io.parking.core.data.wallet.Wallet
import io.parking.core.data.wallet.WalletPurchaseData
import io.parking.core.data.wallet.WalletRepository
import io.parking.core.ui.aftersession.DisplayState
import io.parking.core.ui.aftersession.DisplayStateViewModel
import io.parking.core.ui.widgets.payment.PaymentItem
import kotlin.math.ceil

class ConfirmPaymentViewModel(
    private val quoteRepository: QuoteRepository,
    private val cardRepository: CardRepository,
    private val sessionRepository: SessionRepository,
    private val walletRepository: WalletRepository,
    private val settingsProvider: UserSettingsProvider,
    private val afterSessionCreatedCoordinator: DisplayStateViewModel
) : ViewModel() {
    /**
     * Shared by every start/extend call and by findActiveSession: it becomes true while a result
     * is LOADING and false for any other status, starting at false.
     */
    val loading: MutableLiveData<Boolean>
    /**
     * Set at once in setQuoteId, while quoteIdSource is only posted, so getSelectedQuoteId can
     * return the id before the quote LiveData has it.
     */
    private var selectedQuoteId: Long? = null
    private val quoteIdSource = MutableLiveData<Long?>()
    private val sessionIdSource = MutableLiveData<Long?>()
    private var location: Location? = null

    /**
     * Fetches again on each setSessionId, but only while session has an observer.
     */
    val session: LiveData<Resource<Session>> = Transformations.switchMap(sessionIdSource) { sessionRepository.get(it!!) }
    /**
     * A null id gives absent LiveData rather than a repository call.
     */
    val quote: LiveData<Quote> = Transformations.switchMap(quoteIdSource) {
        if (it == null) AbsentLiveData.create()
        else quoteRepository.getQuote(it)
    }
    /**
     * Cards are loaded only after a non-null quote arrives, and again each time the quote emits.
     */
    val cards: LiveData<Resource<List<Card>>> = Transformations.switchMap(quote) {
        if (it == null) AbsentLiveData.create()
        else cardRepository.getAll()
    }

    val sessionCreatedState: LiveData<DisplayState> get() = afterSessionCreatedCoordinator.state

    /**
     * A getter, so each read calls getWallets() again.
     */
    val wallets: LiveData<Resource<List<Wallet>>> get() = walletRepository.getWallets()

    val lastUsedCard: Long? get() = settingsProvider.lastUsedCard

    init {
        loading = MutableLiveData()
        loading.postValue(false)
    }

    fun getSelectedQuoteId(): Long? {
        return selectedQuoteId
    }

    /**
     * Starts a session with no payment method, using the loaded quote and the last location, if
     * any.
     */
    fun startSession(): LiveData<Resource<Session>> = quote.value?.let { q ->
        Transformations.map(
            sessionRepository
                .startSession(
                    q.id,
                    location?.longitude,
                    location?.latitude
                )
        ) {
            when (it.status) {
                Status.LOADING -> loading.postValue(true)
                else -> loading.postValue(false)
            }
            it
        }
    } ?: AbsentLiveData.create()

    /**
     * Picks the option that matches the item's kind. CARD takes the first option whose first
     * payment method is neither the lowercased WALLET nor OFFER key. WALLET takes the first whose
     * first method equals the lowercased WALLET key. Example: options with first methods [offer,
     * wallet, visa] give visa for CARD and wallet for WALLET.
     */
    fun findPaymentOption(item: PaymentItem, options: List<PaymentOption>?): PaymentOption? {
        val walletPaymentMethod = PaymentItem.PaymentType.WALLET.toString().toLowerCase()
        val offerPaymentMethod = PaymentOption.PaymentOptionKeys.OFFER.toString().toLowerCase()
        return when (item.getType()) {
            PaymentItem.PaymentType.CARD -> options?.firstOrNull {
                it.paymentMethods.first().let { pm ->
                    pm != walletPaymentMethod &&
                            pm != offerPaymentMethod
                }
            }
            PaymentItem.PaymentType.WALLET -> options?.firstOrNull {
                it.paymentMethods.first() == walletPaymentMethod
            }
            PaymentItem.PaymentType.NEW_WALLET -> options?.firstOrNull {
                // A new-wallet item is matched by its offer id, held in getId(), not by payment
                // method.
                it.offer?.id == item.getId()
            }
        }
    }

    /**
     * Always passes the status through; the data is the active session with a transaction for the
     * current quote only on SUCCESS, and otherwise null.
     */
    fun findActiveSession() = Transformations.map(sessionRepository.getActiveSessionsAsLiveData()) {
        var activeSession: Session? = null
        when (it.status) {
            Status.LOADING -> loading.postValue(true)
            Status.SUCCESS -> {
                loading.postValue(false)

                // If the quote has not loaded, quoteId is null and only transactions with a null
                // quoteId match.
                val quoteId = quote.value?.id
                activeSession = it.data?.firstOrNull {
                    it.transactions?.any {
                        it.quoteId == quoteId
                    } ?: false
                }
            }
            else -> loading.postValue(false)
        }

        Resource<Session?>(
            it.status,
            activeSession)
    }

    fun setLastUsedCard(id: Long?) {
        settingsProvider.lastUsedCard = id
    }

    /**
     * Reads quoteIdSource rather than selectedQuoteId, so it returns absent until the value posted
     * in setQuoteId has arrived.
     */
    fun addValidationCode(code: String): LiveData<Resource<Quote>> {
        val qId = quoteIdSource.value ?: return AbsentLiveData.create()
        return quoteRepository.addValidationCode(
            qId,
            code)
    }

    /**
     * The card's type, lowercased, is sent as the payment method, together with the card id.
     */
    fun startSessionWithCard(card: Card): LiveData<Resource<Session>> {
        val q = quote.value ?: return AbsentLiveData.create()
        return Transformations.map(
            sessionRepository
                .startSession(
                    q.id,
                    card.type.toLowerCase(),
                    card.id,
                    location?.longitude,
                    location?.latitude
                )
        ) {
            when (it.status) {
                Status.LOADING -> loading.postValue(true)
                else -> loading.postValue(false)
            }
            it
        }
    }

    fun startSessionWithWallet(wallet: Wallet): LiveData<Resource<Session>> {
        val q = quote.value  ?: return AbsentLiveData.create()
        return Transformations.map(
            sessionRepository
                .startSession(
                    q.id,
                    "wallet".toLowerCase(),
                    wallet.id,
                    location?.longitude,
                    location?.latitude)
        ) {
            when (it.status) {
                Status.LOADING -> loading.postValue(true)
                else -> loading.postValue(false)
            }
            it
        }
    }

    fun startSessionWithOffer(offer: WalletPurchaseData): LiveData<Resource<Session>> {
        val q = quote.value  ?: return AbsentLiveData.create()
        return Transformations.map(
            sessionRepository
                .startSession(
                    q.id,
                    offer,
                    location?.longitude,
                    location?.latitude)
        ) {
            when (it.status) {
                Status.LOADING -> loading.postValue(true)
                else -> loading.postValue(false)
            }
            it
        }
    }

    /**
     * Needs both a loaded quote and a non-null session id; if either is missing, the result is
     * absent.
     */
    fun extendSession(sessionId: Long?): LiveData<Resource<Session>> {
        val q = quote.value ?: return AbsentLiveData.create()
        return sessionId?.let {
            Transformations.map(sessionRepository.extendSession(it, q.id), LoadingStateMapper(q, sessionId))
        } ?: AbsentLiveData.create()
    }

    fun setLocation(loc: Location) {
        this.location = loc
    }

    /**
     * Only wallet selector items can need a recharge; other items, or a missing quote or wallet
     * option, give 0. The useAdjustments flag chooses the first wallet option's adjustments or its
     * total as the cost.
     */
    fun rechargeCountFor(item: PaymentItem?, useAdjustments: Boolean): Int {
        if (item !is ConfirmPaymentController.WalletSelectorItem) return 0
        val wallet = item.wallet
        if (useAdjustments) {
            // With adjustments, the cost is taken from the wallet option's adjustments.
            val adjustments = quote.value?.getWalletOption()?.firstOrNull()?.adjustments ?: return 0
            return calculateRechargeCount(wallet.balance, adjustments, wallet.rechargeAmount)
        }

        val total = quote.value?.getWalletOption()?.firstOrNull()?.total ?: return 0
        return calculateRechargeCount(wallet.balance, total, wallet.rechargeAmount)
    }

    /**
     * Example: balance 3, cost 10, recharge 5 gives needed 7, 7 / 5 = 1.4, and ceil gives 2
     * recharges. A zero or negative recharge amount returns 0 before any division.
     */
    private fun calculateRechargeCount(balance: Float, cost: Float, rechargeAmount: Float): Int {
        val needed = cost - balance
        return if (needed <= 0 || rechargeAmount <= 0) {
            0
        } else {
            ceil(needed / rechargeAmount).toInt()
        }
    }

    /**
     * Sets the session to observe.
     */
    fun setSessionId(sessionId: Long) {
        // setValue delivers at once but must run on the main thread.
        this.sessionIdSource.value = sessionId
    }

    /**
     * Sets the selected quote and loads it.
     */
    fun setQuoteId(quoteId: Long) {
        this.selectedQuoteId = quoteId
        // postValue may be called from any thread; observers get the id later on the main thread.
        quoteIdSource.postValue(quoteId)
    }

    /**
     * Forwards to the coordinator whose state is exposed as sessionCreatedState.
     */
    fun notifySessionId(sessionId: Long) {
        afterSessionCreatedCoordinator.setSessionId(sessionId)
    }

    /**
     * The flag is passed to setSmsDismissed.
     */
    fun notifyHasCard(hasSmsAlerts: Boolean) {
        afterSessionCreatedCoordinator.setSmsDismissed(hasSmsAlerts)
    }

    /**
     * Does the same status-to-loading mapping as the lambdas above and returns the input
     * unchanged.
     */
    private inner class LoadingStateMapper constructor(quote: Quote, sessionId: Long?) : Function<Resource<Session>, Resource<Session>> {
        override fun apply(input: Resource<Session>) = when (input.status) {
            Status.LOADING -> {
                loading.postValue(true)
                input
            }
            else -> {
                loading.postValue(false)
                input
            }
        }
    }
}
