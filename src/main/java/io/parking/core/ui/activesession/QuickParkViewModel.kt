/*
 * Drives the quick-park and active-session screen by turning repository LiveData into one
 * immutable ViewState. Each source callback and each user action, such as onQuickParkClick or
 * clearError, builds an action and passes it with currentState to ActiveSessionReducer.reduce. The
 * result goes to updateState, which stores it and posts it through viewState. App settings are
 * observed from construction, while the screen must call observeZone and observeSessions to attach
 * the zone and session sources. requestQuoteForSession attaches a one-shot quote source on each
 * call, and that source removes itself once the quote succeeds or fails.
 */
package io.parking.core.ui.activesession

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import io.parking.core.data.Resource
import io.parking.core.data.Status
import io.parking.core.data.quote.Quote
import io.parking.core.data.quote.QuoteRepository
import io.parking.core.data.session.Session
import io.parking.core.data.session.SessionRepository
import io.parking.core.data.zone.Zone
import io.parking.core.data.zone.ZoneAvailability
import io.parking.core.data.zone.ZoneRepository
import io.parking.core.settings.AppSettings
import io.parking.core.settings.AppSettingsRepository
import io.parking.core.ui.injection.fragment.OperatorLoginPreferenceUtil
import io.parking.core.utils.NtpTimeProvider
import io.reactivex.Flowable
import java.util.concurrent.TimeUnit

class QuickParkViewModel(
    sessionRepo: SessionRepository,
    private val quoteRepository: QuoteRepository,
    private val preferences: OperatorLoginPreferenceUtil,
    zoneRepository: ZoneRepository,
    private val settingsRepo: AppSettingsRepository,
) : ViewModel() {

    /**
     * The only stream the UI observes; every source added to it reports through updateState, so
     * its value is whatever state was last posted.
     */
    val viewState = MediatorLiveData<ViewState>()
    /**
     * Latest reduced state, updated synchronously in updateState; each reduce starts from this
     * rather than from viewState.value, which may not yet hold the latest posted state.
     */
    private var currentState = ViewState()
    private val activeSessionsLiveData = sessionRepo.getActiveSessionsAsLiveData()
    private val quickSessionsLiveData = sessionRepo.getAll()
    private val reducer = ActiveSessionReducer()

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this runs before
     * zoneId and the properties below it exist. observeSettings only needs settingsRepo,
     * viewState, reducer and currentState, which are already set.
     */
    init {
        observeSettings()
    }

    /**
     * Falls back to zone id 0 when no single-zone preference exists, and both zone LiveData below
     * are still created for that id; hasZoneId lets callers tell this case apart.
     */
    private val zoneId: Long = preferences.singleZone?.toLong() ?: 0
    private val hasZoneIdPreference: Boolean = preferences.singleZone != null
    private val smsEnabled = preferences.isSmsEnabled
    private val spaceOrLicensePlate = preferences.getSpaceOrLicensePlate()
    private val zoneAvailabilityLiveData = zoneRepository.getZoneAvailability(zoneId)
    private val zoneLiveData = zoneRepository.getZoneById(zoneId)

    fun isSmsEnabled() = smsEnabled
    fun getSpaceOrLicensePlateValue() = spaceOrLicensePlate
    fun hasZoneId() = hasZoneIdPreference

    private fun observeSettings() {
        // LOADING emissions are skipped and a resource without data changes nothing, so only
        // loaded settings reach the reducer.
        viewState.addSource(settingsRepo.loadAppSettings(true)) { settingsResource ->
            if (settingsResource.status == Status.LOADING) return@addSource

            settingsResource.data?.let { settings ->
                val newState = reducer.reduce(currentState, ActiveSessionReducer.Actions.ActionAppSettingsLoaded(settings))
                updateState(newState)
            }
        }
    }

    fun onQuickParkClick() {
        val actions = ActiveSessionReducer.Actions.ActionClearQuote()
        val newState = reducer.reduce(currentState, actions)
        updateState(newState)
    }

    fun onDismissQuickPark() {
        val actions = ActiveSessionReducer.Actions.ActionClearZone()
        val newState = reducer.reduce(currentState, actions)
        updateState(newState)
    }

    fun observeZone() {
        // Removing first lets observeZone be called more than once; MediatorLiveData.addSource
        // throws if a source already present is added again with a different observer lambda.
        viewState.removeSource(zoneAvailabilityLiveData)
        viewState.removeSource(zoneLiveData)
        viewState.addSource(zoneLiveData) {
            val newState = when (it.status) {
                // Data seen while LOADING, which may be cached or null, is reduced the same way as
                // a finished result, so the zone can appear before the request completes.
                Status.LOADING, Status.SUCCESS -> {
                    val actions = ActiveSessionReducer.Actions.ActionSingleZoneLoaded(it.data)
                    reducer.reduce(currentState, actions)
                }
                Status.ERROR -> {
                    val errorInfo = ActiveSessionReducer.Actions.ErrorInfo(ViewState.ErrorType.ZONE_REQUEST)
                    val actions = ActiveSessionReducer.Actions.ActionError(errorInfo)
                    reducer.reduce(currentState, actions)
                }
                else -> return@addSource
            }
            updateState(newState)
        }
        viewState.addSource(zoneAvailabilityLiveData) {
            val newState = when (it.status) {
                // Unlike the zone itself, availability is reduced only on SUCCESS; LOADING
                // emissions leave the state untouched.
                Status.SUCCESS -> {
                    val actions = ActiveSessionReducer.Actions.ActionSingleZoneAvailabilityLoaded(it.data)
                    reducer.reduce(currentState, actions)
                }
                Status.ERROR -> {
                    val errorInfo = ActiveSessionReducer.Actions.ErrorInfo(ViewState.ErrorType.ZONE_REQUEST)
                    val actions = ActiveSessionReducer.Actions.ActionError(errorInfo)
                    reducer.reduce(currentState, actions)
                }
                else -> return@addSource
            }
            updateState(newState)
        }
    }

    /**
     * Each call builds a new Flowable that emits 0, 1, 2 and so on, the first at once and then one
     * per second; the LiveData subscribes while it has an active observer and cancels when it has
     * none.
     */
    fun getTicker(): LiveData<Long> =
        LiveDataReactiveStreams.fromPublisher(Flowable.interval(0, 1, TimeUnit.SECONDS))

    fun observeSessions() {
        // Removed before re-adding for the same duplicate-source reason as in observeZone; both
        // session sources report errors as SESSIONS_UNAVAILABLE.
        viewState.removeSource(activeSessionsLiveData)
        viewState.removeSource(quickSessionsLiveData)
        viewState.addSource(activeSessionsLiveData) {
            val newState = when (it.status) {
                // LOADING emissions still pass it.data, which may be cached sessions or null, so a
                // list can show while a refresh is running.
                Status.LOADING -> {
                    val actions = ActiveSessionReducer.Actions.ActionSessionsLoading(it.data)
                    reducer.reduce(currentState, actions)
                }
                Status.SUCCESS -> {
                    val actions = ActiveSessionReducer.Actions.ActionSessionsLoaded(it.data)
                    reducer.reduce(currentState, actions)
                }
                Status.ERROR -> {
                    val errorInfo = ActiveSessionReducer.Actions.ErrorInfo(ViewState.ErrorType.SESSIONS_UNAVAILABLE)
                    val actions = ActiveSessionReducer.Actions.ActionError(errorInfo)
                    reducer.reduce(currentState, actions)
                }
            }
            updateState(newState)
        }
        viewState.addSource(quickSessionsLiveData) {
            val newState = when (it.status) {
                Status.LOADING -> {
                    val actions = ActiveSessionReducer.Actions.ActionQuickParkLoading(it.data)
                    reducer.reduce(currentState, actions)
                }
                Status.SUCCESS -> {
                    val actions = ActiveSessionReducer.Actions.ActionQuickParkLoaded(it.data)
                    reducer.reduce(currentState, actions)
                }
                Status.ERROR -> {
                    val errorInfo = ActiveSessionReducer.Actions.ErrorInfo(ViewState.ErrorType.SESSIONS_UNAVAILABLE)
                    val actions = ActiveSessionReducer.Actions.ActionError(errorInfo)
                    reducer.reduce(currentState, actions)
                }
            }
            updateState(newState)
        }
    }

    /**
     * Clearing an error goes through the same ActionError path as raising one, just with
     * ErrorType.NONE.
     */
    fun clearError() {
        val errorInfo = ActiveSessionReducer.Actions.ErrorInfo(ViewState.ErrorType.NONE)
        val actions = ActiveSessionReducer.Actions.ActionError(errorInfo)
        val newState = reducer.reduce(currentState, actions)
        updateState(newState)
    }

    private fun updateState(newState: ViewState) {
        // Stored before posting because postValue delivers later on the main thread and keeps only
        // the last of several values posted before delivery; the next reduce must read
        // currentState, not viewState.value.
        currentState = newState
        viewState.postValue(currentState)
    }

    fun requestQuoteForSession(oldSession: Session) {
        // Integer division truncates to whole minutes: a session spanning 5400 seconds requests 90
        // minutes, while one spanning 119 seconds requests 1.
        val durationInMinutes = ((oldSession.endTime.toEpochSecond() - oldSession.startTime.toEpochSecond()) / 60)
        val quoteLiveData = requestQuote(oldSession.zone.id, oldSession.vehicle?.id, durationInMinutes)

        // Each call creates a new quote LiveData, so addSource never receives the same source
        // twice even when several quote requests overlap.
        viewState.addSource(quoteLiveData) {
            val newState = when (it.status) {
                Status.SUCCESS -> {
                    // Detaching on a terminal status makes the observer one-shot; LOADING leaves
                    // it attached until the result arrives.
                    viewState.removeSource(quoteLiveData)
                    val quote = it.data
                    quote?.let { quote ->
                        val quoteInfo = ActiveSessionReducer.Actions.QuoteInfo(
                            quote.id,
                            oldSession.zone.name,
                            oldSession.zone.number,
                            oldSession.vehicle?.licensePlateNumber ?: oldSession.space?.number ?: "",
                            oldSession.zone.settings.smsEnabled
                        )
                        val actions = ActiveSessionReducer.Actions.ActionQuoteLoaded(quoteInfo)
                        reducer.reduce(currentState, actions)
                    } ?: run {
                        val errorInfo = ActiveSessionReducer.Actions.ErrorInfo(ViewState.ErrorType.QUICK_PARK_UNAVAILABLE)
                        val actions = ActiveSessionReducer.Actions.ActionError(errorInfo)
                        reducer.reduce(currentState, actions)
                    }
                }
                Status.ERROR -> {
                    viewState.removeSource(quoteLiveData)
                    // Passes the resource message along; every other ErrorInfo built in this class
                    // has no message.
                    val errorInfo = ActiveSessionReducer.Actions.ErrorInfo(ViewState.ErrorType.QUOTE_REQUEST, it.message)
                    val actions = ActiveSessionReducer.Actions.ActionError(errorInfo)
                    reducer.reduce(currentState, actions)
                }
                Status.LOADING -> {
                    val actions = ActiveSessionReducer.Actions.ActionRequestQuote()
                    reducer.reduce(currentState, actions)
                }
            }
            updateState(newState)
        }
    }

    /**
     * Quotes start at NtpTimeProvider.now() for the given number of minutes, and the fifth
     * argument is always null from this class.
     */
    private fun requestQuote(zoneId: Long, vehicledId: Long?, durationInMinutes: Long): LiveData<Resource<Quote>> =
        quoteRepository.requestQuote(
            NtpTimeProvider.now(),
            durationInMinutes,
            zoneId,
            vehicledId,
            null
        )

    // Quick-park sessions whose zone id is not in disabledZoneIds
    fun getActiveSessionsExcluding(disabledZoneIds: List<String>): List<Session> {
        // Reads viewState.value, which can lag currentState until a posted value is delivered, and
        // yields an empty list before anything has been posted. Ids are compared as strings: with
        // disabledZoneIds ["12"], a session in zone 12 is left out while one in zone 120 is kept.
        val list = arrayListOf<Session>()
        viewState.value?.quickSessions?.forEach { session ->
            if (!disabledZoneIds.contains(session.zone.id.toString())) {
                list.add(session)
            }
        }
        return list
    }

    fun getParkingSummary(context: Context) = preferences.getLocationType(context)

    /**
     * Detaches the session and zone sources; removeSource on a source that was never added does
     * nothing, so this holds even if observeZone or observeSessions never ran.
     */
    override fun onCleared() {
        viewState.removeSource(quickSessionsLiveData)
        viewState.removeSource(activeSessionsLiveData)
        viewState.removeSource(zoneLiveData)
        viewState.removeSource(zoneAvailabilityLiveData)
        super.onCleared()
    }

    /**
     * Immutable snapshot that each reduce replaces; with its defaults it has empty session lists,
     * no quote and errorType NONE.
     */
    data class ViewState(
        val activeSessions: List<Session> = arrayListOf(),
        val activeSessionsLoading: Boolean = false,
        val quickSessions: List<Session> = arrayListOf(),
        val quickSessionsLoading: Boolean = false,
        val quoteId: Long? = null,
        val zoneName: String? = null,
        val zoneNumber: String? = null,
        val spaceOrLPN: String? = null,
        val smsEnabled: Boolean? = false,
        val errorType: ErrorType = ErrorType.NONE,
        val zone: Zone? = null,
        val zoneAvailability: ZoneAvailability? = null,
        val serverErrorMessage: String? = null,
        val appSettings: AppSettings? = null
    ) {
        /**
         * NONE marks the no-error state that clearError restores.
         */
        enum class ErrorType {
            QUOTE_REQUEST,
            QUICK_PARK_UNAVAILABLE,
            SESSIONS_UNAVAILABLE,
            SINGLE_ZONE_CLOSED,
            NONE,
            ZONE_REQUEST
        }
    }
}
