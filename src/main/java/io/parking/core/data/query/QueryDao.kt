/*
 * Looks up the stored QueryResult for a key and query pair, or null if none exists.
 */
package io.parking.core.data.query

import androidx.room.Dao
import androidx.room.Query
import io.parking.core.data.BaseDao

@Dao
abstract class QueryDao : BaseDao<QueryResult> {

    @Query("SELECT * FROM query_result WHERE key = :key AND query = :query")
    abstract fun getQueryResult(key: String, query: String): QueryResult?
}
