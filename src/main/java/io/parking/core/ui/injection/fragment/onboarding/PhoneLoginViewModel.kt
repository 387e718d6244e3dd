/*
 * Sends a phone verification request and turns its status stream into a LiveData that is true only
 * on success, while posting loading and error state to separate LiveData fields the UI observes.
 * It also reads and writes the stored phone number and country ISO. On read, a phone number found
 * in the legacy settings is moved into the newer settings.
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
import io.parking.core.crypto.LegacyUserSettings
import io.parking.core.ui.injection.fragment.LoginPreference
import io.parking.core.ui.injection.fragment.OperatorLoginPreferenceUtil
import io.parking.core.utils.crash.CrashlyticsReporter
import java.net.HttpURLConnection

class PhoneLoginViewModel(
        private val authClient: AuthClient,
        private val legacyUserSettings: LegacyUserSettings,
        private val userSettings: UserSettingsProvider,
        private val operatorLoginPreferenceUtil: OperatorLoginPreferenceUtil,
        private val crashReporter: CrashlyticsReporter
) : ViewModel() {

	/**
	 * Starts false; postValue delivers that first value asynchronously rather than right away.
	 */
	private val loading = MutableLiveData<Boolean>().apply { postValue(false) }
	val phoneInputEnabled = MutableLiveData<Boolean>().apply { postValue(false) }
	val errorType = MutableLiveData<ErrorType>()

	fun requestPhoneVerification(phone: String): LiveData<Boolean> {
		clearError()
		// Sets the crash reporter's user id to the raw phone string.
		recordException(phone)

		// Input is expected without a leading plus: 15551234567 becomes +15551234567.
		val phoneWithCountryCode = "+$phone"

		val requestPhoneVerificationResponse = authClient.requestInitialToken(AuthService.Method.PHONE, phoneWithCountryCode)
		// The mapping runs only while the result is observed, and it sets loading as a side effect
		// of each status.
		return Transformations.map(requestPhoneVerificationResponse) {
			when (it?.status) {
				Status.LOADING -> {
					loading.postValue(true)
					false
				}

				Status.SUCCESS -> {
					loading.postValue(false)
					true
				}

				// An ERROR with no code makes the let yield null, so the mapped value is null
				// rather than false and errorType stays cleared.
				Status.ERROR -> {
					loading.postValue(false)
					// Bad request and not found mean the entered number was rejected
					return@map it.error?.code?.let { code ->
						when (code) {
							HttpURLConnection.HTTP_NOT_FOUND, HttpURLConnection.HTTP_BAD_REQUEST -> errorType.postValue(ErrorType.INPUT)

							else -> errorType.postValue(ErrorType.SERVER)
						}
						false
					}
				}

				else -> {
					loading.postValue(false)
					false
				}
			}
		}
	}

	fun saveUserIso(iso: String) {
		userSettings.userIso = iso
	}

	fun getUserIso(): String {
		return userSettings.userIso
	}

	private fun loadLegacyPhone(): String {
		return legacyUserSettings.getValue("PHONE_NUMBER", "")
	}

	fun getPhoneNumber(): String {
		val legacyPhone = loadLegacyPhone()

		// The legacy value is copied and then blanked, so later calls skip this branch and read
		// only the newer setting.
		if (legacyPhone.isNotEmpty()) {
			userSettings.userPhone = legacyPhone
			legacyUserSettings.setValue("PHONE_NUMBER", "")
		}

		return userSettings.userPhone
	}

	fun savePhone(phone: String) {
		userSettings.userPhone = phone
	}

	fun getLoading(): MutableLiveData<Boolean> {
		return loading
	}

	fun isBothLoginMode(): Boolean {
		return operatorLoginPreferenceUtil.loginType == LoginPreference.BOTH
	}

	fun onPhoneTextChanged(text: String) {
	}

	fun clearError() {
		// Posting null tells observers that any earlier error no longer applies.
		errorType.postValue(null)
	}

	private fun recordException(userId: String)  {
		crashReporter.setUserId(userId)
	}

	enum class ErrorType {
		INPUT, SERVER
	}
}
