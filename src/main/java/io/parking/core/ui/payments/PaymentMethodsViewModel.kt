/*
 * Merges card and wallet lists into one ViewState published through viewStateLiveData. Each load
 * call adds a repository LiveData as a mediator source, and every non-null emission is folded into
 * the current state by PaymentReducer. The result is then republished. Because MediatorLiveData
 * only listens to its sources while it has active observers, nothing loads until the screen
 * observes viewStateLiveData.
 */
package io.parking.core.ui.payments

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import io.parking.core.data.Resource
import io.parking.core.data.payments.cards.Card
import io.parking.core.data.payments.cards.CardRepository
import io.parking.core.data.wallet.Wallet
import io.parking.core.data.wallet.WalletRepository

class PaymentMethodsViewModel(private val repository: CardRepository, private val walletRepository: WalletRepository): ViewModel() {

    data class ViewState(val availableCards: Resource<List<Card>>? = null, val availableWallets: Resource<List<Wallet>>? = null)

    val viewStateLiveData = MediatorLiveData<ViewState>()
    /**
     * The latest state is kept here so the reducer always starts from the previous value, not from
     * what LiveData last delivered.
     */
    private var viewState = ViewState()
    private val stateReducer = PaymentReducer()

    fun loadCards() {
        viewStateLiveData.addSource(repository.getAll(), Observer {
            if (it != null) {
                setViewState(stateReducer.reduce(viewState, PaymentReducer.Companion.ActionAvailableCardsFetched(it)))
            }
        })
    }

    fun loadWallets() {
        viewStateLiveData.addSource(walletRepository.getWallets(), Observer {
            if (it != null) {
                setViewState(stateReducer.reduce(viewState, PaymentReducer.Companion.ActionAvailableWalletsFetched(it)))
            }
        })
    }

    /**
     * Assigning value on a LiveData must happen on the main thread.
     */
    private fun setViewState(newState: ViewState) {
        viewState = newState
        viewStateLiveData.value = viewState
    }
}
