/*
 * Moves card data between the REST services, the Room cache and the paging table, returning
 * LiveData of Resource. Reads use NetworkBoundResource, which shows cached rows newer than the
 * CachePolicy.DAY cutoff and always refetches. Writes use NetworkUnboundResource, which calls the
 * server and saves its reply. Every saved card has updated set to the current time, because
 * CardDao hides older rows. getAll stores the first page in QueryDao under queryKey, the same key
 * nextPage gives FetchNextPageTask.
 */
package io.parking.core.data.payments.cards

import androidx.lifecycle.LiveData

import io.parking.core.data.AppExecutors
import io.parking.core.data.CachePolicy
import io.parking.core.data.NetworkBoundResource
import io.parking.core.data.NetworkUnboundResource
import io.parking.core.data.Resource
import io.parking.core.data.api.ApiResponse
import io.parking.core.data.db.ParkingDb
import io.parking.core.data.query.FetchNextPageTask
import io.parking.core.data.query.QueryDao
import io.parking.core.data.query.QueryResult

import java.io.IOException

import retrofit2.Response

class CardRepository(
    val appExecutors: AppExecutors,
    val dao: CardDao,
    val service: CardService,
    val pciService: CardPCIService,
    val queryDao: QueryDao,
    val db: ParkingDb
) {

    /**
     * Used as both the key and the query of the stored QueryResult, so getAll and nextPage must
     * agree on it.
     */
    val queryKey = "cards"

    /**
     * Sends the card through a POST request to the PCI service and saves the result
     */
    fun addNew(
        cardNumber: String,
        cvv: Int?,
        month: Int,
        year: Int,
        postalCode: String?,
        nickname: String?
    )
            : LiveData<Resource<Card>> {
        // The card number and cvv go only to pciService. What gets cached is the Card the server
        // returns, stamped so that the DAO's cutoff queries include it.
        return object : NetworkUnboundResource<Card>(appExecutors) {
            override fun createCall(): LiveData<ApiResponse<Card>> {
                val card = CardPCIService.AddCard(cardNumber, month, year, cvv, postalCode, nickname)
                return pciService.addCard(card)
            }

            override fun saveCallResult(item: Card) {
                item.updated = System.currentTimeMillis()
                dao.insert(item)
            }
        }.asLiveData()
    }

    fun delete(cardId: Long): LiveData<Resource<Card>> {

        // A successful delete removes the local row, and a 404 also removes it, while other errors
        // leave the cached card in place.
        return object : NetworkUnboundResource<Card>(appExecutors) {
            override fun createCall(): LiveData<ApiResponse<Card>> {
                return service.delete(cardId)
            }

            override fun saveCallResult(item: Card) {
                dao.deleteCard(cardId)
            }

            override fun onFetchFailed(error: Resource.Error) {
                if (error.code == 404) {
                    dao.deleteCard(cardId)
                }
            }
        }.asLiveData()
    }

    fun getAll(): LiveData<Resource<List<Card>>> {
        return object : NetworkBoundResource<List<Card>, List<Card>>(
            appExecutors, CachePolicy.DAY) {

            /**
             * Always true, so the server is asked on every call even when the cached rows are
             * fresh.
             */
            override fun shouldFetch(data: List<Card>?): Boolean {
                return true
            }

            override fun createCall(): LiveData<ApiResponse<List<Card>>> {
                return service.getCards()
            }

            override fun loadFromDb(): LiveData<List<Card>> {
                return dao.getCards(cachePolicy.minValidTime())
            }

            override fun saveCallResult(item: List<Card>) {
                //keeps the updated for later check
                item.map {
                    it.updated = System.currentTimeMillis()
                }

                dao.insert(*item.toTypedArray())

                // When apiResponse is null, no QueryResult is written.
                apiResponse?.let { response ->
                    val totalCount = response.totalCount ?: item.size
                    // next is the value nextPage later sends to getCardsCall. For example, 20
                    // items with totalCount 45 gives 20, and 20 items with totalCount 15 gives
                    // null. A missing totalCount makes next equal item.size.
                    val paginationNextPage = if (item.size <= totalCount) item.size else null

                    // Records the first page's card ids in server order.
                    queryDao.insert(
                        QueryResult(
                            key = queryKey,
                            query = queryKey,
                            itemIds = ArrayList(item.map { it.id }),
                            totalCount = totalCount,
                            next = paginationNextPage
                        )
                    )
                }
            }

        }.asLiveData()
    }

    fun getCardById(cardId: Long): LiveData<Resource<Card>> {
        return object : NetworkBoundResource<Card, Card>(
            appExecutors, CachePolicy.DAY) {

            override fun shouldFetch(card: Card?): Boolean {
                return true
            }

            override fun createCall(): LiveData<ApiResponse<Card>> {
                return service.getCardById(cardId)
            }

            override fun loadFromDb(): LiveData<Card> {
                return dao.findById(cardId, cachePolicy.minValidTime())
            }

            override fun saveCallResult(item: Card) {
                //keeps the updated for later check
                item.updated = System.currentTimeMillis()

                dao.insert(item)
            }

            /**
             * Unlike delete, this runs the base onFetchFailed first and then drops the row on a
             * 404.
             */
            override fun onFetchFailed(error: Resource.Error) {
                super.onFetchFailed(error)
                if (error.code == 404) {
                    dao.deleteCard(cardId)
                }
            }
        }.asLiveData()
    }


    /**
     * Gets the next page of [Card]'s if it can.
     *
     * @return The status of the fetch task
     */
    fun nextPage(): LiveData<Resource<Boolean>> {
        val nextPageTask = object : FetchNextPageTask<List<Card>>(
            key = queryKey,
            query = queryKey,
            db = db
        ) {
            override fun saveData(data: List<Card>) {
                data.forEach {
                    //keeps the updated for later check
                    it.updated = System.currentTimeMillis()
                }
                dao.insert(*data.toTypedArray())
            }

            @Throws(IOException::class)
            override fun fetchData(next: Int?): Response<List<Card>> {
                // A null next gives a successful Response with a null body instead of a network
                // call.
                return if (next == null) {
                    Response.success(null)
                } else {
                    // execute() runs synchronously, on the networkIO thread the task is started
                    // on.
                    service.getCardsCall(next).execute()
                }
            }

            override fun getIds(data: List<Card>): List<Long> {
                return data.map {
                    it.id
                }
            }
        }
        // Returns immediately, and taskStatus reports the task's progress as it runs on networkIO.
        appExecutors.networkIO().execute(nextPageTask)

        return nextPageTask.taskStatus
    }


    /**
     * Updates the card on the server and saves the result
     */
    fun update(
        cardId: Long,
        cvvCode: Int?,
        month: Int?,
        year: Int?,
        postalCode: String?,
        nickname: String?
    )
            : LiveData<Resource<Card>> {
        // cardId goes both in the path and in the UpdateCard body. Null fields are passed through
        // as they are, and the returned card is stamped before it is inserted.
        return object : NetworkUnboundResource<Card>(appExecutors) {
            override fun createCall(): LiveData<ApiResponse<Card>> {
                val card = CardService.UpdateCard(cardId, month, year, cvvCode, postalCode, nickname)
                return service.updateCard(cardId, card)
            }

            override fun saveCallResult(item: Card) {
                //keeps the updated for later check
                item.updated = System.currentTimeMillis()

                dao.insert(item)
            }
        }.asLiveData()
    }
}
