package io.parking.core.ui.login

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import io.parking.core.data.Resource
import io.parking.core.settings.SettingsRepository
import io.reactivex.functions.Consumer
import timber.log.Timber

/**
 * ViewModel to provide state for the [SplashFragment]
 */
open class SplashViewModel {

  /**
   * Logs every error passed to it through Timber and does not rethrow.
   */
  object ErrorLogger : Consumer<Throwable> {
    override fun accept(t: Throwable) {
      Timber.a(t)
    }
  }

  /**
   * Ignores the incoming resource and always returns the settings LiveData from the repository.
   */
  class LiveDataMapper(val settings: SettingsRepository) :
      Function<Resource<*, *>, LiveData<*>> {

    override fun apply(input: Resource<*, *>): LiveData<*> {
      return settings.asLiveData()
    }
  }

}
