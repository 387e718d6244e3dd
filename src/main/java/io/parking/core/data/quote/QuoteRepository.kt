package io.parking.core.data.quote

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import io.parking.core.data.AppExecutors
import io.parking.core.data.NetworkUnboundResource
import io.parking.core.data.Resource
import io.parking.core.data.Status
import io.parking.core.data.api.ApiResponse
import io.parking.core.data.session.Session
import io.parking.core.data.session.SessionRepository
import org.threeten.bp.OffsetDateTime

/**
 * Quotes come from the server and are saved to the quotes table, from which [getQuote] reads them.
 * A failed request carries the server's message, which the screens match against
 * [QuoteService.QuoteErrorType].
 */
class QuoteRepository(
    val dao: QuoteDao,
    val service: QuoteService,
    val appExecutors: AppExecutors,
    val sessionRepository: SessionRepository
) {

    /**
     * A quote for parking [duration] minutes from [rateCreated] in a zone (with its vehicle or
     * space), or for extending the session [sessionId].
     */
    fun requestQuote(
        rateCreated: OffsetDateTime,
        duration: Long,
        zoneId: Long?,
        vehicleId: Long?,
        spaceId: Long?,
        sessionId: Long? = null
    ): LiveData<Resource<Quote>> = save {
        service.getQuote(
            QuoteService.RequestBody(
                zone = zoneId,
                vehicle = vehicleId,
                session = sessionId,
                space = spaceId,
                startTime = rateCreated,
                duration = duration
            )
        )
    }

    fun getQuote(id: Long): LiveData<Quote> = dao.getQuote(id)

    /** Applies the validation [code] to the quote [quoteId]. */
    fun addValidationCode(quoteId: Long, code: String): LiveData<Resource<Quote>> =
        save { service.addValidation(quoteId, QuoteService.ValidationQuote(code)) }

    /**
     * Asks for a validation quote for the active session [sessionId] with [code], then applies it
     * to the session. An error of either step ends the request with that error.
     */
    fun addValidationCodeToActiveSession(sessionId: Long, code: String): LiveData<Resource<Session>> {
        val result = MediatorLiveData<Resource<Session>>()
        val quote = save { service.activeSessionValidation(QuoteService.ValidationBody(code, sessionId)) }
        result.addSource(quote) { resource ->
            when (resource.status) {
                // Loading is forwarded with no data.
                Status.LOADING -> result.value = Resource.loading(null)
                Status.ERROR -> {
                    // The quote source is removed before the next step, so a later emission of it
                    // cannot overwrite the result.
                    result.removeSource(quote)
                    result.value = Resource.error(resource.message, null, resource.error)
                }
                Status.SUCCESS -> {
                    result.removeSource(quote)
                    val quoteId = resource.data?.id
                    if (quoteId == null) {
                        // A success with no quote id is reported as an error with code 500,
                        // keeping the quote's message.
                        result.value = Resource.error(resource.message, null, Resource.Error(500))
                    } else {
                        val session = sessionRepository.activeSessionValidation(sessionId, quoteId)
                        // From here on, the result mirrors the session request, loading state
                        // included.
                        result.addSource(session) { result.value = it }
                    }
                }
            }
        }
        return result
    }

    /** Makes [call] once and saves the quote it returns. */
    private fun save(call: () -> LiveData<ApiResponse<Quote>>): LiveData<Resource<Quote>> {
        return object : NetworkUnboundResource<Quote>(appExecutors) {
            override fun saveCallResult(data: Quote) {
                // This is milliseconds since the epoch, set on the object only; the quotes table
                // has no column for it.
                data.updated = System.currentTimeMillis()
                // The insert is INSERT OR REPLACE, so a quote fetched again under the same id
                // overwrites the stored one.
                dao.insert(data)
            }

            override fun createCall() = call()
        }.asLiveData()
    }
}
