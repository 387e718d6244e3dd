/*
 * Room access for cached vehicles; both reads return only rows whose updated stamp is newer than
 * the caller's cutoff, so stale rows are hidden without being deleted.
 */
package io.parking.core.data.vehicle

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import io.parking.core.data.BaseDao

@Dao
interface VehicleDao : BaseDao<Vehicle> {

    @Query("SELECT * FROM Vehicle where id = :id and updated > :minValidTime")
    fun getVehicleById(id: Long, minValidTime: Long): LiveData<Vehicle>

    @Query("SELECT * FROM Vehicle WHERE updated > :minValidTime")
    fun getAll(minValidTime: Long): LiveData<List<Vehicle>>

    /**
     * REPLACE overwrites rows with the same id, so refetched vehicles replace their cached copies.
     */
    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vehicles: List<Vehicle>)

    @Transaction
    @Query("DELETE FROM Vehicle")
    fun deleteAll()

    @Query("DELETE FROM Vehicle WHERE id = :id")
    fun delete(id: Long)
}
