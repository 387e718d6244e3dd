/*
 * Maps a failed settings load to an error Resource with no data and code 500, using the
 * exception's message or a fallback text. It uses setValue, which needs the main thread.
 */
package io.parking.core.settings

import androidx.lifecycle.MutableLiveData
import io.parking.core.data.Resource
import io.reactivex.functions.Consumer

internal class ErrorObserver(private val result: MutableLiveData<Resource<AppSettings>>) :
    Consumer<Throwable> {
    override fun accept(e: Throwable) {
        result.setValue(
            Resource.error(
                e.message ?: "Configuration load failed",
                null,
                Resource.Error(500)
            )
        )
    }
}
