/*
 * Reads and writes zone and availability rows in Room. Queries that take a time return only rows
 * whose updated is strictly greater, so callers treat older rows as missing, and the LiveData
 * queries emit again whenever the table changes.
 */
package io.parking.core.data.zone

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
abstract class ZoneDao {

    /**
     * Clearing must come first, because clearing after the insert would wipe the new flags; zones
     * left out of the list keep their rows but read as not nearby.
     */
    open fun updateNearby(zones: List<Zone>) {
        clearNearbyZones()
        insert(zones)
    }

    @Query("UPDATE zones SET nearby = 0")
    abstract fun clearNearbyZones()

    @Query("SELECT * FROM zone_availability WHERE id = :id AND updated > :time")
    abstract fun getZoneAvailability(id: Long, time: Long): LiveData<ZoneAvailability>

    @Query("SELECT * FROM zones WHERE id = :id AND updated > :time")
    abstract fun findById(id: Long, time: Long): LiveData<Zone>

    @Query("SELECT * FROM zones WHERE id = :id")
    abstract fun getZoneById(id: Long): Zone

    /**
     * Only rows updated after the given time come back, as in findById, so stale rows read as none.
     */
    @Query("SELECT * FROM zones WHERE number = :number AND updated > :time")
    abstract fun findByNumber(number: String, time: Long): LiveData<List<Zone>>

    @Query("SELECT * FROM zones WHERE nearby = 1")
    abstract fun getNearbyZones(): LiveData<List<Zone>>

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM zones WHERE id = :id")
    abstract fun findByIdAsEntity(id: Long): Zone?

    @Query("SELECT * FROM zones")
    abstract fun getAll(): LiveData<List<Zone>>

    /**
     * REPLACE overwrites the whole row with the same id, including nearby and updated.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(zones: List<Zone>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(zone: Zone)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(availability: ZoneAvailability)

    @Query("DELETE FROM zones")
    abstract fun deleteAllZones()
}
