package io.parking.core.data.wallet

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import io.parking.core.data.BaseDao

@Dao
interface WalletTransactionDao : BaseDao<Wallet.Transaction> {
    @Query("DELETE FROM transactions")
    fun deleteAll()

    /**
     * Newest transactions come first; the list type allows null elements.
     */
    @Query("SELECT * FROM transactions ORDER BY occurred_at DESC")
    fun getAll(): LiveData<List<Wallet.Transaction>>
}
