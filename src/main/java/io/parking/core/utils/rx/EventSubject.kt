/*
 * Wraps a PublishSubject as a hot event stream: emit drops values while nobody observes, and
 * observe hides the subject so callers cannot push events.
 */
package io.parking.core.utils.rx

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class EventSubject<T>() {
    private val subject: PublishSubject<T> = PublishSubject.create()

    fun emit(t: T) {
        if (hasObservers()) {
            subject.onNext(t)
        }
    }

    fun observe(): Observable<T> {
        return subject.hide()
    }

    private fun hasObservers(): Boolean {
        return subject.hasObservers()
    }
}
