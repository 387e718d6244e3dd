/*
 * Supplies the onboarding activity with login state and the login scene to show. Resolving the
 * stored email and phone has a side effect on every getLoginMethod call: non-blank legacy values
 * move into UserSettingsProvider, and the legacy entries are then blanked.
 */
package io.parking.core.ui.activities.onboarding

import androidx.lifecycle.LiveDataReactiveStreams
import androidx.lifecycle.ViewModel
import io.parking.core.data.auth.AuthClient
import io.parking.core.data.usersettings.UserSettingsProvider
import io.parking.core.crypto.LegacyUserSettings
import io.parking.core.ui.injection.fragment.LoginPreference
import io.parking.core.ui.injection.fragment.OperatorLoginPreferenceUtil

class OnBoardingViewModel(
  private val authClient: AuthClient,
  private val legacyUserSettings: LegacyUserSettings,
  private val userSettings: UserSettingsProvider,
  private val operatorLoginPreferenceUtil: OperatorLoginPreferenceUtil
) : ViewModel() {

  /**
   * Turns the auth client's publisher into LiveData, which subscribes while it has active
   * observers.
   */
  fun observeLoggedIn() =
      LiveDataReactiveStreams
          .fromPublisher(authClient.isLoggedIn())

  /**
   * Both stored values are resolved whatever the operator setting, so migration always runs. A
   * fixed PHONE or EMAIL setting wins. For BOTH, a stored phone beats a stored email, and PHONE is
   * chosen when neither exists. Example: BOTH, blank phone, email a@b gives EMAIL.
   */
  fun getLoginMethod(): LoginPreference {
    val configPreference = operatorLoginPreferenceUtil.loginType
    var email = resolveEmail()
    var phone = resolvePhone()

    return when (configPreference) {
      LoginPreference.PHONE -> LoginPreference.PHONE
      LoginPreference.EMAIL -> LoginPreference.EMAIL
      LoginPreference.BOTH -> {
        when {
          phone.isNotBlank() -> LoginPreference.PHONE
          email.isNotBlank() -> LoginPreference.EMAIL
          else -> LoginPreference.PHONE // default to Phone
        }
      }
    }
  }

  private fun readStoredEmail(): String = legacyUserSettings.getValue("EMAIL_ADDRESS", "")

  private fun resolveEmail(): String {
    val storedEmail = readStoredEmail()
    // A non-blank legacy email overwrites the current one and is then cleared, so later calls read
    // only from userSettings. A blank legacy value leaves userSettings unchanged.
    if (storedEmail.isNotBlank()) {
      userSettings.userEmail = storedEmail
      legacyUserSettings.setValue("EMAIL_ADDRESS", "")
    }
    return userSettings.userEmail
  }

  private fun readStoredPhone(): String = legacyUserSettings.getValue("PHONE_NUMBER", "")

  private fun resolvePhone(): String {
    val storedPhone = readStoredPhone()
    // Same migration rule as the email: copy a non-blank legacy phone, then clear it.
    if (storedPhone.isNotBlank()) {
      userSettings.userPhone = storedPhone
      legacyUserSettings.setValue("PHONE_NUMBER", "")
    }
    return userSettings.userPhone
  }

}
