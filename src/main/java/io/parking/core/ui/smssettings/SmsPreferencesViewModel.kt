/*
 * Merges the loader's and the updater's states into one SmsViewState stream for the SMS
 * preferences screen. Loaded SmsSettings are kept so that saveSettings can pass the user type the
 * updater needs. A stored SmsRestoredState, when present, replaces the loaded values in what the
 * screen shows. Update outcomes become progress, close and error states.
 */
package io.parking.core.ui.smssettings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel

class SmsPreferencesViewModel(
        private val smsPreferencesLoader: SmsPreferencesLoader,
        private val smsPreferencesUpdater: SmsPreferencesUpdater) : ViewModel() {

    private var smsSettings: SmsSettings? = null
    /**
     * Affects publishViewState only if set before settings arrive; a later call is used only on
     * the next settings emission.
     */
    private var restoredState: SmsRestoredState? = null

    private val _viewState = MediatorLiveData<SmsViewState>()

    val viewState: LiveData<SmsViewState>
        get() = _viewState

    init {
        initialize()
    }

    fun setSessionId(sessionId: Long) {
        smsPreferencesLoader.setSessionId(sessionId)
    }

    fun setRestoredState(restoredState: SmsRestoredState?) {
        this.restoredState = restoredState
    }

    /**
     * Does nothing until settings have loaded, because the user type decides whether the phone
     * number is validated.
     */
    fun saveSettings(newSettings: SmsNewSettings) {
        smsSettings?.let {
            smsPreferencesUpdater.updateSettings(it.userType, newSettings)
        }
    }

    private fun initialize() {
        observeLoaderState()
        observeUpdateState()
    }

    private fun observeLoaderState() {
        _viewState.addSource(smsPreferencesLoader.state) { loaderState ->
            when (loaderState) {
                is SmsLoaderNetworkError -> showRetry()
                is SmsSettings -> {
                    this.smsSettings = loaderState
                    publishViewState(loaderState)
                }
            }
        }
    }

    private fun observeUpdateState() {
        _viewState.addSource(smsPreferencesUpdater.state) { updateState ->
            when (updateState) {
                is UpdateLoading -> showLoading()
                is UpdateSuccess -> {
                    // HideProgress is posted before Close, so an active observer sees the progress
                    // hidden before the screen closes.
                    showError(); showSuccess()
                }
                is UpdateError -> {
                    // A failed update hides the progress and then shows the same NetworkError used
                    // for load failures.
                    showError(); showRetry()
                }
                is UpdateErrorPhoneNoRequired -> showValidationError()
            }
        }
    }

    // A restored phone entry takes precedence over the loaded settings.
    private fun publishViewState(settings: SmsSettings) {
        val restored = restoredState
        if (restored != null) {
            // Only the user type is taken from the loaded settings. The region and phone come from
            // the restored entry, and the SMS flags are not published.
            postRestoredState(RestoredState(settings.userType, restored.countryIso, restored.phone))
        } else {
            postUiModel(SmsUiModel(
                    settings.userSmsReceiptsEnabled,
                    settings.userSmsReminderEnabled,
                    settings.userType,
                    settings.userIso,
                    settings.phoneNationalNo))
        }
    }

    private fun postRestoredState(state: RestoredState) {
        _viewState.value = state
    }

    private fun postUiModel(uiModel: SmsUiModel) {
        _viewState.value = uiModel
    }

    private fun showSuccess() {
        _viewState.value = Close()
    }

    private fun showError() {
        _viewState.value = HideProgress()
    }

    private fun showValidationError() {
        _viewState.value = PhoneNumRequiredError(Unit)
    }

    private fun showRetry() {
        _viewState.value = NetworkError()
    }

    private fun showLoading() {
        _viewState.value = ShowProgress()
    }
}
