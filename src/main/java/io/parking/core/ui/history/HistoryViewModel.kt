/*
 * Gives the history screen its expired sessions from the session repository and its operator-login
 * settings. The find-parking flag is read once when the view model is built, while the location
 * phrase is read again on every call.
 */
package io.parking.core.ui.history

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import io.parking.core.data.Resource
import io.parking.core.data.session.Session
import io.parking.core.data.session.SessionRepository
import io.parking.core.data.user.UserRepository
import io.parking.core.ui.injection.fragment.OperatorLoginPreferenceUtil

class HistoryViewModel(private val repository: SessionRepository, userRepository: UserRepository, private val operatorLoginPreferenceUtil:
OperatorLoginPreferenceUtil) : ViewModel() {

    /**
     * Preference changes made after construction are not seen by isOperatorLogin.
     */
    private val hasOperatorLogin: Boolean = operatorLoginPreferenceUtil.isFindParkingEnabled

    fun getLocationPhrase(context: Context) : String{
        return operatorLoginPreferenceUtil.getLocationType(context)
    }

    fun getExpiredSessions(): LiveData<Resource<List<Session>>>{
       // A new LiveData is requested from the repository on each call.
       return repository.getExpired()
    }

    fun isOperatorLogin():Boolean{
        return  hasOperatorLogin
}}
