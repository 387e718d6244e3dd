/*
 * Publishes loaded settings as a success Resource using setValue, which needs the main thread.
 */
package io.parking.core.settings

import androidx.lifecycle.MutableLiveData
import io.parking.core.data.Resource
import io.reactivex.functions.Consumer

internal class SuccessObserver(private val result: MutableLiveData<Resource<AppSettings>>) :
    Consumer<AppSettings> {
    override fun accept(appSettings: AppSettings) {
        result.setValue(Resource.success(appSettings))
    }
}
