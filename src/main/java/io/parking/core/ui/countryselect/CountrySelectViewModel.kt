/*
 * Holds the country picker's state: the chosen ISO code plus fresh LiveData streams of common
 * country codes from app settings and of jurisdictions from the repository.
 */
package io.parking.core.ui.countryselect

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import io.parking.core.data.Resource
import io.parking.core.data.jurisdiction.Jurisdiction
import io.parking.core.data.jurisdiction.JurisdictionRepository
import io.parking.core.settings.AppSettingsRepository

class CountrySelectViewModel(private val jurisdictionRepo: JurisdictionRepository,
                             private val settingsRepo: AppSettingsRepository) : ViewModel() {

    var selectedCountry = MutableLiveData<String>()
        private set

    fun selectCountry(countryISO: String) {
        // postValue can be called from any thread, such as the adapter's Rx subscription.
        // Observers get the code on a later main-thread pass.
        selectedCountry.postValue(countryISO)
    }

    /**
     * Maps a new settings load on every read, giving an empty list when the settings or their data
     * are null.
     */
    val countries: LiveData<List<String>>
        get() = Transformations.map(
                settingsRepo.loadAppSettings()) { it?.data?.commonCountries ?: arrayListOf() }

    val jurisdictions: LiveData<Resource<List<Jurisdiction>>>
        get() = jurisdictionRepo.loadCountries()
}
