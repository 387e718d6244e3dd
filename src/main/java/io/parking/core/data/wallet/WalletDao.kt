/*
 * Room queries on the wallet table, returned as LiveData that re-emits on table changes; inserts
 * come from BaseDao.
 */
package io.parking.core.data.wallet

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import io.parking.core.data.BaseDao

@Dao
interface WalletDao : BaseDao<Wallet> {
    @Query("SELECT * FROM wallet WHERE id = :id")
    fun get(id: Long): LiveData<Wallet>

    @Query("SELECT * FROM wallet")
    fun getAll(): LiveData<List<Wallet>>
}
