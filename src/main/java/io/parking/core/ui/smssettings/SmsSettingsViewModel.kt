/*
 * Decides whether SMS setup should be prompted and publishes YesDisplaySms or DoNotDisplaySms
 * through one MediatorLiveData. It merges two inputs: the user resource loaded from the repository
 * and a zone flag set by the caller. Both sources are attached in init, and MediatorLiveData
 * forwards their updates only while getUiState has an active observer. A decision is computed only
 * when both the stored user and the zone flag are available. A load error or a successful load
 * without user data emits DoNotDisplaySms.
 */
package io.parking.core.ui.smssettings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import io.parking.core.data.Resource
import io.parking.core.data.Status
import io.parking.core.data.user.User
import io.parking.core.data.user.UserRepository
import io.parking.core.data.user.UserSettings
import io.parking.core.data.user.isNeverSet
import io.parking.core.utils.ifNotNull

class SmsSettingsViewModel(userRepository: UserRepository) {
    private val uiState = MediatorLiveData<SmsEvent>()
    private val userResource = userRepository.load()
    private val zoneSmsEnabled = MutableLiveData<Boolean>()
    private val user = MutableLiveData<User>()

    init {
        observeSources()
    }

    fun getUiState(): LiveData<SmsEvent> = uiState

    fun setZoneSmsEnabled(zoneSmsEnabled: Boolean) {
        this.zoneSmsEnabled.value = zoneSmsEnabled
    }

    private fun computeUiState() {
        ifNotNull(
            user.value,
            zoneSmsEnabled.value
        ) { user, zoneSMSEnabled ->
            uiState.value = if (isSmsSetupNeeded(user.userSettings, zoneSMSEnabled)) {
                YesDisplaySms()
            } else {
                DoNotDisplaySms()
            }
        }
    }

    private fun showError() {
        uiState.value = DoNotDisplaySms()
    }

    /**
     * Example: zone enabled with receipt preferences never set gives YesDisplaySms; zone disabled
     * always gives DoNotDisplaySms.
     */
    private fun isSmsSetupNeeded(userSettings: UserSettings, zoneSMSEnabled: Boolean) =
        zoneSMSEnabled && (userSettings.smsReceiptPrefs.isNeverSet() || userSettings.smsReminderPrefs.isNeverSet())

    private fun observeSources() {
        uiState.addSource(userResource) { handleResource(it) }
        uiState.addSource(zoneSmsEnabled) { computeUiState() }
    }

    private fun handleResource(resource: Resource<User>) {
        when (resource.status) {
            Status.SUCCESS -> handleSuccess(resource)
            Status.ERROR -> showError()
            else -> {}
        }
    }

    private fun handleSuccess(resource: Resource<User>) {
        val user = resource.data
        if (user != null) {
            // Stored so a later zone flag change can recompute without reloading.
            this.user.value = user
            computeUiState()
        } else {
            uiState.value = DoNotDisplaySms()
        }
    }
}
