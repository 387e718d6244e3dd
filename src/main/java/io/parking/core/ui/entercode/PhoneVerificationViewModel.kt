/*
 * Holds the state for entering and confirming a verification code. selectMethod sets the method
 * and dial code and builds the destination. enterCode stores the typed code and updates
 * validInput. confirmCode and the code requests turn authClient's LiveData resources into results,
 * and they toggle loading and credentialError as they go. Call selectMethod before any request,
 * because destination is empty until then.
 */
package io.parking.core.ui.entercode

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import io.parking.core.data.AbsentLiveData
import io.parking.core.data.Status
import io.parking.core.data.auth.AuthClient
import io.parking.core.data.auth.AuthService
import io.parking.core.data.auth.CredentialException
import io.parking.core.data.auth.UnknownErrorException
import io.parking.core.data.auth.WrongCredentialException

class PhoneVerificationViewModel(
    private val credentialLength: Int,
    private val authClient: AuthClient
) : ViewModel() {

    /**
     * Set only through updateDestination. Requests send it as it stands, so it is an empty string
     * until selectMethod runs.
     */
    var destination = ""
        private set

    var method = AuthService.Method.PHONE
        private set

    var dialCode: String? = null
        private set

    /**
     * Posted false at construction, so observers see the not-loading state before any request
     * starts.
     */
    val loading: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { postValue(false) }

    /**
     * A null value means the error was cleared. Values go through postValue, so they arrive on the
     * main thread later.
     */
    val credentialError = MutableLiveData<CredentialException>()

    private val code = MutableLiveData<String>()

    val validInput = MutableLiveData<Boolean>()

    /**
     * Uses the current destination without changing the stored method, so a later resendCode still
     * asks for the selected method. Unlike resendCode, this does not clear the error.
     */
    fun requestVoiceCode() = requestCode(AuthService.Method.VOICE)

    fun confirmCode(): LiveData<ConfirmationResult?> {
        // Validating with reportError true posts the validation failure to credentialError and
        // returns a LiveData that stays empty.
        if (!validateInput(true)) return AbsentLiveData.create()

        return Transformations.map(authClient.confirm(method, destination, code.value!!)) { resource ->
            when (resource.status) {
                Status.SUCCESS -> {
                    loading.postValue(false)
                    // A null or false userExists gives NEW, and only true gives EXISTING.
                    val type = when (resource.data?.userExists) {
                        true -> ConfirmationResult.ConfirmationType.EXISTING
                        else -> ConfirmationResult.ConfirmationType.NEW
                    }
                    ConfirmationResult(type, resource.data?.token)
                }
                Status.ERROR -> {
                    loading.postValue(false)
                    // An error code of 401 gives WrongCredentialException. A code of 500, or a
                    // null code, which the Int? range check treats as outside, gives
                    // UnknownErrorException.
                    if (resource.error?.code in 400..404) {
                        postError(WrongCredentialException(resource.message))
                    } else {
                        postError(UnknownErrorException(resource.message))
                    }
                    ConfirmationResult(ConfirmationResult.ConfirmationType.ERROR)
                }
                // LOADING maps to null, so observers of the result must skip null values.
                Status.LOADING -> {
                    loading.postValue(true)
                    null
                }
            }
        }
    }

    fun resendCode(): LiveData<Status> {
        clearError()
        return requestCode(method)
    }

    /**
     * The method and dial code are assigned first because updateDestination reads both.
     */
    fun selectMethod(authMethod: AuthService.Method, source: String, dialCode: String?) {
        this.method = authMethod
        this.dialCode = dialCode
        updateDestination(source)
    }

    fun enterCode(inputValue: String) {
        clearError()
        code.value = inputValue
        // reportError is false, so typing only updates validInput and never shows an error.
        validInput.value = validateInput(false)
    }

    // Phone numbers that come with a dial code get a leading "+".
    private fun updateDestination(s: String) {
        destination = when {
            method == AuthService.Method.PHONE && dialCode != null -> "+$s"
            else -> s
        }
    }

    private fun clearError() {
        postError(null)
    }

    private fun postError(e: CredentialException?) = credentialError.postValue(e)

    /**
     * Maps each resource to its status. loading is true only while the status is LOADING, and the
     * mapping runs only while the returned LiveData is observed.
     */
    private fun requestCode(method: AuthService.Method): LiveData<Status> {
        return Transformations.map(authClient.requestCode(method, destination)) { resource ->
            when (resource.status) {
                Status.LOADING -> loading.postValue(true)
                else -> loading.postValue(false)
            }
            resource.status
        }
    }

    /**
     * A null code is validated as an empty string. Only a CredentialException counts as a failure.
     */
    private fun validateInput(reportError: Boolean): Boolean {
        try {
            AuthClient.LocalCredentialValidator.validate(code.value ?: "",
                length = credentialLength)
        } catch (e: CredentialException) {
            if (reportError) {
                postError(e)
            }
            return false
        }

        return true
    }

    /**
     * token stays null for ERROR results.
     */
    data class ConfirmationResult(val type: ConfirmationType, val token: String? = null) {
        enum class ConfirmationType {
            NEW,
            EXISTING,
            ERROR
        }
    }
}
