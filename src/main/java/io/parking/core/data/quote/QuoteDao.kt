/*
 * Room DAO for the quote table; its lookup by primary key returns LiveData that Room re-emits when
 * the table changes.
 */
package io.parking.core.data.quote

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import io.parking.core.data.BaseDao

@Dao
abstract class QuoteDao : BaseDao<Quote> {

    @Query("Select * from quote where id = :id")
    abstract fun getQuote(id: Long): LiveData<Quote>


}
