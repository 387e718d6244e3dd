/*
 * Exposes the loaded user and runs profile updates, reporting progress and failure through
 * separate LiveData fields. It also exposes the user's ISO value and forwards logout to
 * AuthClient.
 */
package io.parking.core.ui.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import io.parking.core.data.AbsentLiveData
import io.parking.core.data.Status
import io.parking.core.data.auth.AuthClient
import io.parking.core.data.user.User
import io.parking.core.data.user.UserRepository
import io.parking.core.data.user.UserService
import io.parking.core.data.usersettings.UserSettingsProvider

class ProfileViewModel(
        private val authClient: AuthClient,
        private val userRepository: UserRepository,
        private val userSettings: UserSettingsProvider) : ViewModel() {

    val updateInProgress = MutableLiveData<Boolean>()

    val user: LiveData<User>

    val updateError = MutableLiveData<ProfileViewModel.UpdateError>()

    init {
        // Each resource is mapped to its data, so user.value can be null. As with any mapped
        // LiveData, it only updates while user has an active observer.
        user = Transformations.map(userRepository.load()) { it.data }
    }

    fun updateUser(userUpdates: UserService.UserUpdates): LiveData<Boolean> {
        // The in-progress flag is set only when a loaded user lets the update run, because only
        // the update's mapping clears it.
        if (user.value != null) updateInProgress.postValue(true)
        // Without a loaded user, no update request is made and an absent LiveData is returned.
        return if (user.value == null)
            AbsentLiveData.create()
        else
            Transformations.map(userRepository.update(userUpdates)) {
                // This runs on every emission of the update, including non-final ones, so the flag
                // clears at the first one.
                updateInProgress.postValue(false)
                if(it.status == Status.ERROR) {
                    val code = it.error?.code
                    // The HTTP-style code is mapped as follows: 400 gives INVALID_INPUT and 500
                    // gives SERVER_ERROR. Any other code, or a missing error, posts nothing.
                    when (code) {
                        400 -> updateError.postValue(UpdateError.INVALID_INPUT)
                        500 -> updateError.postValue(UpdateError.SERVER_ERROR)
                    }
                }
                // Emits true only for SUCCESS, so a loading emission yields false.
                it.status == Status.SUCCESS
            }
    }

    val userIso: String
        get() = userSettings.userIso

    fun logout() {
        authClient.logout()
    }

    enum class UpdateError {
        INVALID_INPUT,
        SERVER_ERROR
    }
}
