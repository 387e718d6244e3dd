/*
 * WalletRepository serves wallets and their transactions by pairing Room DAOs with WalletService
 * calls. Each read builds an anonymous NetworkBoundResource whose loadFromDb supplies cached rows,
 * createCall fetches from the server, and saveCallResult writes the reply back so the DAO's
 * LiveData emits it. Every read's shouldFetch returns true, asking for a fetch whatever the cache
 * holds. updateWallet uses NetworkUnboundResource, overriding only createCall and saveCallResult.
 */
package io.parking.core.data.wallet

import androidx.lifecycle.LiveData
import io.parking.core.data.AppExecutors
import io.parking.core.data.NetworkBoundResource
import io.parking.core.data.NetworkUnboundResource
import io.parking.core.data.Resource
import io.parking.core.data.api.ApiResponse

class WalletRepository(
    val appExecutors: AppExecutors,
    val walletDao: WalletDao,
    val walletTransactionDao: WalletTransactionDao,
    val service: WalletService
) {

    fun getTransactions(walletId: Long): LiveData<Resource<List<Wallet.Transaction>>> {
        return object : NetworkBoundResource<List<Wallet.Transaction>, List<Wallet.Transaction>>(appExecutors) {
            override fun saveCallResult(item: List<Wallet.Transaction>) {
                // The whole transaction table is cleared before inserting because loadFromDb reads
                // every row, not just walletId's; without this, transactions from earlier fetches
                // or other wallets would show up.
                walletTransactionDao.deleteAll()
                item.forEach {
                    walletTransactionDao.insert(it)
                }
            }

            override fun shouldFetch(data: List<Wallet.Transaction>?): Boolean = true

            override fun loadFromDb(): LiveData<List<Wallet.Transaction>> = walletTransactionDao.getAll()

            override fun createCall(): LiveData<ApiResponse<List<Wallet.Transaction>>> = service.getTransactions(walletId)

        }.asLiveData()
    }
    fun getWallet(id: Long): LiveData<Resource<Wallet>> {
        return object : NetworkBoundResource<Wallet, Wallet>(appExecutors) {
            override fun saveCallResult(item: Wallet) {
                walletDao.insert(item)
            }

            override fun shouldFetch(data: Wallet?): Boolean = true

            /**
             * Watches the cached row for id, which emits null until a wallet with that id has been
             * saved.
             */
            override fun loadFromDb(): LiveData<Wallet> = walletDao.get(id)

            override fun createCall(): LiveData<ApiResponse<Wallet>> = service.get(id)

        }.asLiveData()
    }

    fun getWallets(): LiveData<Resource<List<Wallet>>> {
        return object : NetworkBoundResource<List<Wallet>, List<Wallet>>(appExecutors) {
            override fun saveCallResult(item: List<Wallet>) {
                item.forEach {
                    // Each wallet is rebuilt field by field with the same values, so the DAO
                    // receives a new Wallet instance rather than the parsed one.
                    walletDao.insert(
                        Wallet(
                            id = it.id,
                            autoRecharge = it.autoRecharge,
                            balance = it.balance,
                            card = it.card,
                            offer = it.offer,
                            rechargeAmount = it.rechargeAmount
                        )
                    )
                }
            }

            override fun shouldFetch(data: List<Wallet>?): Boolean = true

            override fun loadFromDb(): LiveData<List<Wallet>> = walletDao.getAll()

            override fun createCall(): LiveData<ApiResponse<List<Wallet>>> = service.getAll()

        }.asLiveData()
    }

    /**
     * Sends the card, auto-recharge flag and optional recharge amount to the server; the returned
     * wallet is inserted into the cache, where getWallet's and getWallets' LiveData pick it up.
     */
    fun updateWallet(walletId: Long, cardId: Long, autoRecharge: Boolean, rechargeAmount: Float?): LiveData<Resource<Wallet>> =
        object : NetworkUnboundResource<Wallet>(appExecutors) {
            override fun saveCallResult(item: Wallet) {
                walletDao.insert(item)
            }

            override fun createCall(): LiveData<ApiResponse<Wallet>> = service.updateWallet(
                walletId,
                WalletService.UpdateWalletBody(
                    cardId,
                    autoRecharge,
                    rechargeAmount
                )
            )
        }.asLiveData()
}
