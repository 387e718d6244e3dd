/*
 * Marks the result as loading with no data when the settings request is subscribed, using
 * postValue because it may be called off the main thread.
 */
package io.parking.core.settings

import androidx.lifecycle.MutableLiveData
import io.parking.core.data.Resource
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

internal class LoadingObserver(private val result: MutableLiveData<Resource<AppSettings>>) :
    Consumer<Disposable> {
    override fun accept(disposable: Disposable) {
        result.postValue(Resource.loading(null))
    }
}
