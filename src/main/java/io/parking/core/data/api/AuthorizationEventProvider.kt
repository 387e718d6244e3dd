package io.parking.core.data.api

import e.a.h_2

interface AuthorizationEventProvider {

    /**
     * AUTHORIZATION_PENDING makes the check interceptor skip 401/403 handling; REFRESH_SUCCESSFUL
     * allows only one refresh attempt.
     */
    enum class Event {
        AUTHORIZATION_PENDING,
        AUTHORIZATION_COMPLETE,
        REFRESH_SUCCESSFUL,
        UNAUTHORIZED
    }

    fun latestEvent(): Event

    fun push(event: Event)

    fun toFlowable(): h_2<Event>
}
