/*
 * Room access to the wallet_transactions table: clear every row, or observe all rows as LiveData
 * sorted by date, largest first.
 */
package io.parking.core.data.wallet

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import io.parking.core.data.BaseDao

@Dao
interface WalletTransactionDao : BaseDao<Wallet.Transaction> {
    @Query("DELETE FROM wallet_transactions")
    fun deleteAll()

    @Query("SELECT * FROM wallet_transactions ORDER BY date DESC")
    fun getAll(): LiveData<List<Wallet.Transaction>>
}
