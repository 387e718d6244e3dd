/*
 * Room queries over stored documents; every read except get keeps only rows whose updated stamp is
 * later than the cutoff the caller passes.
 */
package io.parking.core.data.termsconditions

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query

import io.reactivex.Single

import io.parking.core.data.BaseDao

@Dao
abstract class TermsAndConditionsDao : BaseDao<TermsAndConditions> {
    /**
     * Newest version comes first: rows are sorted by major, then by minor, both descending.
     */
    @Query("SELECT * FROM TermsAndConditions WHERE updated > :updatedAfter order by major desc, minor desc")
    abstract fun getDocuments(updatedAfter: Long): LiveData<List<TermsAndConditions>>

    @Query("SELECT * FROM TermsAndConditions where updated > :updatedAfter")
    abstract fun getAll(updatedAfter: Long): Single<List<TermsAndConditions>>

    @Query("SELECT * FROM TermsAndConditions where updated > :updatedAfter")
    abstract fun getAllTerms(updatedAfter: Long): List<TermsAndConditions>

    /**
     * Since id is only part of the primary key, more than one row can match this query.
     */
    @Query("SELECT * FROM TermsAndConditions where id = :id")
    abstract fun get(id: String): TermsAndConditions

    /**
     * Removes every row with this id, whatever its source or type.
     */
    @Query("DELETE FROM TermsAndConditions WHERE id = :id")
    abstract fun delete(id: String)
}
