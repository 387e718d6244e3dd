package io.parking.core.data.session

import androidx.lifecycle.LiveData

import io.reactivex.Observable

import io.parking.core.data.BaseDao

import org.threeten.bp.OffsetDateTime

/**
 * Abstract data access for sessions. The concrete queries are bound by the subclass or its
 * annotations, not here.
 */
abstract class SessionDao : BaseDao<Session> {

    /**
     * Insert a Session into the repo
     * @param session the session to be inserted
     */
    abstract fun save(session: Session)

    /**
     * Gets all of the users sessions
     * @return LiveData<List<Session>> wraps a list of all the users sessions
     */
    abstract fun getSessions(): LiveData<List<Session>>

    /**
     * Gets all of the users active sessions
     * @return LiveData<List<Session>> wraps a list of all the users active sessions
     */
    abstract fun getActiveSessions(time: OffsetDateTime): LiveData<List<Session>>

    /**
     * Same query as getActiveSessions, but emitted through Observable instead of LiveData.
     */
    abstract fun getActiveSessionsFlowable(time: OffsetDateTime): Observable<List<Session>>

    abstract fun getExpiredSessions(): LiveData<List<Session>>

    /**
     * Gets a single session from the db
     * @param sessionId the id of the session to get
     * @return LiveData<Session> the requested session
     */
    abstract fun getSession(sessionId: Long): LiveData<Session>

    /**
     * Delete a session from the repo specified by id
     * @param id the id of the session to delete
     */
    abstract fun deleteById(id: Long)

    /**
     * Removes every stored session.
     */
    abstract fun deleteSessions()
}
