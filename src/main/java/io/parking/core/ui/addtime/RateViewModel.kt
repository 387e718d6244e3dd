/*
 * Holds the add-time screen's duration, fee, rate and session id as LiveData and builds a quote
 * request from them. Every setter uses postValue, which delivers the value later on the main
 * thread, so reading a field's value right after setting it may still return the old value.
 * getQuote works only once rate holds data and duration is set. The session field follows
 * sessionId and starts a fresh repository lookup each time the id changes.
 */
package io.parking.core.ui.addtime

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import io.parking.core.data.AbsentLiveData
import io.parking.core.data.Resource
import io.parking.core.data.quote.Quote
import io.parking.core.data.quote.QuoteRepository
import io.parking.core.data.rate.Rate
import io.parking.core.data.rate.RateRepository
import io.parking.core.data.session.Session
import io.parking.core.data.session.SessionRepository

class RateViewModel constructor(
    private val rateRepository: RateRepository,
    private val quoteRepository: QuoteRepository,
    private val sessionRepository: SessionRepository
) : ViewModel() {

    val duration = MutableLiveData<Long>()
    val parkingFee = MutableLiveData<Float>()
    val rate = MutableLiveData<Resource<Rate>>()
    private val shortcut = MutableLiveData<Rate.Shortcut>()
    val sessionId = MutableLiveData<Long>()
    /**
     * Each new id swaps to a new repository lookup and passes on only the resource's data, not its
     * status.
     */
    val session: LiveData<Session> = Transformations.switchMap(sessionId) { sessionId ->
        Transformations.map(sessionRepository.get(sessionId)) { resource ->
            resource.data
        }
    }

    fun setDuration(duration: Long) {
        this.duration.postValue(duration)
    }

    fun setParkingFee(parkingFee: Float) {
        this.parkingFee.postValue(parkingFee)
    }

    fun setRate(rate: Resource<Rate>) {
        this.rate.postValue(rate)
    }

    /**
     * Also copies the shortcut's duration and fee into their own fields, so observers of those
     * fields see the shortcut's values.
     */
    fun setShortcut(shortcut: Rate.Shortcut) {
        this.shortcut.postValue(shortcut)
        duration.postValue(shortcut.duration)
        parkingFee.postValue(shortcut.parkingFee)
    }

    /**
     * The identity map hands back a new LiveData wrapper on each call.
     */
    fun loadRate(sessionId: Long): LiveData<Resource<Rate>> {
        return Transformations.map(
            rateRepository.getRateForSession(sessionId)
        ) {
            it
        }
    }

    fun setSessionId(id: Long) {
        sessionId.postValue(id)
    }

    /**
     * Example: with rate data present and a duration of 60, it requests a quote using the rate's
     * createdAt, 60, three nulls and the current session id, which may itself be null. A missing
     * rate, rate data or duration gives absent LiveData instead.
     */
    fun getQuote(): LiveData<Resource<Quote>> {
        return rate.value?.data?.let { r ->
            val sessionId = sessionId.value
            val quote = duration.value?.let {
                quoteRepository.requestQuote(r.createdAt, it, null, null, null, sessionId)
            }?.let { request -> Transformations.map(request) { it } }

            quote
        } ?: AbsentLiveData.create()
    }

    fun setQuote(quote: Quote? = null) {
    }

    /**
     * Clears the duration after a new rate state, so the shown duration is not carried over from
     * the previous rate.
     */
    fun resetDuration() {
        duration.postValue(null)
    }
}
