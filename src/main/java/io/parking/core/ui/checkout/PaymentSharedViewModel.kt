/*
 * Holds checkout payment choices shared between screens: a selected flag, the chosen payment
 * method and card as observable LiveData, and the chosen wallet item as a plain field. clear()
 * resets the flag, method and wallet but leaves cardData.
 */
package io.parking.core.ui.checkout

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.parking.core.data.payments.cards.Card
import io.parking.core.data.wallet.Wallet
import io.parking.core.ui.checkout.WalletPagerAdapter.WalletItem
import io.parking.core.ui.widgets.payment.PaymentItem

class PaymentSharedViewModel : ViewModel() {

    var isSelected: Boolean = false
    val methodData = MutableLiveData<PaymentItem>()
    val cardData = MutableLiveData<Card>()

    var selectedWallet: WalletItem? = null
    fun clear() {
        isSelected = false
        methodData.value = null
        selectedWallet = null
    }

    fun setWallet(wallet: WalletItem) {
        selectedWallet = wallet
    }

    fun onWalletChanged(wallet: Wallet) {
    }

    fun setMethod(selectedMethod: PaymentItem) {
        // postValue delivers on the main thread later, unlike setCard's immediate assignment.
        methodData.postValue(selectedMethod)
    }

    fun setCard(card: Card) {
        cardData.value = card
    }
}
