package io.parking.core.data.session

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import io.parking.core.data.AppExecutors
import io.parking.core.data.NetworkBoundResource
import io.parking.core.data.NetworkUnboundResource
import io.parking.core.data.Resource
import io.parking.core.data.api.ApiResponse
import io.parking.core.data.wallet.WalletPurchaseData
import io.parking.core.data.zone.Zone
import io.parking.core.utils.NtpTimeProvider

/**
 * Sessions are read from the sessions table and refreshed from the server; every session the server
 * returns is saved there. Active means ending after the network time, expired ending before now.
 */
class SessionRepository(val appExecutors: AppExecutors, val dao: SessionDao, val service: SessionService) {

    fun get(id: Long): LiveData<Resource<Session>> {
        return object : NetworkBoundResource<Session, Session>(appExecutors) {
            override fun saveCallResult(item: Session) {
                dao.save(item)
            }

            /**
             * This is always true: the stored row is shown first, then refreshed from the server
             * on every call.
             */
            override fun shouldFetch(data: Session?) = true

            override fun loadFromDb() = dao.getSession(id)

            override fun createCall() = service.getById(id)
        }.asLiveData()
    }

    fun getAll(): LiveData<Resource<List<Session>>> = fetchAll { dao.getSessions() }

    fun getExpired(): LiveData<Resource<List<Session>>> = fetchAll { dao.getExpiredSessions() }

    fun getActiveSessionsAsLiveData(): LiveData<Resource<List<Session>>> =
        fetchAll { dao.getActiveSessions(NtpTimeProvider.now()) }

    /**
     * Every list is refreshed through the one sessions call; [rows] picks the rows to show.
     */
    private fun fetchAll(rows: () -> LiveData<List<Session>>): LiveData<Resource<List<Session>>> {
        return object : NetworkBoundResource<List<Session>, List<Session>>(appExecutors) {
            override fun saveCallResult(item: List<Session>) {
                // Every returned session is saved, whatever rows the caller shows.
                dao.insert(*item.toTypedArray())
            }

            override fun shouldFetch(data: List<Session>?) = true

            override fun loadFromDb() = rows()

            override fun createCall() = service.getAll()
        }.asLiveData()
    }

    /**
     * The zones of [resource]'s sessions, most recently started first, each zone once; status,
     * message and error are those of [resource].
     */
    fun getRecentZones(resource: Resource<List<Session>>): LiveData<Resource<List<Zone>>> {
        // Sorting newest first before distinctBy keeps each zone at its latest start. Example:
        // zone 1 started at 10:00 and 12:00 and zone 2 at 11:00 give zones 1, 2. Null data gives
        // null zones.
        val zones = resource.data?.sortedByDescending { it.startTime }?.map { it.zone }?.distinctBy { it.id }
        return MutableLiveData<Resource<List<Zone>>>().also {
            // The value is set at once, so this must run on the main thread. The LiveData never
            // changes afterwards.
            it.value = Resource(resource.status, zones, resource.message, resource.error)
        }
    }

    /**
     * The session ending first among the active ones, or null when none is active. With
     * [includeExpired] the sessions are fetched from the server first, so rows of sessions that
     * have expired or been extended since the last fetch are brought up to date.
     */
    fun getSessionExpiringFirst(includeExpired: Boolean): LiveData<Session?> {
        val sessions = if (includeExpired) {
            // Until the fetch gives data, it.data may be null, which maps to a null session.
            Transformations.map(getActiveSessionsAsLiveData()) { it.data }
        } else {
            // These are local rows only, as last saved.
            dao.getActiveSessions(NtpTimeProvider.now())
        }
        // minByOrNull gives null for an empty list, and a null list also gives null.
        return Transformations.map(sessions) { list -> list?.minByOrNull { it.endTime } }
    }

    /** Starts a session paid by nothing but the quote. */
    fun startSession(quoteId: Long, longitude: Double?, latitude: Double?): LiveData<Resource<Session>> =
        start(SessionService.StartRequestBody(quoteId, null, location(longitude, latitude)))

    /** Starts a session paid by a card ([type] its card type) or a wallet ([type] "wallet"). */
    fun startSession(quoteId: Long, type: String, id: Long, longitude: Double?, latitude: Double?): LiveData<Resource<Session>> =
        start(
            SessionService.StartRequestBody(
                quoteId,
                SessionService.SessionPayment(id, type, null),
                location(longitude, latitude)
            )
        )

    /** Starts a session paid by buying the wallet [offer] with its card. */
    fun startSession(quoteId: Long, offer: WalletPurchaseData, longitude: Double?, latitude: Double?): LiveData<Resource<Session>> =
        start(
            SessionService.StartRequestBody(
                quoteId,
                SessionService.SessionPayment(
                    offer.offerId,
                    offer.type,
                    SessionService.WalletFundingSource(offer.cardId, offer.cardType)
                ),
                location(longitude, latitude)
            )
        )

    private fun location(longitude: Double?, latitude: Double?): SessionService.SessionLocation? =
        if (longitude != null && latitude != null) SessionService.SessionLocation(longitude, latitude) else null

    private fun start(body: SessionService.StartRequestBody): LiveData<Resource<Session>> = save { service.start(body) }

    fun extendSession(sessionId: Long, quoteId: Long): LiveData<Resource<Session>> =
        save { service.extend(sessionId, SessionService.ExtensionRequestBody(quoteId = quoteId)) }

    /** Applies the validation quote [quoteId] to the active session [sessionId]. */
    fun activeSessionValidation(sessionId: Long, quoteId: Long): LiveData<Resource<Session>> =
        save { service.activeSessionValidation(sessionId, SessionService.UpdateSessionBody(quoteId)) }

    /** Makes [call] once and saves the session it returns. */
    private fun save(call: () -> LiveData<ApiResponse<Session>>): LiveData<Resource<Session>> {
        return object : NetworkUnboundResource<Session>(appExecutors) {
            override fun saveCallResult(data: Session) {
                dao.save(data)
            }

            override fun createCall() = call()
        }.asLiveData()
    }

    /**
     * A canceled session is removed from the table; a stopped one is saved with its new end.
     */
    fun stopParking(id: Long): LiveData<Resource<SessionService.StopResponse>> {
        return object : NetworkUnboundResource<SessionService.StopResponse>(appExecutors) {
            override fun saveCallResult(data: SessionService.StopResponse) {
                // canceled is nullable. Only an explicit true deletes, and null is handled as a
                // stop.
                if (data.canceled == true) {
                    dao.deleteById(id)
                } else {
                    // A stop response with no session leaves the stored row as it was.
                    data.session?.let { dao.save(it) }
                }
            }

            override fun createCall() = service.stop(id)
        }.asLiveData()
    }

    fun sendReceipts(id: Long): LiveData<Resource<Any>> {
        return object : NetworkUnboundResource<Any>(appExecutors) {
            /**
             * Nothing is saved; only the outcome of the call is reported.
             */
            override fun createCall() = service.sendReceipts(id)
        }.asLiveData()
    }
}
