/*
 * Extends a stored paged query by one page. run reads the QueryResult saved for key and query and
 * calls the subclass's fetchData with its next offset. It appends the ids from getIds and writes
 * the updated QueryResult and the subclass's saveData in one transaction. Results reach observers
 * through taskStatus. run makes blocking database and network calls, so it must run on a
 * background thread, which postValue allows.
 */
package io.parking.core.data.query

import androidx.lifecycle.MutableLiveData
import io.parking.core.data.Resource
import io.parking.core.data.db.ParkingDb
import retrofit2.Response
import java.io.IOException

abstract class FetchNextPageTask<ResponseType>(
    val key: String,
    val query: String,
    val db: ParkingDb
) : Runnable {
    val taskStatus = MutableLiveData<Resource<Boolean>>()

    override fun run() {
        val current = db.queryDao().getQueryResult(key, query)
        if (current == null) {
            // Observers receive null, not a Resource, when no query has been stored yet.
            taskStatus.postValue(null)
            return
        }

        val next = current.next
        if (next == null) {
            taskStatus.postValue(Resource.success(false))
            return
        }

        try {
            val response = fetchData(next)
            if (response.isSuccessful) {
                val ids = ArrayList<Long>()
                current.itemIds?.let { ids.addAll(it) }

                val itemsSize = ids.size

                val nextIds = response.body()?.let { getIds(it) }
                if (nextIds != null) {
                    ids.addAll(nextIds)
                }

                val nextIdSize = ids.size
                // Offset of the next page; null when there is nothing more to fetch
                val nextPage = current.totalCount?.let { totalCount ->
                    when {
                        // Suppose 20 ids are stored, the total is 50 and the page returns 20. Then
                        // ids reaches 40, which is below 50 and has grown, so the next offset is
                        // 40.
                        ids.size < totalCount && nextIds != null && itemsSize < nextIdSize -> ids.size
                        // A page that adds nothing while the total is unreached resets the offset
                        // to 0.
                        ids.size < totalCount -> 0
                        else -> null
                    }
                }
                val queryResult = QueryResult(key, query, ids, current.totalCount, nextPage)

                try {
                    // The transaction keeps the id list and the saved items consistent with each
                    // other.
                    db.beginTransaction()
                    db.queryDao().insert(queryResult)

                    response.body()?.let { saveData(it) }
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
                // A successful response posts whether another page remains.
                taskStatus.postValue(Resource.success(nextPage != null))
            } else {
                taskStatus.postValue(Resource.error(response.message(), true, null))
            }

        } catch (error: IOException) {
            taskStatus.postValue(Resource.error(error.message, true, null))
        }
    }

    /**
     * page is the offset taken from the stored next value.
     */
    @Throws(IOException::class)
    abstract fun fetchData(page: Int?): Response<ResponseType>

    abstract fun saveData(body: ResponseType)

    abstract fun getIds(body: ResponseType): List<Long>
}
