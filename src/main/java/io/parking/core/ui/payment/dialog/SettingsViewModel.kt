/*
 * Gives the settings screen the user's stored language selection, read from the user settings
 * repository.
 */
package io.parking.core.ui.payment.dialog

import androidx.lifecycle.ViewModel
import io.parking.core.data.usersettings.UserSettingsRepository

class SettingsViewModel constructor(
    private val repository: UserSettingsRepository
) : ViewModel() {
    fun getSelectedLanguage() = repository.selectedLanguage
}
