/*
 * Holds the account screen's cached in-app-links flag and exposes app settings loaded from
 * AppSettingsRepository.
 */
package io.parking.core.ui.account

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import io.parking.core.data.Resource
import io.parking.core.settings.AppSettings
import io.parking.core.settings.AppSettingsRepository
import io.parking.core.ui.injection.fragment.OperatorLoginPreferenceUtil

class AccountViewModel(settingsRepo: AppSettingsRepository, operatorLoginPreferenceUtil: OperatorLoginPreferenceUtil) : ViewModel() {
    /**
     * Stays null until AccountFragment2's observer stores a result, and that null decides whether
     * the fragment observes settings.
     */
    var loginPreference: Boolean? = null
    private val settingsRepository = settingsRepo;

    val settingsLiveData: LiveData<Resource<AppSettings>>
        get() = settingsRepository.loadAppSettings(true)
}
