/*
 * Holds one purchase flow's state: the screen it came from, the quote, the session and extension
 * ids, and an observable outcome. Callers set the plain fields directly. They report results
 * through showSuccess or showQuoteExpired, which post to state. Reset clears everything, including
 * the outcome, and also runs when the ViewModel is cleared.
 */
package io.parking.core.ui.checkout

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.parking.core.data.quote.Quote

class PurchaseViewModel : ViewModel() {

    enum class PurchaseOutcome {
        SUCCESS,
        SUCCESS_SHOW_APP_REVIEW,
        SUCCESS_SHOW_SMS,
        QUOTE_EXPIRED
    }

    enum class PurchaseScreen {
        ACTIVE_SESSION_SCREEN,
        ADD_TIME_SCREEN,
        CREATE_SESSION_SCREEN
    }

    var screen: PurchaseScreen? = null
    var quote: Quote? = null
    var sessionId: Long? = null
    var extensionId: Long? = null

    val state: MutableLiveData<PurchaseOutcome> = MutableLiveData()

    /**
     * Posts SUCCESS_SHOW_APP_REVIEW if showAppReview is set, otherwise
     * SUCCESS_SHOW_SMS if showSms is set, otherwise SUCCESS
     */
    fun showSuccess(showAppReview: Boolean = false, showSms: Boolean = false) {
        when {
            showAppReview -> {
                postState(PurchaseOutcome.SUCCESS_SHOW_APP_REVIEW)
            }
            showSms -> {
                postState(PurchaseOutcome.SUCCESS_SHOW_SMS)
            }
            else -> postState(PurchaseOutcome.SUCCESS)
        }
    }

    fun reset() {
        quote = null
        sessionId = null
        extensionId = null
        screen = null
        // Posting null clears the last outcome so that a later observer does not act on a stale
        // result.
        state.postValue(null)
    }

    fun showQuoteExpired() {
        postState(PurchaseOutcome.QUOTE_EXPIRED)
    }

    override fun onCleared() {
        super.onCleared()
        reset()
    }

    private fun postState(outcome: PurchaseOutcome) {
        // Because postValue is asynchronous, reading state.value right after this call may still
        // return the previous outcome.
        state.postValue(outcome)
    }
}
