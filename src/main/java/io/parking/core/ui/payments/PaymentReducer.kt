/*
 * Folds fetch results into the payment methods view state. Each action replaces only its own
 * resource in a copy of the state and keeps the other one as it was.
 */
package io.parking.core.ui.payments

import io.parking.core.data.Resource
import io.parking.core.data.payments.cards.Card
import io.parking.core.data.wallet.Wallet
import io.parking.core.ui.base.ValueHolder
import io.parking.core.ui.base.Marker
import io.parking.core.ui.payments.PaymentMethodsViewModel.ViewState

class PaymentReducer : Marker<PaymentMethodsViewModel.ViewState> {

    /**
     * A null value, or any other action type, returns the given state unchanged. For example, a
     * cards action carrying resource r yields state.copy(availableCards = r) with availableWallets
     * kept.
     */
    override fun reduce(
        state: ViewState,
        action: ValueHolder<*>
    ): ViewState {
        return when (action) {
            is ActionAvailableCardsFetched -> {
                action.value?.let {
                    state.copy(availableCards = it)
                } ?: state
            }
            is ActionAvailableWalletsFetched -> {
                action.value?.let {
                    state.copy(availableWallets = it)
                } ?: state
            }
            else -> state
        }
    }
    /**
     * Each action wraps one fetched resource, which reduce reads back through value.
     */
    companion object {
        data class ActionAvailableCardsFetched(private val cards: Resource<List<Card>>) : ValueHolder<Resource<List<Card>>>(cards)

        data class ActionAvailableWalletsFetched(private val wallets: Resource<List<Wallet>>) : ValueHolder<Resource<List<Wallet>>>(wallets)
    }

}
