package io.parking.core.ui.injection.fragment.signup.phone

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class PinEntryViewModel constructor(private val pinLength: Int) : ViewModel() {

    val errorState = MutableLiveData<Boolean>()
    val pinValue = MutableLiveData<String>()
    val pinValid = MutableLiveData<Boolean>()

    /**
     * Posts only on a change, so observers do not get repeated false values.
     */
    private fun clearError() {
        if (errorState.value == true) {
            errorState.postValue(false)
        }
    }

    private fun setError() {
        if (errorState.value != true) {
            errorState.postValue(true)
        }

        // Clears the PIN after an invalid submit, which empties the code field through
        // CodeObserver.
        pinValue.postValue(null)
    }

    /**
     * Validate a pin value and update pinValid LiveData
     *
     * @param postEvent set the error state when the pin is invalid
     */
    fun validate(pin: String?, postEvent: Boolean) {
        if (pin == null || pin.length != pinLength) {
            pinValid.postValue(false)
            if (postEvent) setError()
        } else {
            pinValid.postValue(true)
        }
    }

    /**
     * Submit the current pin value
     */
    fun validateCurrent() = validate(pinValue.value, true)

    /**
     * Submit a pin value
     *
     * @param pin the pin value
     */
    fun onPinInput(pin: String) {
        // The value is posted, so an immediate read of pinValue.value may still show the previous
        // PIN; validation uses the argument instead.
        pinValue.postValue(pin)
        clearError()
        // Never flags an error while typing; only validateCurrent does.
        validate(pin, postEvent = false)
    }
}
