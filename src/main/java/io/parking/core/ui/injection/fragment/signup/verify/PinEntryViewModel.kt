/*
 * Holds the PIN screen's state in three LiveData values and checks entered PINs against a fixed
 * length. Each keystroke goes through onPinChanged, which stores the text, clears any error and
 * reports whether the PIN is complete. submitPin re-checks the stored PIN and flags an error only
 * on submit.
 */
package io.parking.core.ui.injection.fragment.signup.verify

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class PinEntryViewModel(private val codeLength: Int) : ViewModel() {
    val errorState = MutableLiveData<Boolean>()

    val codeComplete = MutableLiveData<Boolean>()
    val pinValue = MutableLiveData<String>()

    private fun clearError() {
        if (errorState.value == true) {
            errorState.postValue(false)
        }
    }

    private fun rejectPin() {
        if (errorState.value != true) {
            errorState.postValue(true)
        }
        pinValue.postValue(null)
    }

    /**
     * With codeLength 4, submitting "12" posts codeComplete false, errorState true and a null PIN.
     */
    fun validatePin(inputPin: String?, submit: Boolean) {
        if (inputPin?.length == codeLength) {
            codeComplete.postValue(true)
        } else {
            codeComplete.postValue(false)
            if (submit) {
                rejectPin()
            }
        }
    }

    fun submitPin() {
        validatePin(pinValue.value, true)
    }

    fun onPinChanged(inputValue: String) {
        pinValue.postValue(inputValue)
        clearError()
        validatePin(inputValue, false)
    }
}
