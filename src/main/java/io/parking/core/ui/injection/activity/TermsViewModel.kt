/*
 * Thin view model that forwards to two repositories: document loading and acceptance go to the
 * terms repository, and the location-permission flag comes from user settings. It holds no state
 * of its own.
 */
package io.parking.core.ui.injection.activity

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import io.parking.core.data.Resource
import io.parking.core.data.termsconditions.TermsAndConditions
import io.parking.core.data.termsconditions.TermsAndConditionsRepository
import io.parking.core.data.usersettings.UserSettingsRepository
import io.reactivex.disposables.Disposable

class TermsViewModel(
    private val termsRepository: TermsAndConditionsRepository,
    private val userSettings: UserSettingsRepository
) :
    ViewModel() {

    fun acceptTerms(docs: List<String>): Disposable {
        return termsRepository.acceptDocs(docs)
    }

    /**
     * Each read calls getDocuments() again; the controller reads it once in onViewCreated.
     */
    val documents: LiveData<Resource<List<TermsAndConditions>>>
        get() = termsRepository.getDocuments()

    val isLocationPermissionsShown: Boolean
        get() = userSettings.locationPermissionsShown
}
