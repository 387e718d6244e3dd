/*
 * A LiveData whose single value, null, is posted to the main thread once it is built.
 */
package io.parking.core.data

import androidx.lifecycle.LiveData

/** A LiveData that holds null. */
class AbsentLiveData<T> private constructor() : LiveData<T>() {
    init {
        postValue(null)
    }

    companion object {
        fun <T> create(): LiveData<T> = AbsentLiveData()
    }
}
