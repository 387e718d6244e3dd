package io.parking.core.data

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executor

/** Passes a value on only when it differs from the one before. */
fun <T> LiveData<T>.getDistinct(): LiveData<T> = Transformations.distinctUntilChanged(this)

/** Observes with [observer] once: an earlier registration of the same observer is removed first. */
fun <T> LiveData<T>.reObserve(owner: LifecycleOwner, observer: Observer<T>) {
    // Observing the same observer with a second owner throws IllegalArgumentException; removing it
    // first avoids that.
    removeObserver(observer)
    observe(owner, observer)
}

/**
 * Rx work scheduled here runs on this executor, so its thread count and ordering apply.
 */
fun Executor.toScheduler(): Scheduler = Schedulers.from(this)
