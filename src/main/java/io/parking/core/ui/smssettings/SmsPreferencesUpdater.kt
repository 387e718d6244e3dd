/*
 * Sends the user's new SMS choices to the user repository and reports progress as SmsUpdateState.
 * updateSettings validates email accounts and then posts a UserUpdates into updatesLiveData.
 * switchMap turns each posted UserUpdates into a repository update, and the mediator maps its
 * LOADING, SUCCESS and ERROR results to states. A later update replaces the result stream of the
 * earlier one, and nothing runs until state has an active observer.
 */
package io.parking.core.ui.smssettings

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import io.parking.core.data.Resource
import io.parking.core.data.Status
import io.parking.core.data.user.SmsPreferences
import io.parking.core.data.user.UserRepository
import io.parking.core.data.user.UserService.UserUpdates
import io.parking.core.data.user.UserSettings
import io.parking.core.data.user.UserType

class SmsPreferencesUpdater(userRepository: UserRepository) {
    private val updatesLiveData = MutableLiveData<UserUpdates>()
    private val updateResultLiveData = Transformations.switchMap(updatesLiveData, UpdateMapper(userRepository))
    private val _state = MediatorLiveData<SmsUpdateState>()
    val state: LiveData<SmsUpdateState>
        get() = _state

    init {
        observeUpdates()
    }

    /**
     * Only UserType.EMAIL goes through phone validation. Every other type, and a null type, sends
     * the preferences alone.
     */
    fun updateSettings(type: UserType?, newSettings: SmsNewSettings) {
        when (type) {
            UserType.EMAIL -> handleEmailUpdate(newSettings)
            else -> postSettingsUpdate(newSettings)
        }
    }

    private fun postSettingsUpdate(newSettings: SmsNewSettings) {
        postUpdates(buildSettingsUpdates(newSettings))
    }

    private fun postEmptyPhone() {
        _state.value = UpdateErrorPhoneNoRequired()
    }

    private fun postInvalidInput() {
        _state.value = UpdateError()
    }

    private fun postLoading() {
        _state.value = UpdateLoading()
    }

    private fun postSuccess() {
        _state.value = UpdateSuccess()
    }

    private fun postUpdates(userUpdates: UserUpdates) {
        updatesLiveData.value = userUpdates
    }

    /**
     * Each Boolean toggle is converted with SmsPreferences.parse, and no phone field is set for
     * non-email users.
     */
    private fun buildSettingsUpdates(newSettings: SmsNewSettings) =
            UserUpdates(userSettings = UserSettings(SmsPreferences.parse(newSettings.smsReceiptsEnabled),
                    SmsPreferences.parse(newSettings.smsRemindersEnabled)))

    // Email users need a phone number before any SMS option can be turned on.
    private fun handleEmailUpdate(newSettings: SmsNewSettings) {
        // Example: an empty number with receipts on gives UpdateErrorPhoneNoRequired and sends no
        // request. An empty number with both options off is still sent, with an empty phone.
        if (newSettings.nationalNumber.isEmpty() && (newSettings.smsReceiptsEnabled || newSettings.smsRemindersEnabled)) {
            postEmptyPhone()
        } else {
            postUpdates(buildUpdatesWithEmail(newSettings))
        }
    }

    /**
     * The full number with its code is sent only when a national number was entered; otherwise the
     * phone is sent as an empty string.
     */
    private fun buildUpdatesWithEmail(newSettings: SmsNewSettings) =
            UserUpdates(userSettings = UserSettings(SmsPreferences.parse(newSettings.smsReceiptsEnabled),
                    SmsPreferences.parse(newSettings.smsRemindersEnabled)),
                    phone = if (newSettings.nationalNumber.isNotEmpty()) newSettings.mobileNumberWithCode else "")

    private fun observeUpdates() {
        _state.addSource(updateResultLiveData) { userUpdates ->
            when {
                userUpdates.status == Status.LOADING -> postLoading()
                userUpdates.status == Status.SUCCESS -> postSuccess()
                // Every failure, whatever its code or with no error at all, produces an error state.
                userUpdates.status == Status.ERROR -> postInvalidInput()
            }
        }
    }

    /**
     * Adapts repository.update to the Function form that switchMap needs, so each posted
     * UserUpdates starts one update call.
     */
    private class UpdateMapper(private val repository: UserRepository) : Function<UserUpdates, LiveData<Resource<UserUpdates>>> {
        override fun apply(updates: UserUpdates) = repository.update(updates)
    }
}
