package io.parking.core.ui.animation

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A lifecycle-aware observable that sends only new updates after subscription.
 *
 * It only calls the observer if there's an explicit call to [setValue].
 *
 * <p>Note that only one observer is going to be notified of changes.
 *
 * Use this class only for events, never for state!
 *
 * @param <T> The type of data returned by this SingleLiveEvent.
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {

    private val tag: String = "SingleLiveEvent"

    /**
     * Set by each setValue and cleared by the first wrapper that delivers the value. This is what
     * keeps a change from reaching more than one observer.
     */
    private val pending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {

        // This only logs. The observer is still registered but may miss events.
        if (hasActiveObservers()) {
            timber.log.Timber.e("$tag Multiple observers registered but only one will be notified of changes.")
        }

        // Observe the internal MutableLiveData
        super.observe(owner, Observer { t ->
            if (pending.compareAndSet(true, false)){
                observer.onChanged(t)
            }
        })
    }

    @MainThread
    override fun setValue(t: T?) {
        // Must be set before super.setValue, which notifies observers synchronously.
        pending.set(true)
        super.setValue(t)
    }
}
