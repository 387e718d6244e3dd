package io.parking.core.ui.login

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import io.parking.core.data.Resource
import io.parking.core.crypto.LegacyUserSettings
import io.parking.core.data.Status
import io.parking.core.data.auth.AuthClient
import io.parking.core.data.auth.AuthService
import io.parking.core.settings.AppSettings
import io.parking.core.settings.AppSettingsRepository
import io.parking.core.settings.DefaultForceUpgradeChecker
import io.reactivex.functions.Consumer
import timber.log.Timber

/**
 * ViewModel to provide state for the [SplashFragment]
 */
open class SplashViewModel(
    private val appSettingsRepository: AppSettingsRepository,
    private val authClient: AuthClient,
    private val legacyUserSettings: LegacyUserSettings
) {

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
   * force upgrade, else carries a login over from the legacy settings (also when the settings
   * can't be loaded).
   */
  fun load() {
    screenState.value = SplashScreenState.LOADING
    val settings = appSettingsRepository.loadAppSettings()
    settings.observeForever(object : Observer<Resource<AppSettings>> {
      override fun onChanged(resource: Resource<AppSettings>?) {
        if (resource == null || resource.status == Status.LOADING) return
        settings.removeObserver(this)
        val appSettings = resource.data
        if (appSettings != null && DefaultForceUpgradeChecker().isForceUpgradeRequired(
                appSettings.minVersion, appSettings.currentVersion, appSettings.forceUpgradeVersions)) {
          screenState.value = SplashScreenState.UPDATE_REQUIRED
        } else {
          signInLegacyUser()
        }
      }
    })
  }

  // The legacy user's phone (else e-mail), its method and verification key, handed to onboarding
  // on the PIN path.
  private var identifier = ""
  private var method = AuthService.Method.PHONE
  private var verificationKey = ""

  fun authIdentifier(): String = identifier

  fun authMethod(): AuthService.Method = method

  fun authDetails(): String = verificationKey

  /**
   * A Facebook login must sign in anew; a stored PIN with its verification key signs in on its
   * own, a key without a PIN goes to PIN entry; with nothing stored onboarding starts as usual.
   */
  private fun signInLegacyUser() {
    val credentials = legacyUserSettings.loadCredentials().value!!
    val phone = legacyUserSettings.getValue("PHONE_NUMBER", "")
    identifier = if (phone.isNotBlank()) phone else legacyUserSettings.getValue("EMAIL_ADDRESS", "")
    method = if (phone.isNotBlank()) AuthService.Method.PHONE else AuthService.Method.EMAIL
    verificationKey = credentials.verificationKey
    when {
      credentials.loginRequired -> {
        loginState.value = SplashLoginState.FACEBOOK_LOGIN
        screenState.value = SplashScreenState.PASS_FB
      }
      credentials.pin.isEmpty() && verificationKey.isEmpty() -> screenState.value = SplashScreenState.PASS
      identifier.isBlank() || verificationKey.isEmpty() -> {
        SplashLoginState.AUTO_LOGIN_MISSING_KEYS.params = mapOf("identifier" to identifier.isNotBlank(),
            "pin" to credentials.pin.isNotEmpty(), "verification_key" to verificationKey.isNotEmpty())
        loginState.value = SplashLoginState.AUTO_LOGIN_MISSING_KEYS
        screenState.value = SplashScreenState.PASS
      }
      else -> authClient.authenticate(method, identifier, credentials.pin, verificationKey).subscribe({
        loginState.value = SplashLoginState.AUTO_LOGIN_SUCCESS
        screenState.value = SplashScreenState.PASS
      }, { error ->
        if (error.message == "pinNotAvailable") {
          screenState.value = SplashScreenState.ENTER_PIN
        } else {
          ErrorLogger.accept(error)
          loginState.value = SplashLoginState.AUTO_LOGIN_FAIL
          screenState.value = SplashScreenState.PASS_PIN_FAILED
        }
      })
    }
  }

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
