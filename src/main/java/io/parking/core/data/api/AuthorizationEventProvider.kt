/*
 * Defines the authorization lifecycle events and a source that holds the latest one and streams
 * every pushed event.
 */
package io.parking.core.data.api

import io.reactivex.Flowable

interface AuthorizationEventProvider {

    enum class Event {
        AUTHORIZATION_PENDING,
        AUTHORIZATION_COMPLETE,
        REFRESH_SUCCESSFUL,
        UNAUTHORIZED
    }

    fun latestEvent(): Event?

    fun push(event: Event)

    fun toFlowable(): Flowable<Event>
}
