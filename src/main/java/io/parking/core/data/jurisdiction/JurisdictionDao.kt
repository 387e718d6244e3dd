/*
 * Room queries for the jurisdiction table. Reads return LiveData that emit again whenever the
 * table changes.
 */
package io.parking.core.data.jurisdiction

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.REPLACE
import androidx.room.Query
import androidx.room.Transaction
import io.parking.core.data.BaseDao

@Dao
interface JurisdictionDao : BaseDao<Jurisdiction> {

  /**
   * Only rows whose updated value is strictly greater than minValidTime are returned, so stale
   * rows drop out of the result without being deleted.
   */
  @Transaction
  @Query("select * from jurisdiction where updated > :minValidTime")
  fun getAll(minValidTime: Long): LiveData<List<Jurisdiction>>

  @Transaction
  @Query("select * from jurisdiction where code = :code")
  fun findByCode(code: String): LiveData<Jurisdiction>

  @Query("delete from jurisdiction")
  fun deleteAll()

  /**
   * REPLACE overwrites any row with the same code, so saving a freshly fetched list refreshes the
   * existing rows instead of failing.
   */
  @Insert(onConflict = REPLACE)
  fun insert(jurisdictions: List<Jurisdiction>)
}
