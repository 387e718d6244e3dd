package io.parking.core.ui.widgets.numberpad

import android.annotation.SuppressLint
import io.reactivex.functions.Consumer
import timber.log.Timber

/**
 * A general handler for the number pad. Users should not directly extend this
 * class, but instead which ever version is appropriate for the text entry
 * used, for example see [EditTextNumberPadHandler]
 */
abstract class NumberPadHandler(private val numberPad: NumberPad,
                                private val callback: Callback?,
                                subscribe: Boolean) {

    interface Callback {
        fun onConfirm()
    }

    /**
     * Subscribing from init means keys can arrive before subclass fields are initialised;
     * subclasses pass false and call subscribe() later when that matters.
     */
    init {
        if (subscribe) subscribe()
    }

    open fun handleKey(key: NumberPad.Key) {
        when (key.type) {
            NumberPad.Key.KeyType.VALUE -> {
                onValue(key.value)
            }
            NumberPad.Key.KeyType.DELETE -> {
                onDelete()
            }
            NumberPad.Key.KeyType.CONFIRM -> {
                onConfirm()
            }
        }
    }

    /**
     * Returns Unit when no callback is set, so confirm is a no-op.
     */
    open fun onConfirm() = callback?.onConfirm() ?: Unit

    abstract fun onValue(value: Int)
    abstract fun onDelete()

    @SuppressLint("CheckResult")
    protected fun subscribe() {
        // The disposable is not kept, so the subscription lasts as long as the pad's click stream;
        // errors are logged instead of crashing.
        numberPad.keyClicks().subscribe(Consumer { e -> handleKey(e) }, Consumer { t ->
            Timber.e(t, "Error event from NumberPadHandler")
        })
    }
}
