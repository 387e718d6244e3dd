package io.parking.core.ui.login

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import io.parking.core.data.Resource
import io.parking.core.data.Status
import io.parking.core.data.auth.AuthService
import io.parking.core.settings.AppSettings
import io.parking.core.settings.AppSettingsRepository
import io.parking.core.settings.DefaultForceUpgradeChecker
import io.reactivex.functions.Consumer
import timber.log.Timber

/**
 * ViewModel to provide state for the [SplashFragment]
 */
open class SplashViewModel(private val appSettingsRepository: AppSettingsRepository) {

  /**
   * The splash screen's states, in the order SplashFragment handles them.
   */
  enum class SplashScreenState { LOADING, UPDATE_REQUIRED, PASS, PASS_FB, ENTER_PIN, PASS_PIN_FAILED }

  /**
   * Login outcomes logged as analytics events; params holds the keys found for a missing-keys
   * outcome.
   */
  enum class SplashLoginState(val event: String, var params: Map<String, Boolean>? = null) {
    FACEBOOK_LOGIN("login_facebook"),
    AUTO_LOGIN_SUCCESS("login_auto_success"),
    AUTO_LOGIN_FAIL("login_auto_fail"),
    AUTO_LOGIN_MISSING_KEYS("login_auto_missing_keys")
  }

  private val screenState = MutableLiveData<SplashScreenState>()
  private val loginState = MutableLiveData<SplashLoginState>()

  fun screenState(): LiveData<SplashScreenState> = screenState

  fun loginState(): LiveData<SplashLoginState> = loginState

  /**
   * Shows the loading scene, then the upgrade-required scene when the app settings call for a
   * force upgrade, else passes on to onboarding (also when the settings can't be loaded).
   */
  fun load() {
    screenState.value = SplashScreenState.LOADING
    val settings = appSettingsRepository.loadAppSettings()
    settings.observeForever(object : Observer<Resource<AppSettings>> {
      override fun onChanged(resource: Resource<AppSettings>?) {
        if (resource == null || resource.status == Status.LOADING) return
        settings.removeObserver(this)
        val appSettings = resource.data
        screenState.value = if (appSettings != null && DefaultForceUpgradeChecker().isForceUpgradeRequired(
                appSettings.minVersion, appSettings.currentVersion, appSettings.forceUpgradeVersions)) {
          SplashScreenState.UPDATE_REQUIRED
        } else {
          SplashScreenState.PASS
        }
      }
    })
  }

  // The identifier, method and details handed to onboarding on the PIN path.
  fun authIdentifier(): String = ""

  fun authMethod(): AuthService.Method = AuthService.Method.PHONE

  fun authDetails(): String = ""

  /**
   * Logs every error passed to it through Timber and does not rethrow.
   */
  object ErrorLogger : Consumer<Throwable> {
    override fun accept(t: Throwable) {
      Timber.e(t)
    }
  }

  /**
   * Ignores the incoming resource and always returns the settings LiveData from the repository.
   */
  class LiveDataMapper(val settings: AppSettingsRepository) :
      Function<Resource<*>, LiveData<*>> {

    override fun apply(input: Resource<*>): LiveData<*> {
      return settings.loadAppSettings()
    }
  }

}
