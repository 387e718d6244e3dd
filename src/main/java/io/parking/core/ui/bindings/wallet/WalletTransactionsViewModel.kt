/*
 * Hands the fragment a wallet's transactions as LiveData of Resource by calling WalletRepository
 * directly, with no transformation or caching in this class.
 */
package io.parking.core.ui.bindings.wallet

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import io.parking.core.data.Resource
import io.parking.core.data.wallet.Wallet
import io.parking.core.data.wallet.WalletRepository

class WalletTransactionsViewModel(private val walletRepository: WalletRepository) : ViewModel() {

    fun getTransactions(walletId: Long): LiveData<Resource<List<Wallet.Transaction>>> {
        return walletRepository.getTransactions(walletId)
    }
}
