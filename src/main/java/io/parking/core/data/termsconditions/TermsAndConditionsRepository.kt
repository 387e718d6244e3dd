/*
 * Keeps the local document table and a per-user terms-updated flag in step with the server.
 * Fetched documents are stamped with the current time before insertion, and the DAO reads keep
 * only rows newer than a cutoff, so old rows drop out of view. The unaccepted-documents call sets
 * the user's flag when the server returns any documents and clears it when the list is empty.
 * Accepting documents also clears it. Network work runs on the network IO executor, and errors are
 * only logged.
 */
package io.parking.core.data.termsconditions

import androidx.lifecycle.LiveData

import io.reactivex.disposables.Disposable
import io.reactivex.Single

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

import timber.log.Timber

class TermsAndConditionsRepository(
    val appExecutors: AppExecutors,
    private val dao: TermsAndConditionsDao,
    private val userDao: UserDao,
    private val service: TermsAndConditionsService,
    private val settingsProvider: UserSettingsProvider,
    private val tokenClient: TokenClient,
    private val authService: AuthService
) {

    /**
     * Set by updateDocuments and disposed from that chain's own doFinally once the fetch ends.
     */
    private var updateDocsDisposable: Disposable? = null

    private fun insertDocuments(list: List<TermsAndConditions>) {
        list.forEach {
            // Stamping each row with the insert time keeps it visible to the DAO's updated-after
            // queries until the cutoff passes it.
            it.updated = System.currentTimeMillis()
        }
        dao.insert(*list.toTypedArray())
    }

    /**
     * An empty list means nothing is left to accept, so the flag is cleared. Otherwise the flag is
     * set and the documents are stored. With no stored user, only the insert happens.
     */
    private fun insertUnacceptedDocuments(list: List<TermsAndConditions>) {
        if (list.isEmpty()) {
            userDao.getUser()?.id?.let {
                settingsProvider.setTermsUpdated(it, false)
            }
        } else {
            userDao.getUser()?.id?.let {
                settingsProvider.setTermsUpdated(it, true)
            }
            insertDocuments(list)
        }
    }

    /**
     * Successful results go through insertDocuments; failures are only logged and leave the table
     * as it was.
     */
    private fun updateDocuments(force: Boolean) {
        // Without force, an initial token is requested before the documents are fetched
        updateDocsDisposable = (if (force) {
            authService.getDocumentsAsync().cache()
        } else {
            tokenClient.requestInitial().flatMap {
                authService.getDocumentsAsync().cache()
            }
        })
            .subscribeOn(appExecutors.networkIO().toScheduler())
            .observeOn(appExecutors.networkIO().toScheduler())
            .doFinally {
                // Release the subscription once the request has finished
                updateDocsDisposable?.dispose()
            }
            .subscribe(
                {
                    insertDocuments(it)
                },
                {
                    Timber.e("Getting documents failed ${it.message}")
                }
            )
    }

    /**
     * Returns the subscription so the caller can dispose it; cache() lets further subscribers
     * share the one request.
     */
    fun updateUnacceptedDocuments(): Disposable {
        return service.getUnacceptedDocumentsAsync().cache()
            .subscribeOn(appExecutors.networkIO().toScheduler())
            .observeOn(appExecutors.networkIO().toScheduler())
            .subscribe(
                {
                    insertUnacceptedDocuments(it)
                },
                {
                    Timber.e("Getting documents failed ${it.message}")
                }
            )
    }

    /**
     * A forced refresh also re-checks which documents the user still has to accept, and it skips
     * the token request.
     */
    fun updateAllDocuments(force: Boolean) {
        if (force) {
            updateUnacceptedDocuments()
        }
        updateDocuments(force)
    }

    /**
     * Maps the stored user id to the flag kept by the settings provider; true means documents are
     * awaiting acceptance.
     */
    fun getTermsStatus(): Single<Boolean> = userDao.getUserId().map {
        settingsProvider.getTermsUpdated(it)
    }

    /**
     * On success the flag is cleared whatever ids the server returns. On failure the flag keeps
     * its value.
     */
    fun acceptDocs(ids: List<String>): Disposable =
        service.postAccepted(TermsAndConditionsService.AcceptedDocs(ids))
            .subscribeOn(appExecutors.networkIO().toScheduler())
            .observeOn(appExecutors.networkIO().toScheduler())
            .subscribe(
                {
                    userDao.getUser()?.id?.let {
                        settingsProvider.setTermsUpdated(it, false)
                    }
                },
                {
                    Timber.e("Accepting documents failed: ${it.message}")
                }
            )

    /**
     * Emits the cached rows newer than the CachePolicy.DAYS_30 cutoff. Because shouldFetch is
     * always true, it then calls the network every time and saves the results through
     * insertDocuments.
     */
    fun getDocuments(): LiveData<Resource<List<TermsAndConditions>>> {
        return object : NetworkBoundResource<List<TermsAndConditions>, List<TermsAndConditions>>(appExecutors) {
            override fun saveCallResult(item: List<TermsAndConditions>) {
                insertDocuments(item)
            }

            override fun shouldFetch(data: List<TermsAndConditions>?): Boolean = true

            override fun loadFromDb(): LiveData<List<TermsAndConditions>> =
                dao.getDocuments(CachePolicy.DAYS_30.minValidTime())

            override fun createCall(): LiveData<ApiResponse<List<TermsAndConditions>>> =
                service.getDocuments()
        }.asLiveData()
    }
}
