/*
 * Publishes authorization events through a BehaviorSubject, so each new subscriber first gets the
 * most recent event. The same event is also kept in a field for synchronous reads.
 */
package io.parking.core.data.api

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.BehaviorSubject
import timber.log.Timber

class RxAuthorizationEventProvider : AuthorizationEventProvider {

    private val subject = BehaviorSubject.create<AuthorizationEventProvider.Event>()
    private var lastEvent: AuthorizationEventProvider.Event? = null

    override fun latestEvent() = lastEvent

    override fun push(event: AuthorizationEventProvider.Event) {
        lastEvent = event
        subject.onNext(event)
    }

    /**
     * LATEST drops older events when a subscriber falls behind.
     */
    override fun toFlowable(): Flowable<AuthorizationEventProvider.Event> =
        subject.toFlowable(BackpressureStrategy.LATEST)
            .doOnNext { event ->
                Timber.d("Here $event")
            }
}
