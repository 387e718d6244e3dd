package io.parking.core.data.termsconditions

import androidx.lifecycle.LiveData

import e.a.b0.c_2
import e.a.v

import io.parking.core.data.AppExecutors
import io.parking.core.data.CachePolicy
import io.parking.core.data.NetworkBoundResource
import io.parking.core.data.Resource
import io.parking.core.data.api.ApiResponse
import io.parking.core.data.auth.AuthService
import io.parking.core.data.auth.TokenClient
import io.parking.core.data.toScheduler
import io.parking.core.data.user.UserDao
import io.parking.core.data.usersettings.UserSettingsProvider

import k.a.a_2

class TermsAndConditionsRepository(
    val appExecutors: AppExecutors,
    private val dao: TermsAndConditionsDao,
    private val userDao: UserDao,
    private val service: TermsAndConditionsService,
    private val settingsProvider: UserSettingsProvider,
    private val tokenClient: TokenClient,
    private val authService: AuthService
) {

    private var updateDocsDisposable: c_2? = null

    /**
     * Every insert restamps rows with the current time, which is what the updated > cutoff queries
     * filter on.
     */
    private fun insertDocuments(list: List<TermsAndConditions>) {
        list.forEach {
            it.updated = System.currentTimeMillis()
        }
        dao.insert(*list.toTypedArray())
    }

    /**
     * An empty unaccepted list clears the user's terms-updated flag; a non-empty one sets it and
     * stores the documents. With no signed-in user only the insert happens.
     */
    private fun insertUnacceptedDocuments(list: List<TermsAndConditions>) {
        if (list.isEmpty()) {
            userDao.user?.id?.let {
                settingsProvider.setTermsUpdated(it, false)
            }
        } else {
            userDao.user?.id?.let {
                settingsProvider.setTermsUpdated(it, true)
            }
            insertDocuments(list)
        }
    }

    /**
     * The subscription is kept in updateDocsDisposable and disposed in the finally step, so it is
     * released whether the request succeeds or fails.
     */
    private fun updateDocuments(force: Boolean) {
        // Without force, an initial token is requested before the documents are fetched
        updateDocsDisposable = (if (force) {
            authService.getDocumentsAsync().a()
        } else {
            tokenClient.requestInitial().b {
                authService.getDocumentsAsync().a()
            }
        })
            .b(appExecutors.networkIO().toScheduler())
            .a(appExecutors.networkIO().toScheduler())
            .a {
                // Release the subscription once the request has finished
                updateDocsDisposable?.dispose()
            }
            .a(
                {
                    insertDocuments(it)
                },
                {
                    a_2.b("Getting documents failed ${it.message}")
                }
            )
    }

    fun updateUnacceptedDocuments(): c_2 {
        return service.getUnacceptedDocumentsAsync().a()
            .b(appExecutors.networkIO().toScheduler())
            .a(appExecutors.networkIO().toScheduler())
            .a(
                {
                    insertUnacceptedDocuments(it)
                },
                {
                    a_2.b("Getting documents failed ${it.message}")
                }
            )
    }

    /**
     * Unaccepted documents are only refetched on a forced update; its subscription is not kept.
     */
    fun updateAllDocuments(force: Boolean) {
        if (force) {
            updateUnacceptedDocuments()
        }
        updateDocuments(force)
    }

    /**
     * The flag is read per user, so it resets when a different user id is emitted.
     */
    fun getTermsStatus(): v<Boolean> = userDao.userId.c {
        settingsProvider.getTermsUpdated(it)
    }

    /**
     * On success the terms-updated flag is cleared for the current user; on failure it stays set,
     * so the prompt remains.
     */
    fun acceptDocs(ids: List<String>): c_2 =
        service.postAccepted(TermsAndConditionsService.AcceptedDocs(ids))
            .b(appExecutors.networkIO().toScheduler())
            .a(appExecutors.networkIO().toScheduler())
            .a(
                {
                    userDao.user?.id?.let {
                        settingsProvider.setTermsUpdated(it, false)
                    }
                },
                {
                    a_2.b("Accepting documents failed: ${it.message}")
                }
            )

    fun getDocuments(): LiveData<Resource<List<TermsAndConditions>>> {
        return object : NetworkBoundResource<List<TermsAndConditions>, List<TermsAndConditions>>(appExecutors) {
            override fun saveCallResult(item: List<TermsAndConditions>) {
                insertDocuments(item)
            }

            /**
             * Always fetches from the network, while the cached copy younger than 30 days is shown
             * meanwhile.
             */
            override fun shouldFetch(data: List<TermsAndConditions>?): Boolean = true

            override fun loadFromDb(): LiveData<List<TermsAndConditions>> =
                dao.getDocuments(CachePolicy.DAYS_30.minValidTime())

            override fun createCall(): LiveData<ApiResponse<List<TermsAndConditions>>> =
                service.getDocuments()
        }.asLiveData()
    }
}
