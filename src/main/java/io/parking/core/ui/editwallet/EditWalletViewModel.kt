/*
 * Holds the edit-wallet screen's state and passes wallet, card and settings reads, plus the wallet
 * update, straight to their repositories. rechargeAmount is the only state kept here: the
 * controller sets it from the wallet and the picker and reads it when saving.
 */
package io.parking.core.ui.editwallet

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import io.parking.core.data.Resource
import io.parking.core.data.payments.cards.Card
import io.parking.core.data.payments.cards.CardRepository
import io.parking.core.data.usersettings.UserSettingsProvider
import io.parking.core.data.wallet.Wallet
import io.parking.core.data.wallet.WalletRepository

class EditWalletViewModel(
        private val walletRepository: WalletRepository,
        private val cardRepository: CardRepository,
        private val settingsProvider: UserSettingsProvider
) : ViewModel() {

    /**
     * Null means no recharge amount chosen, which the controller sends as auto-recharge off.
     */
    var rechargeAmount: Float? = null

    val lastUsedCard: Long?
        get() = settingsProvider.lastUsedCard

    /**
     * A getter, so each read calls getAll again instead of reusing one LiveData.
     */
    val cards: LiveData<Resource<List<Card>>>
        get() = cardRepository.getAll()

    fun getWallet(walletId: Long): LiveData<Resource<Wallet>> {
        return walletRepository.getWallet(walletId)
    }

    fun updateWallet(walletId: Long, cardId: Long, autoRecharge: Boolean, rechargeAmount: Float?): LiveData<Resource<Wallet>> {
        return walletRepository.updateWallet(walletId, cardId, autoRecharge, rechargeAmount)
    }
}
