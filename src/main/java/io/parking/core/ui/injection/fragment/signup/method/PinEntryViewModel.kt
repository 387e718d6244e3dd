/*
 * Holds the PIN being typed, checks it locally against codeLength and sends it to AuthClient for
 * login. Results go out through LiveData that the controller observes: loading, error,
 * loginRequested and completed. onPinChanged must run before login, because login reads the stored
 * PIN.
 */
package io.parking.core.ui.injection.fragment.signup.method

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import io.parking.core.data.auth.AuthClient
import io.parking.core.data.auth.AuthService
import io.parking.core.data.auth.CredentialException

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

class PinEntryViewModel(private var codeLength: Int,
                        private val authClient: AuthClient) : ViewModel() {
    /**
     * Posted as false at creation, so observers start with the spinner off.
     */
    val loading = MutableLiveData<Boolean>().apply { postValue(false) }
    val error = MutableLiveData<Exception>()
    val loginRequested = MutableLiveData<Boolean>()
    val completed = MutableLiveData<Boolean>()

    private var pin = MutableLiveData<String>()
    private var pinDisposable: Disposable? = null

    private fun clearError() {
        postError(null)
    }

    fun login(method: AuthService.Method, value: String, tempPassword: String?) {
        // Validation posts its error here, so a login attempt with a bad PIN shows the message
        // without any network call.
        if (!validatePin(true)) return
        loading.postValue(true)
        pinDisposable = authClient.authenticate(method, value, pin.value!!, tempPassword)
                .doOnComplete(Action { pinDisposable?.dispose() })
                .subscribe(Action {
                    loading.postValue(false)
                    completed.value = true
                }, Consumer<Throwable> {
                    loading.postValue(false)
                    // Throwables that are not an Exception become null here. That posts a cleared
                    // error rather than an error message.
                    postError(it as? Exception)
                })
    }
    /**
     * Returns true when the validator does not throw. The postError flag decides whether a failure
     * is shown.
     */
    private fun validatePin(postError: Boolean): Boolean {
        return try {
            AuthClient.LocalCredentialValidator.validate(pin.value?:"", length = codeLength)
            true
        } catch (creds: CredentialException) {
            if (postError) {
                postError(creds)
            }
            false
        }
    }

    /**
     * Passes false to validatePin, so a partly typed PIN does not show an error while the user is
     * still typing.
     */
    fun onPinChanged(inputValue: String) {
        clearError()
        pin.value = inputValue
        loginRequested.value = validatePin(false)
    }

    private fun postError(e: Exception?) {
        error.postValue(e)
    }
}
