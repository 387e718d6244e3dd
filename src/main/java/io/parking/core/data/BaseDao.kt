package io.parking.core.data

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update

/**
 * Writes shared by the DAOs. Inserts replace a stored row with the same primary key and return
 * the row id (one per element for the vararg form).
 */
interface BaseDao<T> {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(obj: T): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg obj: T): Array<Long>

    /**
     * Update and delete find the row by primary key; an object with no stored row changes nothing.
     */
    @Update
    fun update(obj: T)

    @Delete
    fun delete(obj: T)
}
