/*
 * Gives SupportFragment the repository's terms and policy documents and the stored citations link;
 * the documents LiveData is requested once, when the view model is built.
 */
package io.parking.core.ui.legal

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import io.parking.core.data.Resource
import io.parking.core.data.termsconditions.TermsAndConditions
import io.parking.core.data.termsconditions.TermsAndConditionsRepository
import io.parking.core.settings.AppSettingsRepository
import io.parking.core.ui.injection.fragment.OperatorLoginPreferenceUtil
import javax.inject.Inject

class SupportViewModel @Inject constructor(
    appSettingsRepository: AppSettingsRepository,
    termsRepo: TermsAndConditionsRepository,
    private val preferences: OperatorLoginPreferenceUtil
) : ViewModel() {
    val documents: LiveData<Resource<List<TermsAndConditions>>> = termsRepo.getDocuments()

    /**
     * Null when no link is stored; hasSavedValue reports exactly that case.
     */
    fun getSavedValue() = preferences.citationsLink
    fun hasSavedValue() = preferences.citationsLink != null
}
