/*
 * Drives the session detail screen. Public request methods push one-shot ConsumableValue events
 * into private trigger LiveData. The init block routes each trigger through
 * Transformations.switchMap to a repository call, folds every emission into ViewState with
 * DetailReducer, and publishes the result through setViewState. Receipt, stop and validation
 * requests read the session id from viewState, so selectSession must have loaded a session first.
 */
package io.parking.core.ui.detailpicker

import android.content.Context

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import io.parking.core.data.Resource
import io.parking.core.data.Status
import io.parking.core.data.quote.QuoteRepository
import io.parking.core.data.session.Session
import io.parking.core.data.session.SessionRepository
import io.parking.core.data.session.SessionService
import io.parking.core.data.user.User
import io.parking.core.data.user.UserRepository
import io.parking.core.data.user.UserService
import io.parking.core.data.wallet.Wallet
import io.parking.core.data.wallet.WalletRepository
import io.parking.core.ui.animation.ConsumableValue
import io.parking.core.ui.detailpicker.DetailReducer.Actions
import io.parking.core.ui.detailpicker.DetailReducer.AppInfo
import io.parking.core.ui.injection.fragment.OperatorLoginPreferenceUtil

class SessionViewModel(
    val repository: SessionRepository,
    val userRepository: UserRepository,
    val quoteRepository: QuoteRepository,
    walletRepository: WalletRepository,
    private val operatorLoginPreferenceUtil: OperatorLoginPreferenceUtil
) : ViewModel() {

    /**
     * Each request slot stays null until the reducer fills it with a wrapped Resource.
     */
    data class ViewState(
        val session: ConsumableValue<Resource<Session>>? = null,
        val user: ConsumableValue<Resource<User>>? = null,
        val receiptRequest: ConsumableValue<Resource<Any>>? = null,
        val extensionRequest: ConsumableValue<Resource<Wallet>>? = null,
        val stopParkingRequest: ConsumableValue<Resource<SessionService.StopResponse>>? = null,
        val addValidationRequest: ConsumableValue<Resource<Session>>? = null,
        val updateEmailRequest: ConsumableValue<Resource<UserService.UserUpdates>>? = null,
        val resourcesEnabled: Boolean? = null,
        val isSingleZone: Boolean = false,
        val inAppLinksEnabled: Boolean = false,
        val locationPhrase: String? = null
    )

    private val reducer = DetailReducer()

    val viewStateLiveData = MediatorLiveData<ViewState>()
    /**
     * Synchronous copy of the latest state. Reducers read it instead of viewStateLiveData because
     * postValue delivers later, so back-to-back results each build on the previous one.
     */
    private var viewState = ViewState()

    /**
     * Each trigger feeds one switchMap in init. A new value drops the previous repository
     * LiveData, so only the latest request of a kind reports back.
     */
    private val sessionIdTrigger = MutableLiveData<ConsumableValue<Long?>>()
    private val refreshUserTrigger = MutableLiveData<ConsumableValue<Unit>>()
    private val receiptsTrigger = MutableLiveData<ConsumableValue<Long?>>()
    private val stopParkingTrigger = MutableLiveData<ConsumableValue<Long?>>()
    private val validationTrigger = MutableLiveData<ConsumableValue<ValidationRequest>>()
    private val emailTrigger = MutableLiveData<ConsumableValue<String?>>()

    fun requestUserRefresh() = refreshUserTrigger.setValue(ConsumableValue<Unit>())
    /**
     * Does nothing when no session has loaded. requestStopParking and requestValidation follow the
     * same rule.
     */
    fun requestReceipts() {
        viewState.session?.value?.data?.let { session ->
            receiptsTrigger.setValue(ConsumableValue(session.id))
        }
    }

    fun requestStopParking() {
        viewState.session?.value?.data?.let { session ->
            stopParkingTrigger.setValue(ConsumableValue(session.id))
        }
    }

    fun requestEmailUpdate(email: String) = emailTrigger.setValue(ConsumableValue(email))

    data class ValidationRequest(val sessionId: Long, val validationCode: String)

    /**
     * Uses postValue, unlike the other requests, so the event reaches the trigger on a later
     * main-thread pass.
     */
    fun requestValidation(validationCode: String) {
        viewState.session?.value?.data?.let { session ->
            validationTrigger.postValue(
                ConsumableValue(
                    ValidationRequest(
                        session.id,
                        validationCode
                    )
                )
            )
        }
    }

    /**
     * Rebuilds app info from operator preferences. isSingleZone is true whenever any single zone
     * is stored, and the location phrase is resolved with the given context.
     */
    fun refreshSmsStatus(context: Context) {
        val newState = reducer.reduce(
            viewState,
            Actions.ActionDefault(AppInfo(isSingleZone = operatorLoginPreferenceUtil.singleZone != null,
                locationPhrase = operatorLoginPreferenceUtil.getLocationType(context)))
        )
        setViewState(newState)
    }

    init {
        // When take() returns null the mapper yields null, so switchMap attaches no source and
        // nothing is reduced for that event.
        viewStateLiveData.addSource(Transformations.switchMap(sessionIdTrigger) { it.take()?.let(repository::get) }) {
            setViewState(reducer.reduce(viewState, Actions.ActionLoadSession(it)))
        }

        viewStateLiveData.addSource(Transformations.switchMap(receiptsTrigger) {
            it.take()?.let(
                repository::sendReceipts
            )
        }) {
            setViewState(reducer.reduce(viewState, Actions.ActionReceiptRequest(it)))
        }
        // Example: a session id of 0 skips the repository. Instead it yields a locally built ERROR
        // resource carrying Resource.Error(500), which is reduced like a repository result.
        viewStateLiveData.addSource(Transformations.switchMap(stopParkingTrigger) { event ->
            val sessionId = event.take()
            // Without a valid session id the stop request fails locally
            if (sessionId == null || sessionId <= 0) {
                MutableLiveData<Resource<SessionService.StopResponse>>().also {
                    it.postValue(
                        Resource(
                            Status.ERROR,
                            error = Resource.Error(500)
                        )
                    )
                }
            } else {
                repository.stopParking(sessionId)
            }
        }) {
            setViewState(reducer.reduce(viewState, Actions.ActionStopParkingRequest(it)))
        }

        viewStateLiveData.addSource(Transformations.switchMap(validationTrigger) {
            it.take()?.let { req ->
                quoteRepository.addValidationCodeToActiveSession(
                    req.sessionId,
                    req.validationCode
                )
            }
        }) {
            setViewState(reducer.reduce(viewState, Actions.ActionAddValidationRequest(it)))
        }
        // Ignores the event payload, so every trigger value, repeated ones included, reloads the
        // user.
        viewStateLiveData.addSource(Transformations.switchMap(refreshUserTrigger) { userRepository.load() }) { resource ->
            setViewState(reducer.reduce(viewState, Actions.ActionLoadUserRequest(resource)))
        }

        viewStateLiveData.addSource(Transformations.switchMap(emailTrigger) {
            it.take()?.let { email ->
                userRepository.update(UserService.UserUpdates(email = email))
            }
        }) {
            setViewState(reducer.reduce(viewState, Actions.ActionUpdateEmailRequest(it)))
            // Runs on every emission of the update LiveData, not only on success, so each emitted
            // state starts another user load.
            requestUserRefresh()
        }
    }

    /**
     * Stores before posting. postValue coalesces rapid posts, so observers may see only the last
     * of several quick states, while viewState never lags.
     */
    private fun setViewState(newState: ViewState) {
        viewState = newState; viewStateLiveData.postValue(viewState)
    }

    fun selectSession(sessionId: Long) = sessionIdTrigger.setValue(ConsumableValue(sessionId))
}
