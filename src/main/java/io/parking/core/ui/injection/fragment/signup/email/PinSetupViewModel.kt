/*
 * Holds the state of a PIN setup screen and sends the chosen PIN to AuthClient, either creating a
 * user or resetting the PIN. Input arrives through onPinChanged, which stores the text and checks
 * it against proposedPIN, so proposedPIN must be assigned before any check runs. submit repeats
 * the check, raises submitting, and picks resetPin when pinSet is true or createUser otherwise.
 * Both calls clear submitting when they end and route failures to error.
 */
package io.parking.core.ui.injection.fragment.signup.email

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.parking.core.data.auth.AuthClient
import io.parking.core.data.auth.AuthService
import io.reactivex.disposables.Disposable

class PinSetupViewModel constructor(
    private val pinLength: Int,
    private val authClient: AuthClient
) : ViewModel() {

    private var resetDisposable: Disposable? = null
    private var createDisposable: Disposable? = null

    private val pinSet = MutableLiveData<Boolean>()
    val submitting = MutableLiveData<Boolean>()

    val error = MutableLiveData<Exception?>()
    val pinValid = MutableLiveData<Boolean>()
    private val pinValue = MutableLiveData<String>()
    val submitEnabled = MutableLiveData<Boolean>()

    lateinit var proposedPIN: String

    init {
        pinSet.postValue(false)
        submitting.postValue(false)
    }

    fun setPinSet(pinStatus: Boolean) {
        pinSet.postValue(pinStatus)
    }

    fun createUser(method: AuthService.Method, value: String, uid: String?) {
        // Relies on onPinChanged having stored a value; submit checks the PIN before it reaches
        // this call.
        val pin = pinValue.value!!
        createDisposable = authClient.createUser(method, value, pin, uid)
            .doOnComplete { createDisposable?.dispose() }
            .subscribe(
                {
                    submitting.postValue(false)
                    submitEnabled.value = true
                },
                {
                    submitting.postValue(false)
                    postError(it as Exception)
                }
            )
    }

    fun resetPin(method: AuthService.Method, value: String, uid: String?) {
        val pin = pinValue.value!!
        resetDisposable = authClient.resetPin(method, value, pin, uid)
            .doOnComplete { resetDisposable?.dispose() }
            .subscribe(
                {
                    submitting.postValue(false)
                    submitEnabled.value = true
                },
                {
                    submitting.postValue(false)
                    postError(it as Exception)
                }
            )
    }

    fun submit(method: AuthService.Method, value: String, uid: String?) {
        if (!validatePin(true)) return

        submitting.postValue(true)
        // pinSet starts false from init, so this creates a new user unless setPinSet(true) has
        // been applied; a null value also falls through to createUser.
        if (pinSet.value == true) {
            resetPin(method, value, uid)
        } else {
            createUser(method, value, uid)
        }
    }

    fun onPinChanged(inputValue: String) {
        clearError()
        pinValue.value = inputValue
        // postEvent is true only once the input reaches pinLength. With a length of 4, typing
        // three digits marks pinValid false without posting an error, and the fourth digit posts
        // any error the validator raises.
        pinValid.value = validatePin(pinValue.value?.length == pinLength)
    }

    fun validatePin(postEvent: Boolean): Boolean {
        try {
            AuthClient.LocalCredentialValidator.validate(proposedPIN, pinValue.value, pinLength)
            return true
        } catch (e: Exception) {
            if (postEvent) {
                postError(e)
            }
        }
        return false
    }

    /**
     * Posting null tells error observers that the previous failure no longer applies.
     */
    private fun clearError() = postError(null)

    private fun postError(exception: Exception?) = error.postValue(exception)
}
