/*
 * Activity-scoped holder that passes the chosen country code from the picker fragment to its
 * observers.
 */
package io.parking.core.ui.countryselect

import androidx.lifecycle.ViewModel
import io.parking.core.ui.animation.SingleLiveEvent

class CountrySelectedSharedViewModel : ViewModel() {
    val countrySelected = SingleLiveEvent<String>()

    fun setCountrySelected(countrySelected: String) {
        // Uses setValue, so it must be called on the main thread.
        this.countrySelected.value = countrySelected
    }
}
