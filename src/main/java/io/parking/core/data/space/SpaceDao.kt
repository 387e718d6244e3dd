/*
 * Declares Room reads for spaces and their availability, plus insert helpers that stamp a zone id
 * and the current time before delegating to the BaseDao inserts. Freshness checks rely on callers
 * passing a minValidTime cutoff that is compared with the stored updated column.
 */
package io.parking.core.data.space

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.REPLACE
import androidx.room.Query

import io.parking.core.data.BaseDao

@Dao
abstract class SpaceDao : BaseDao<Space> {

    @Query("SELECT * FROM Space where id=:id")
    abstract fun getSpace(zoneId: Long, id: Long): LiveData<Space>

    @Query("SELECT * FROM Space where zoneId=:zoneId and number=:id")
    abstract fun getSpaceByNumber(zoneId: Long, id: String): LiveData<Space>

    /**
     * Rows with updated at or before the cutoff are filtered out, so a stale row reads as null,
     * the same as a missing one.
     */
    @Query("SELECT * FROM SpaceAvailability where id=:id and updated > :minValidTime")
    abstract fun getSpaceAvailability(id: Long, minValidTime: Long): LiveData<SpaceAvailability>

    @Query("SELECT * FROM Space WHERE zoneId=:zoneId and updated > :minValidTime")
    abstract fun getAll(zoneId: Long, minValidTime: Long): LiveData<List<Space>>

    @Query("DELETE FROM Space")
    abstract fun deleteAll()

    @Insert(onConflict = REPLACE)
    abstract fun insert(res: SpaceAvailability)

    /**
     * Stamping updated here is what lets getAll's cutoff accept the row; the result is whatever
     * the single-item BaseDao insert returns.
     */
    open fun insert(zoneId: Long, space: Space): Long {
        space.zoneId = zoneId
        space.updated = System.currentTimeMillis()
        return insert(space)
    }

    /**
     * Each space gets the zone id and its own currentTimeMillis reading, then all are passed to
     * the vararg BaseDao insert in one call.
     */
    open fun insert(zoneId: Long, vararg space: Space): Array<Long> {
        space.forEach {
            it.zoneId = zoneId
            it.updated = System.currentTimeMillis()
        }
        return insert(*space)
    }
}
