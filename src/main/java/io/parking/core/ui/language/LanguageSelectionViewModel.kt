/*
 * Exposes the app settings that carry the enabled languages, and reads and writes the user's
 * selected language through the user settings repository.
 */
package io.parking.core.ui.language

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import io.parking.core.data.Resource
import io.parking.core.data.usersettings.UserSettingsRepository
import io.parking.core.settings.AppSettings
import io.parking.core.settings.AppSettingsRepository

class LanguageSelectionViewModel(
    private val userRepo: UserSettingsRepository,
    appRepo: AppSettingsRepository
) : ViewModel() {

    /**
     * Loaded once at construction, so every read of languages returns the same LiveData for this
     * view model's lifetime.
     */
    private val languagesLiveData: LiveData<Resource<AppSettings>> = appRepo.loadAppSettings()

    fun setSelectedLanguage(value: String) {
        userRepo.selectedLanguage = value
    }

    val languages: LiveData<Resource<AppSettings>>
        get() = languagesLiveData

    val selectedLanguage: String
        get() = userRepo.selectedLanguage
}
