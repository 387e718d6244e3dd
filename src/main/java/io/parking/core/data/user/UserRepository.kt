/*
 * Coordinates the user between Room and UserService. load serves the stored user while it is fresh
 * and otherwise fetches and stamps it. save clears users and sessions before storing the fetched
 * user. update sends changes and merges the reply into the stored row.
 */
package io.parking.core.data.user

import androidx.lifecycle.LiveData

import io.reactivex.Single
import io.reactivex.Completable
import io.reactivex.functions.Action

import io.parking.core.data.AppExecutors
import io.parking.core.data.NetworkBoundResource
import io.parking.core.data.NetworkUnboundResource
import io.parking.core.data.Resource
import io.parking.core.data.api.ApiResponse
import io.parking.core.data.session.SessionDao
import io.parking.core.data.user.UserService.UserUpdates
import io.parking.core.utils.NtpTimeProvider

import javax.inject.Inject

class UserRepository @Inject constructor(
    private val appExecutors: AppExecutors,
    private val userDao: UserDao,
    private val sessionsDao: SessionDao,
    private val service: UserService
) {
    val userId: Single<Long>
        get() = userDao.getUserId()

    val userIdLiveData: LiveData<Long>
        get() = userDao.getUserIdLiveData()

    fun load() = object : NetworkBoundResource<User, User>(appExecutors) {

        override fun loadFromDb(): LiveData<User> =
            userDao.findUser(cachePolicy.minValidTime())

        override fun shouldFetch(data: User?): Boolean = data == null

        override fun createCall(): LiveData<ApiResponse<User>> = service.getUser()

        override fun saveCallResult(item: User) {
            // Gson skips updated, so a fetched item arrives with 0, which findUser would treat as
            // stale; stamping it with network time keeps the row fresh until the cache policy's
            // cutoff.
            item.updated = NtpTimeProvider.getNetworkTimeMillis()
            userDao.insert(item)
        }
    }.asLiveData()

    // replaces the stored user and all sessions with the fetched user
    fun save(onSave: ((User) -> Unit)? = null): Completable {
        return service.getUserFlowable().flatMapCompletable {
            Completable.fromAction(
                Action {
                    // Both deletes run before the insert, so the LIMIT 1 queries see only the new
                    // user; the callback runs after the insert inside the same action.
                    userDao.deleteUsers()
                    sessionsDao.deleteSessions()
                    userDao.insert(it)
                    onSave?.invoke(it)
                }
            )
        }
    }

    fun update(userUpdates: UserUpdates): LiveData<Resource<UserUpdates>> =
        object : NetworkUnboundResource<UserUpdates>(appExecutors) {
            override fun createCall(): LiveData<ApiResponse<UserUpdates>> =
                service.updateUser(userUpdates)

            override fun saveCallResult(item: UserUpdates) {
                // If no user is stored, the reply is dropped and nothing is written.
                userDao.getUser()?.apply {
                    firstName = item.firstName
                    lastName = item.lastName
                    updated = NtpTimeProvider.getNetworkTimeMillis()
                    // the contact the user signed up with is kept; only the other one is taken from the update
                    when {
                        // userType is null for unknown type strings, which falls into the else
                        // branch and is handled like an email user.
                        userType == UserType.PHONE -> {
                            phone = phone
                            email = item.email
                        }
                        else -> {
                            phone = item.phone
                            email = email
                        }
                    }
                    // Stored preferences are overwritten only where the reply carries a value; a
                    // null preference leaves the stored one.
                    item.userSettings?.smsReceiptPrefs?.let { userSettings.smsReceiptPrefs = it }
                    item.userSettings?.smsReminderPrefs?.let { userSettings.smsReminderPrefs = it }
                    userDao.update(this)
                }
            }
        }.asLiveData()
}
