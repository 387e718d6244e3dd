/*
 * Turns each dispatched action into a new QuickParkViewModel.ViewState by returning a copy with
 * only that action's fields changed. Any action it does not recognise returns the state unchanged.
 * Each action is a data class in the companion that wraps its payload in a ValueHolder. Most
 * branches read that payload through value and cast it; the two zone actions read their own typed
 * properties instead. Active sessions are sorted against network time, while quick-park sessions
 * are reduced to one entry per combination that repeats.
 */
package io.parking.core.ui.activesession

import io.parking.core.data.session.Session
import io.parking.core.data.zone.Zone
import io.parking.core.data.zone.ZoneAvailability
import io.parking.core.settings.AppSettings
import io.parking.core.ui.base.Marker
import io.parking.core.ui.base.ValueHolder
import io.parking.core.ui.sortActiveSessions
import io.parking.core.utils.NtpTimeProvider

class ActiveSessionReducer : Marker<QuickParkViewModel.ViewState> {
    override fun reduce(state: QuickParkViewModel.ViewState, action: ValueHolder<*>): QuickParkViewModel.ViewState {
        return when {

            // Loading and Loaded share a branch, and the loading flag is true only for the Loading
            // variant. A null payload returns the state untouched, including the previous loading
            // flag.
            action is Actions.ActionSessionsLoading || action is Actions.ActionSessionsLoaded -> {
                if (action.value != null) {
                    val loadedSessions = action.value as List<Session>
                    return state.copy(
                        activeSessions = loadedSessions.sortActiveSessions(NtpTimeProvider.getNetworkTimeMillis().toInt()),
                        activeSessionsLoading = action is Actions.ActionSessionsLoading
                    )
                }
                return state
            }

            action is Actions.ActionQuickParkLoading || action is Actions.ActionQuickParkLoaded -> {
                if (action.value != null) {
                    val quickParkLoadedSessions = action.value as List<Session>
                    // quickSessions keeps only zone/vehicle/duration combinations seen at least
                    // twice, so a single past session never shows up as a quick-park option.
                    return state.copy(
                        quickSessions = duplicateSessions(quickParkLoadedSessions),
                        quickSessionsLoading = action is Actions.ActionQuickParkLoading
                    )
                }
                return state
            }

            action is Actions.ActionQuoteLoaded -> {
                return state.copy(
                    quoteId = action.value?.quoteId,
                    zoneName = action.value?.zoneName,
                    zoneNumber = action.value?.zoneNumber,
                    spaceOrLPN = action.value?.spaceOrLPN,
                    smsEnabled = action.value?.smsEnabled
                )
            }

            action is Actions.ActionRequestQuote ||
            action is Actions.ActionClearQuote -> {
                // Requesting or clearing a quote resets the quote fields but leaves smsEnabled at
                // its last loaded value.
                return state.copy(
                    quoteId = null,
                    zoneName = null,
                    zoneNumber = null,
                    spaceOrLPN = null
                )
            }

            action is Actions.ActionSingleZoneLoaded -> {
                return state.copy(
                    zone = action.zone,
                    zoneAvailability = if (action.zone == null || state.zoneAvailability == null || action.zone.id == state.zoneAvailability.id) state.zoneAvailability else null
                )
            }

            action is Actions.ActionSingleZoneAvailabilityLoaded -> {
                // A closed zone sets only the error type and keeps the previous zoneAvailability.
                // A null availability falls to the else branch and clears it.
                if (action.zoneAvailability != null && !action.zoneAvailability.isOpen) {
                    return state.copy(
                        errorType = QuickParkViewModel.ViewState.ErrorType.SINGLE_ZONE_CLOSED
                    )
                } else {
                    return state.copy(
                        zoneAvailability = action.zoneAvailability
                    )
                }
            }

            action is Actions.ActionClearZone -> {
                return state.copy(
                    zone = null,
                    zoneAvailability = null
                )
            }

            action is Actions.ActionError -> {
                // The error type and the server message are set together, so a missing message in
                // ErrorInfo clears any earlier message.
                return state.copy(
                    errorType = (action.value as Actions.ErrorInfo).errorType,
                    serverErrorMessage = (action.value as Actions.ErrorInfo).errorMessage
                )
            }

            action is Actions.ActionAppSettingsLoaded -> {
                action.value?.let { appSettings ->
                    return state.copy(
                        appSettings = appSettings
                    )
                }
                return state
            }

            else -> state
        }
    }

    // Helper functions

    // Returns one session for every zone/vehicle/duration combination that occurs more than once
    private fun duplicateSessions(sessions: List<Session>): List<Session> {
        val duplicatedSessions = mutableMapOf<String, MutableList<Session>>()

        // Sessions without a vehicle are skipped
        val filteredSessions = sessions.filter {
            it.vehicle != null
        }

        // mutableMapOf keeps insertion order, so groups, and therefore the result, follow the
        // order in which each key first appears.
        filteredSessions.forEach { session ->
            val key = sessionKey(session)
            if (!duplicatedSessions.containsKey(key)) {
                duplicatedSessions[key] = mutableListOf()
            }
            duplicatedSessions[key]?.add(session)
        }

        // For example, A and B with zone 1, vehicle 2 and 3600 s, plus C with zone 1, vehicle 3
        // and 3600 s, give groups [A,B] and [C], and the result is [A].
        return duplicatedSessions.values.filter { it.size > 1 }.map { it[0] }
    }

    private fun sessionKey(session: Session): String {
        // The duration is end minus start in whole seconds, so sessions of equal length at
        // different times share a key.
        return "${session.zone.id},${session.vehicle?.id},${session.endTime.toEpochSecond() - session.startTime.toEpochSecond()}"
    }

    // Actions
    companion object Actions {
        data class ActionSessionsLoading(private val sessions: List<Session>?) : ValueHolder<List<Session>?>(sessions)
        data class ActionSessionsLoaded(private val sessions: List<Session>?) : ValueHolder<List<Session>?>(sessions)
        data class ActionQuickParkLoading(private val sessions: List<Session>?) : ValueHolder<List<Session>?>(sessions)
        data class ActionQuickParkLoaded(private val sessions: List<Session>?) : ValueHolder<List<Session>?>(sessions)
        data class ActionQuoteLoaded(private val quoteRequest: QuoteInfo) : ValueHolder<QuoteInfo>(quoteRequest)

        // These actions carry no value; the holder always gets null
        data class ActionClearQuote(private val data: Any? = null) : ValueHolder<Any?>(null)
        data class ActionClearZone(private val data: Any? = null) : ValueHolder<Any?>(null)
        data class ActionRequestQuote(private val data: Any? = null) : ValueHolder<Any?>(null)

        data class ActionError(private val errorType: ErrorInfo?) : ValueHolder<ErrorInfo?>(errorType)
        /**
         * Unlike the other actions, these expose their payload as public properties, so reduce can
         * smart-cast and read zone and zoneAvailability directly.
         */
        data class ActionSingleZoneLoaded(val zone: Zone?) : ValueHolder<Zone?>(zone)
        data class ActionSingleZoneAvailabilityLoaded(val zoneAvailability: ZoneAvailability?) : ValueHolder<ZoneAvailability?>(zoneAvailability)
        data class ActionAppSettingsLoaded(private val appSettings: AppSettings) : ValueHolder<AppSettings>(appSettings)

        data class QuoteInfo(
            val quoteId: Long,
            val zoneName: String,
            val zoneNumber: String,
            val spaceOrLPN: String,
            val smsEnabled: Boolean
        )

        data class ErrorInfo(
            val errorType: QuickParkViewModel.ViewState.ErrorType,
            val errorMessage: String? = null
        )
    }
}
