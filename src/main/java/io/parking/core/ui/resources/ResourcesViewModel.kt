/*
 * Gives ResourcesController the app settings as LiveData. loadAppSettings is called once, when the
 * view model is built, and every observer shares the result.
 */
package io.parking.core.ui.resources

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import io.parking.core.data.Resource
import io.parking.core.settings.AppSettings
import io.parking.core.settings.AppSettingsRepository

class ResourcesViewModel(settingsRepo: AppSettingsRepository) : ViewModel() {

    val resources: LiveData<Resource<AppSettings>> = settingsRepo.loadAppSettings()
}
