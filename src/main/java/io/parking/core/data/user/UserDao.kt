/*
 * Room queries over the users table. Most of them read at most one row, one filters rows by the
 * updated stamp, and deleteUsers clears the table.
 */
package io.parking.core.data.user

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction

import io.reactivex.Single

import io.parking.core.data.BaseDao

@Dao
abstract class UserDao : BaseDao<User> {
    @Query("SELECT id FROM users LIMIT 1")
    abstract fun getUserId(): Single<Long>

    @Query("SELECT id FROM users LIMIT 1")
    abstract fun getUserIdLiveData(): LiveData<Long>

    @Transaction
    @Query("SELECT * FROM users LIMIT 1")
    abstract fun getUser(): User?

    @Query("DELETE FROM users")
    abstract fun deleteUsers()

    /**
     * Room emits null when no row has updated above minValidTime. The repository's load then
     * treats the cached user as missing and fetches it again.
     */
    @Transaction
    @Query("SELECT * FROM users where updated > :minValidTime")
    abstract fun findUser(minValidTime: Long): LiveData<User>
}
