/*
 * Backs the email login screen: it starts an email token request through AuthClient and turns the
 * status stream into a Boolean plus loadingState and errorState updates. It also stores and reads
 * the last used email in user settings. Phone login is offered only when the operator login type
 * is BOTH.
 */
package io.parking.core.ui.injection.fragment.onboarding

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import io.parking.core.data.Status
import io.parking.core.data.auth.AuthClient
import io.parking.core.data.auth.AuthService
import io.parking.core.data.usersettings.UserSettingsProvider
import io.parking.core.ui.injection.fragment.LoginPreference
import io.parking.core.ui.injection.fragment.OperatorLoginPreferenceUtil
import io.parking.core.ui.injection.fragment.onboarding.PhoneLoginViewModel.ErrorType
import io.parking.core.utils.crash.CrashlyticsReporter

class EmailLoginViewModel(
    private val authClient: AuthClient,
    private val userSettings: UserSettingsProvider,
    private val operatorLoginPreferenceUtil: OperatorLoginPreferenceUtil,
    private val crashlyticsCrashReporter: CrashlyticsReporter
) : ViewModel() {

    val loadingState = MutableLiveData<Boolean>()
    val errorState = MutableLiveData<ErrorType>()

    /**
     * The Boolean is true only for SUCCESS. Transformations.map runs this mapping only while the
     * returned LiveData has an active observer.
     */
    fun requestEmailLogin(email: String): LiveData<Boolean> {
        clearErrorState()
        logEmail(email)
        return Transformations.map(authClient.requestInitialToken(AuthService.Method.EMAIL, email)) {
            when (it?.status) {
                Status.SUCCESS -> {
                    loadingState.postValue(false)
                    true
                }
                Status.ERROR -> {
                    loadingState.postValue(false)
                    it.error?.let {
                        // HTTP 400 or 404 counts as bad input (INPUT) and any other code as
                        // SERVER. An ERROR with no error object maps to null, which the scene's ==
                        // true check ignores.
                        if (it.code == 400 || it.code == 404) errorState.postValue(ErrorType.INPUT) else errorState.postValue(
                            ErrorType.SERVER
                        )
                        false
                    }
                }
                Status.LOADING -> {
                    loadingState.postValue(true)
                    false
                }
                else -> {
                    loadingState.postValue(false)
                    false
                }
            }
        }
    }

    fun saveEmail(email: String) {
        userSettings.userEmail = email
    }

    fun getSavedEmail(): String {
        return userSettings.userEmail
    }

    fun isPhoneLoginAvailable(): Boolean {
        return operatorLoginPreferenceUtil.loginType == LoginPreference.BOTH
    }

    fun clearErrorState() {
        errorState.postValue(null)
    }

    /**
     * Logs only a fixed message; the email argument is not written to the crash log.
     */
    private fun logEmail(email: String) {
        crashlyticsCrashReporter.log("Email login requested")
    }
}
