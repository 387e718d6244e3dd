/*
 * Room row holding a paged query's accumulated ids, total count and next offset. Its primary key
 * is key alone.
 */
package io.parking.core.data.query

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "query_result")
data class QueryResult(
    @PrimaryKey(autoGenerate = false)
    var key: String,
    var query: String,
    var itemIds: ArrayList<Long>?,
    var totalCount: Int?,
    var next: Int?
)
