/*
 * Turns the provider's Single into LiveData that moves from loading to success or error, working
 * on the io scheduler and delivering results on the main thread.
 */
package io.parking.core.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.parking.core.data.Resource
import io.parking.core.data.SchedulerPool
import io.reactivex.disposables.Disposable

class AppSettingsRepository(
    private val schedulerPool: SchedulerPool,
    private val appSettingsProvider: AppSettingsProvider
) {
    private var disposable: Disposable? = null

    fun loadAppSettings(useCache: Boolean = false): LiveData<Resource<AppSettings>> {
        val result = MutableLiveData<Resource<AppSettings>>()

        // doOnSubscribe sits above subscribeOn, so the loading callback runs on the io thread,
        // which is why LoadingObserver posts its value rather than setting it.
        disposable = appSettingsProvider.getAppSettings(useCache)
            .doOnSubscribe(LoadingObserver(result))
            .subscribeOn(schedulerPool.io)
            .observeOn(schedulerPool.mainThread)
            .doOnDispose {
                disposable?.dispose()
            }
            .subscribe(
                SuccessObserver(result),
                ErrorObserver(result)
            )

        return result
    }
}
