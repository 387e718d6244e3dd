/*
 * Runs the parking-session selection flow: zone, then space or vehicle, then rate, then quote.
 * Public request, select and set methods only post a ConsumableValue into one of the private
 * MutableLiveData triggers. Each observer registered in init adds that trigger to the
 * MediatorLiveData stateLiveData, often through Transformations.switchMap into a repository
 * LiveData of Resource. Each result's status is mapped to a ZoneSelectionReducer action, and
 * setState stores the reduced ViewState in viewState and publishes it. The switchMap lambdas read
 * viewState, so a zone must already be selected before spaces, space numbers, availability, rates
 * or quotes are requested.
 */
package io.parking.core.ui.aftersession

import android.content.Context
import android.location.Location

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import io.parking.core.data.Resource
import io.parking.core.data.Status
import io.parking.core.data.quote.Quote
import io.parking.core.data.quote.QuoteRepository
import io.parking.core.data.rate.Rate
import io.parking.core.data.rate.RateRepository
import io.parking.core.data.session.SessionRepository
import io.parking.core.data.space.Space
import io.parking.core.data.space.SpaceAvailability
import io.parking.core.data.space.SpaceRepository
import io.parking.core.data.user.UserRepository
import io.parking.core.data.usersettings.UserSettingsProvider
import io.parking.core.data.vehicle.Vehicle
import io.parking.core.data.vehicle.VehicleRepository
import io.parking.core.data.zone.Zone
import io.parking.core.data.zone.ZoneAvailability
import io.parking.core.data.zone.ZoneRepository
import io.parking.core.ui.animation.ConsumableValue
import io.parking.core.ui.injection.fragment.OperatorLoginPreferenceUtil
import io.parking.core.ui.aftersession.ZoneSelectionReducer.Actions

import java.util.Locale

class ParkingViewModel(
    private val zoneRepository: ZoneRepository,
    private val vehicleRepository: VehicleRepository,
    private val spaceRepository: SpaceRepository,
    private val rateRepository: RateRepository,
    private val quoteRepository: QuoteRepository,
    private val operatorLoginPreferenceUtil: OperatorLoginPreferenceUtil,
    private val sessionRepository: SessionRepository,
    preferences: OperatorLoginPreferenceUtil,
    private val userSettingsProvider: UserSettingsProvider,
    private val userRepository: UserRepository,
) : ViewModel() {

    /**
     * Model the UI screens
     */
    enum class Screen {
        /**
         * Default screen of a fresh ViewState, so it is what the view first receives from the init
         * block.
         */
        LOAD_ZONE_CONFIGURATION,
        ENTER_ZONE,
        MULTI_ZONE_OPTION,
        CHECK_ZONE_AVAILABILITY,
        FETCH_SPACES,
        FETCH_VEHICLES,
        ENTER_SPACE,
        CHECK_SPACE_AVAILABILITY,
        ENTER_VEHICLE,
        FETCH_RATES,
        ENTER_RATE,
        ENTER_RATE_QUOTE_EXPIRED,
        FETCH_QUOTE,
        QUOTE_RECEIVED
    }

    /**
     * Mediator that every observer in init attaches its source to; sources are only observed while
     * this LiveData has an active observer, so triggers posted earlier are delivered when the view
     * starts observing.
     */
    private val stateLiveData = MediatorLiveData<ViewState>()
    /**
     * Current state and the one the reducer always starts from; kept in step with stateLiveData by
     * setState.
     */
    private var viewState = ViewState()
    private val reducer = ZoneSelectionReducer()

    /**
     * Each trigger below is posted by a public method and consumed by exactly one observer
     * registered in init.
     */
    private val locationTrigger = MutableLiveData<ConsumableValue<Location?>>()
    private val refreshTrigger = MutableLiveData<ConsumableValue<Any?>>()
    private val zoneNumberQuery = MutableLiveData<ConsumableValue<String?>>()
    private val zoneIdTrigger = MutableLiveData<ConsumableValue<Long?>>()
    private val zoneSelection = MutableLiveData<ConsumableValue<Zone?>>()
    private val zoneForAvailability = MutableLiveData<ConsumableValue<Zone?>>()
    /**
     * Posted by requestEnterZone and read by observeRateHint.
     */
    private val rateHintRequest = MutableLiveData<ConsumableValue<Any?>>()
    private val zoneIdForSpaces = MutableLiveData<ConsumableValue<Long?>>()
    private val vehiclesTrigger = MutableLiveData<ConsumableValue<Any?>>()
    private val spaceNumberQuery = MutableLiveData<ConsumableValue<String?>>()
    private val spaceForAvailability = MutableLiveData<ConsumableValue<Space?>>()
    private val selectedSpaceTrigger = MutableLiveData<ConsumableValue<Space?>>()
    private val selectedVehicleTrigger = MutableLiveData<ConsumableValue<Vehicle?>>()
    private val ratesRequest = MutableLiveData<ConsumableValue<Any?>>()
    private val quoteRequest = MutableLiveData<ConsumableValue<Long?>>()
    /**
     * Posted by requestEnterRateHint and read by observeEnterRate.
     */
    private val rateEntryTrigger = MutableLiveData<ConsumableValue<Any?>>()
    private val spaceEntryTrigger = MutableLiveData<ConsumableValue<Any?>>()
    private val zoneEntryTrigger = MutableLiveData<ConsumableValue<Any?>>()
    /**
     * Posted by requestCheckSpaceAvailability and read by observeFetchVehicles.
     */
    private val vehicleEntryTrigger = MutableLiveData<ConsumableValue<Any?>>()
    /**
     * Posted by requestZoneSuggestions and read by observeFetchRates.
     */
    private val zoneSuggestionTrigger = MutableLiveData<ConsumableValue<Any?>>()
    private val nextPageRequest = MutableLiveData<ConsumableValue<Any?>>()
    private val durationChangesLiveData = MutableLiveData<Long>()
    /**
     * True whenever the preferences hold a single zone; selectZoneById uses this when it is given
     * 0.
     */
    private val hasInitialZone = preferences.singleZone != null
    /**
     * Falls back to 0L when no single zone is stored, the same value selectZoneById treats as "no
     * id".
     */
    private val initialZoneId = preferences.singleZone?.toLong() ?: 0L


    init {
        // Publishes the default state first, so the view gets a LOAD_ZONE_CONFIGURATION state
        // before any trigger fires.
        setState(ViewState())
        // Registers one source per trigger; none of them emits until its trigger is posted, so the
        // registration order does not decide which action runs first.
        observeNearbyZones()
        loadRecentZones()
        loadZoneByNumber()
        observeSelectedZone()
        observeZoneAvailability()
        observeRateHint()
        loadZoneById()
        observeFetchSpaces()
        loadSpaceByNumber()
        observeSpaceAvailability()
        observeSelectedSpace()
        observeNextPage()
        observeFetchVehiclesList()
        observeSelectedVehicle()
        observeEnterRate()
        observeQuote()
        observeFetchVehicles()
        observeCheckZoneAvailability()
        observeFetchRates()
        observeRates()
        observeEnterSpace()
    }

    /**
     * Get user ID
     */
    fun getUserId() = userRepository.userIdLiveData


    /**
     * Loads the recent zones of the user's sessions whenever a refresh is requested
     */
    private fun loadRecentZones() {
        // Two chained switchMaps: each refresh replaces the session query, and each session
        // Resource replaces the recent-zones query built from it. A stale in-flight result is
        // therefore dropped. The trigger's content is never taken, so every refresh posts a new
        // query.
        stateLiveData.addSource(
            Transformations.switchMap(
                Transformations.switchMap(refreshTrigger) { sessionRepository.getAll() }
            ) { resource -> sessionRepository.getRecentZones(resource) }
        ) { resource ->

            val action = when (resource.status) {
                // LOADING forwards any cached data, so the list can show before the load finishes.
                Status.LOADING -> Actions.ActionRecentZonesLoading(resource.data)
                Status.SUCCESS -> Actions.ActionRecentZonesLoaded(resource.data)
                Status.ERROR -> Actions.ActionError(
                    Actions.ErrorActionWrapper(
                        ViewState.ErrorType.RECENT_ZONES_UNAVAILABLE
                    )
                )
            }

            // Every status ends in exactly one reduce call; ERROR drops the resource data and only
            // records the error type.
            setState(reducer.reduce(viewState, action))
        }
    }


    /**
     * Load the zone with the given Zone Id
     */
    private fun loadZoneById() {
        // A null trigger or a null result from take() returns null, and switchMap then drops the
        // previous zone query without adding a new one.
        stateLiveData.addSource(
            Transformations.switchMap(zoneIdTrigger) { trigger ->
                trigger?.take()?.let { zoneId -> zoneRepository.getZoneById(zoneId) }
            }
        )
        { zone ->

            val action = when (zone.status) {
                Status.LOADING -> Actions.ActionFetchSingleZoneLoading(zone.data)
                Status.SUCCESS -> Actions.ActionFetchSingleZoneLoaded(zone.data)
                Status.ERROR -> Actions.ActionError(
                    Actions.ErrorActionWrapper(
                        ViewState.ErrorType.SINGLE_ZONE_NOT_FOUND
                    )
                )
            }

            // The zone loaded here becomes part of the state through the reducer; later space,
            // rate and quote lookups depend on selectedZone being set.
            setState(reducer.reduce(viewState, action))
        }
    }

    /**
     * Load the Space of the selected zone with given Space number
     */
    private fun loadSpaceByNumber() {
        // Precondition: viewState.selectedZone must be set before requestSpaceByNumber, since the
        // !! throws otherwise.
        stateLiveData.addSource(
            Transformations.switchMap(spaceNumberQuery) { query ->
                query?.take()?.let { spaceNumber ->
                    spaceRepository.getSpaceByNumber(
                        zoneId = viewState.selectedZone!!.id,
                        number = spaceNumber.uppercase(Locale.getDefault())
                    )
                }
            }) { space ->

            val action = when (space.status) {
                Status.LOADING -> Actions.ActionFetchUserEnteredSpaceLoading(space.data)
                Status.SUCCESS -> Actions.ActionFetchUserEnteredSpaceLoaded(space.data)
                Status.ERROR -> Actions.ActionError(
                    Actions.ErrorActionWrapper(
                        ViewState.ErrorType.SPACE_NOT_FOUND
                    )
                )
            }

            setState(reducer.reduce(viewState, action))
        }
    }

    /**
     * Load Zones with given Zone number
     */
    private fun loadZoneByNumber() {
        // query needs no null check here because setZoneNumber always posts a non-null
        // ConsumableValue.
        stateLiveData.addSource(
            Transformations.switchMap(zoneNumberQuery) { query ->
                query.take()?.let { zoneNumber -> zoneRepository.getZoneByNumber(zoneNumber = zoneNumber) }
            }) { zone ->

            val action = when (zone.status) {
                Status.LOADING -> Actions.ActionFetchUserEnteredZoneLoading(zone.data)
                Status.SUCCESS -> Actions.ActionFetchUserEnteredZoneLoaded(zone.data)
                Status.ERROR -> Actions.ActionError(
                    Actions.ErrorActionWrapper(
                        ViewState.ErrorType.ZONE_NOT_FOUND
                    )
                )
            }

            // A failed lookup becomes ZONE_NOT_FOUND; the Resource's message is not carried over.
            setState(reducer.reduce(viewState, action))
        }
    }

    /**
     * Clears the current error
     */
    fun clearError() {
        // Clearing is done through the same error action, with type NONE, so the reducer handles
        // showing and clearing in one place.
        setState(
            reducer.reduce(
                viewState,
                Actions.ActionError(Actions.ErrorActionWrapper(ViewState.ErrorType.NONE))
            )
        )
    }

    /**
     * Request next page of spaces for the selected zone
     */
    fun requestNextPage() {
        // Unit marks a request; observeNextPage never reads the trigger's content.
        nextPageRequest.value = ConsumableValue(Unit)
    }

    /**
     * Take call as trigger to refresh the recent zones
     */
    fun requestRefresh() {
        // Each call sets a new ConsumableValue, so even an unchanged request emits and restarts
        // the session query.
        refreshTrigger.value = ConsumableValue(Unit)
    }

    fun requestEnterSpace() {
        // observeEnterSpace turns this into a SpaceReset action.
        spaceEntryTrigger.value = ConsumableValue(Unit)
    }

    fun requestEnterRateHint() {
        // observeEnterRate turns this into a RatesRequested action.
        rateEntryTrigger.value = ConsumableValue(Unit)
    }

    fun requestEnterZone() {
        // Goes through rateHintRequest, so observeRateHint dispatches
        // ActionZoneUnavailableInMultizone.
        rateHintRequest.value = ConsumableValue(Unit)
    }

    private fun observeEnterRate() {
        // requestEnterRateHint (the park button) ends here and asks for the quote (FETCH_QUOTE).
        stateLiveData.addSource(rateEntryTrigger) {

            // The trigger's content is ignored, so every post dispatches the action.
            val action = Actions.RatesRequested()
            setState(reducer.reduce(viewState, action))
        }
    }

    private fun observeRateHint() {
        stateLiveData.addSource(rateHintRequest) { hint ->
            if (hint != null) {
                // Reduces only when take() yields a value; a null result leaves the state
                // untouched.
                if (hint.take() != null) {
                    setState(reducer.reduce(viewState, Actions.ActionZoneUnavailableInMultizone()))
                }
            }
        }
    }

    private fun observeEnterSpace() {
        stateLiveData.addSource(spaceEntryTrigger) {

            // The trigger's content is ignored, so every post dispatches SpaceReset.
            val action = Actions.SpaceReset()
            setState(reducer.reduce(viewState, action))
        }
    }

    private fun observeSelectedSpace() {
        stateLiveData.addSource(selectedSpaceTrigger) { selection ->
            if (selection != null) {
                // Reads value instead of calling take(), unlike observeSelectedZone; only a null
                // space skips the reduce.
                val space = selection.value
                if (space != null) {
                    setState(reducer.reduce(viewState, Actions.ActionUserPickedSpace(space)))
                }
            }
        }
    }

    private fun observeSelectedVehicle() {
        stateLiveData.addSource(selectedVehicleTrigger) { selection ->
            if (selection != null) {
                // Same as the space selection: reads value, and only a null vehicle skips the
                // reduce.
                val vehicle = selection.value
                if (vehicle != null) {
                    setState(reducer.reduce(viewState, Actions.ActionUserPickedVehicle(vehicle)))
                }
            }
        }
    }

    private fun observeSelectedZone() {
        stateLiveData.addSource(zoneSelection) { selection ->
            if (selection != null) {
                // Calls take(), so a selection that yields null on take() is skipped.
                val zone = selection.take()
                if (zone != null) {
                    setState(reducer.reduce(viewState, Actions.ActionUserPickedZone(zone)))
                }
            }
        }
    }

    /**
     * Marks the rate picker hint as shown
     *
     * @param userId id the hint is stored for
     * @return true if the hint had not been shown before
     */
    fun markRatePickerHintShown(userId: Long): Boolean {

        // Reads before writing, so the first call for a user returns true and stores the flag, and
        // later calls return false and write nothing.
        val showHint = !userSettingsProvider.getRatePickerHintShown(userId)
        if (showHint) {
            userSettingsProvider.setRatePickerHintShown(userId)
        }
        return showHint
    }

    /**
     * Durations chosen on the rate picker. Nothing posts to it yet, so it does not emit.
     */
    fun durationChanges(): LiveData<Long> = durationChangesLiveData

    /**
     * True while the rate picker hint has not been shown to the current user
     */
    fun shouldShowRateHint(duration: Long): Boolean =
        userRepository.userIdLiveData.value?.let { !userSettingsProvider.getRatePickerHintShown(it) } ?: false

    /**
     * Return operator login label with given context
     */
    fun getOperatorLoginLabel(context: Context): String {
        // Uses the operatorLoginPreferenceUtil property, not the preferences parameter, which is
        // read only for the initial zone fields.
        return operatorLoginPreferenceUtil.getLocationType(context)
    }

    fun setNearbyZonesEnabled(enabled: Boolean) {
        // Goes straight to the reducer, without a trigger.
        setState(reducer.reduce(viewState, Actions.ActionLocationPermissionUpdated(enabled)))
    }

    /**
     * Set a Trigger with given location
     *
     * @param location given location
     */
    fun setLocation(location: Location?) {
        // A null location is still posted; observeNearbyZones then dispatches ZoneEntered instead
        // of querying nearby zones.
        locationTrigger.value = ConsumableValue(location)
    }

    /**
     * Run Space Availability check using a LiveData Trigger
     */
    fun requestSpaceAvailability(space: Space) {
        // observeSpaceAvailability reads viewState.selectedZone when this arrives, so a zone must
        // be selected first.
        spaceForAvailability.value = ConsumableValue(space)
    }

    /**
     * Run Space find by number using a LiveData Trigger
     */
    fun requestSpaceByNumber(space: String) {
        // The number is upper-cased in loadSpaceByNumber, not here.
        spaceNumberQuery.value = ConsumableValue(space)
    }

    /**
     * Set vehicle with Trigger
     *
     * @param vehicle given vehicle selected
     */
    fun selectVehicle(vehicle: Vehicle) {
        // observeSelectedVehicle reduces this into ActionUserPickedVehicle; the vehicle's id is
        // later used for "lpn" rates and quotes.
        selectedVehicleTrigger.value = ConsumableValue(vehicle)
    }

    /**
     * Run Zone Availability using a LiveData Trigger
     */
    fun requestZoneAvailability(zone: Zone) {
        // Only zone.id reaches the repository in observeZoneAvailability.
        zoneForAvailability.value = ConsumableValue(zone)
    }

    /**
     * Run find ZoneById using a LiveData Trigger; a zoneId of 0 falls back to the zone id from the preferences
     *
     * @param zoneId id of zone given
     */
    fun selectZoneById(zoneId: Long) {
        // With 0 and no stored zone, neither branch matches and nothing is posted, so no zone load
        // starts. With 0 and a stored zone, initialZoneId is loaded instead. Any non-zero id,
        // including a negative one, is posted as given.
        when {
            zoneId != 0L -> {
                zoneIdTrigger.value = ConsumableValue(zoneId)
            }
            hasInitialZone -> {
                zoneIdTrigger.value = ConsumableValue(initialZoneId)
            }
        }

    }

    /**
     * Run find Zone by zoneNumber using a LiveData Trigger
     *
     * @param zoneNumber given zone number
     */
    fun setZoneNumber(zoneNumber: String) {
        // Any string, including an empty one, is posted; loadZoneByNumber passes it on unchanged.
        zoneNumberQuery.value = ConsumableValue(zoneNumber)
    }

    /**
     * Set space with Trigger
     *
     * @param space given space selected
     */
    fun selectSpace(space: Space) {
        // observeSelectedSpace reduces this into ActionUserPickedSpace; for zones whose type is
        // not "lpn", this space's id later picks the rate.
        selectedSpaceTrigger.value = ConsumableValue(space)
    }

    /**
     * Use spaces repo with LiveData Trigger
     *
     * @param zone given zone for spaces
     */
    fun requestSpacesForZone(zone: Zone) {
        // Only zone.id is sent; observeFetchSpaces then loads that zone's spaces.
        zoneIdForSpaces.value = ConsumableValue(zone.id)
    }

    /**
     * Use quote repo with LiveData Trigger
     */
    fun requestQuote(userId: Long) {
        // observeQuote sends this value to the repository as the duration argument.
        quoteRequest.value = ConsumableValue(userId)
    }

    fun requestCheckSpaceAvailability() {
        // observeFetchVehicles turns this into a SpacesRequested action.
        vehicleEntryTrigger.value = ConsumableValue(Unit)
    }

    /**
     * Use vehicles repo with LiveData Trigger
     */
    fun requestVehiclesForZone(zone: Zone) {
        // observeFetchVehiclesList ignores the zone and loads all vehicles.
        vehiclesTrigger.value = ConsumableValue(zone)
    }

    /**
     * Set zone with Trigger
     *
     * @param zone value for Zone
     */
    fun selectZone(zone: Zone) {
        // observeSelectedZone reduces this into ActionUserPickedZone, which sets the selectedZone
        // that later lookups read.
        zoneSelection.value = ConsumableValue(zone)
    }

    fun requestZoneEntry() {
        // observeCheckZoneAvailability turns this into a Reset action.
        zoneEntryTrigger.value = ConsumableValue(Unit)
    }

    /**
     * Use rates repo with LiveData Trigger and load rates by space or vehicle type
     */
    fun requestRates() {
        // observeRates reads the selected zone, space and vehicle from viewState when this
        // arrives, not when it is posted.
        ratesRequest.value = ConsumableValue(Unit)
    }

    fun requestZoneSuggestions() {
        // observeFetchRates turns this into a VehiclesRequested action.
        zoneSuggestionTrigger.value = ConsumableValue(Unit)
    }

    /**
     * Sets UI State and triggers viewState to update when UI changes
     *
     * @param state given state in the ViewModel
     */
    private fun setState(state: ViewState) {
        // viewState is updated before publishing, so any reduce that a LiveData observer runs
        // during dispatch starts from the new state. Setting value requires the main thread.
        viewState = state
        stateLiveData.value = viewState
    }

    /**
     * Get the viewState LiveData
     */
    fun getStateLiveData(): MediatorLiveData<ViewState> {
        // Returns the mediator itself, and the view observes this to render each ViewState.
        return stateLiveData
    }

    /**
     * True when the preferences hold a zone id
     */
    fun isNearbyZonesEnabled() = hasInitialZone

    private fun observeFetchVehicles() {
        stateLiveData.addSource(vehicleEntryTrigger) {

            // The trigger's content is ignored, so every post dispatches SpacesRequested.
            val action = Actions.SpacesRequested()
            setState(reducer.reduce(viewState, action))
        }
    }

    private fun observeFetchRates() {
        stateLiveData.addSource(zoneSuggestionTrigger) {

            // The trigger's content is ignored, so every post dispatches VehiclesRequested.
            val action = Actions.VehiclesRequested()
            setState(reducer.reduce(viewState, action))
        }
    }

    private fun observeCheckZoneAvailability() {
        stateLiveData.addSource(zoneEntryTrigger) {

            // The trigger's content is ignored, so every post dispatches Reset.
            val action = Actions.Reset()
            setState(reducer.reduce(viewState, action))
        }
    }

    /**
     * Check the availability of a space in the selected zone and reduce the result
     */
    private fun observeSpaceAvailability() {
        // Precondition: selectedZone is set when the request arrives; the zone id comes from the
        // state and the space id from the request.
        stateLiveData.addSource(
            Transformations.switchMap(spaceForAvailability) { trigger ->
                trigger?.take()?.let { space ->
                    spaceRepository.getSpaceAvailability(
                        zoneId = viewState.selectedZone!!.id,
                        spaceId = space.id)
                }
            }) { availability ->

            val action = when (availability.status) {
                Status.LOADING -> Actions.ActionCheckSpaceAvailabilityLoading(availability.data)
                Status.SUCCESS -> Actions.ActionCheckSpaceAvailabilityLoaded(availability.data)
                Status.ERROR -> Actions.ActionError(
                    Actions.ErrorActionWrapper(
                        ViewState.ErrorType.SPACE_AVAILABILITY_CHECK_FAILED
                    )
                )
            }

            // A failure becomes SPACE_AVAILABILITY_CHECK_FAILED, and the availability data is
            // dropped.
            setState(reducer.reduce(viewState, action))
        }
    }

    /**
     * Check the availability of a zone and reduce the result
     */
    private fun observeZoneAvailability() {
        // A null trigger or take() result means no query, and the previous availability source is
        // dropped by switchMap.
        stateLiveData.addSource(
            Transformations.switchMap(zoneForAvailability) { trigger ->
                trigger?.take()?.let { zone -> zoneRepository.getZoneAvailability(zoneId = zone.id) }
            }) { availability ->

            val action = when (availability.status) {
                Status.LOADING -> Actions.ActionCheckZoneAvailabilityLoading(availability.data)
                Status.SUCCESS -> Actions.ActionCheckZoneAvailabilityLoaded(availability.data)
                Status.ERROR -> Actions.ActionError(
                    Actions.ErrorActionWrapper(
                        ViewState.ErrorType.ZONE_AVAILABILITY_CHECK_FAILED
                    )
                )
            }

            // A failure becomes ZONE_AVAILABILITY_CHECK_FAILED, and the availability data is
            // dropped.
            setState(reducer.reduce(viewState, action))
        }
    }

    /**
     * Fetch the rate for the selected zone; "lpn" zones are rated by vehicle, others by space
     */
    private fun observeRates() {
        // The trigger's content is never taken, so every requestRates call starts a new rate
        // query.
        stateLiveData.addSource(
            Transformations.switchMap(ratesRequest) { _ ->

                val zone = viewState.selectedZone!!
                // Example: a zone with type "lpn" and selected vehicle id 7 queries
                // getRateForZone(zone.id, VEHICLE, 7). For any other type, the selected space's id
                // is sent with SPACE. The matching selectedVehicle or selectedSpace must be
                // non-null, or the !! throws.
                val itemCase =
                    if (zone.type == "lpn") Rate.Type.VEHICLE else Rate.Type.SPACE
                val itemId =
                    if (viewState.selectedZone!!.type == "lpn") viewState.selectedVehicle!!.id
                    else viewState.selectedSpace!!.id

                rateRepository.getRateForZone(zone.id, itemCase, itemId)
            }) { rates ->

            val action = when (rates.status) {
                Status.LOADING -> Actions.ActionFetchRatesLoading(rates.data)
                Status.SUCCESS -> Actions.ActionFetchRatesLoaded(rates.data)
                // Unlike the other errors, this one carries the server's error code, which is 0
                // when the resource has no error or the error has no code.
                Status.ERROR -> Actions.ActionError(
                    Actions.ErrorActionWrapper(
                        ViewState.ErrorType.FETCH_RATES_FAILED,
                        rates.error?.code?: 0
                    )
                )
            }

            setState(reducer.reduce(viewState, action))
        }
    }

    /**
     * Fetch the spaces of a zone and reduce the result
     */
    private fun observeFetchSpaces() {
        // Each new zone id replaces the previous spaces query, so only the latest zone's results
        // reach the reducer.
        stateLiveData.addSource(
            Transformations.switchMap(zoneIdForSpaces) { trigger ->
                trigger?.take()?.let { zoneId -> spaceRepository.getSpaces(zoneId) }
            }

        ) { spaces ->

            val action = when (spaces.status) {
                Status.LOADING -> Actions.ActionFetchSpacesLoading(spaces.data)
                Status.SUCCESS -> Actions.ActionFetchSpacesLoaded(spaces.data)
                Status.ERROR -> Actions.ActionError(
                    Actions.ErrorActionWrapper(
                        ViewState.ErrorType.FETCH_SPACES_FAILED
                    )
                )
            }

            // A failure becomes FETCH_SPACES_FAILED, and the spaces data is dropped.
            setState(reducer.reduce(viewState, action))
        }
    }

    /**
     * Fetch the vehicles and reduce the result
     */
    private fun observeFetchVehiclesList() {
        // The posted value is ignored; every post reloads all vehicles.
        stateLiveData.addSource(
            Transformations.switchMap(vehiclesTrigger) { vehicleRepository.getAll() }
        ) { vehicles ->

            val action = when (vehicles.status) {
                Status.LOADING -> Actions.ActionFetchVehiclesLoading(vehicles.data)
                Status.SUCCESS -> Actions.ActionFetchVehiclesLoaded(vehicles.data)
                Status.ERROR -> Actions.ActionError(
                    Actions.ErrorActionWrapper(
                        ViewState.ErrorType.FETCH_VEHICLES_FAILED
                    )
                )
            }

            // A failure becomes FETCH_VEHICLES_FAILED, and the vehicles data is dropped.
            setState(reducer.reduce(viewState, action))
        }
    }

    /**
     * Fetch the zones near the given location; without a location the zone has to be entered
     */
    private fun observeNearbyZones() {
        // The switchMap function checks the location before querying; the location ConsumableValue
        // itself is never null, because setLocation always wraps it.
        stateLiveData.addSource(
            Transformations.switchMap(locationTrigger) { location ->

                if (location.value == null) {

                    // Without a location, the state moves to zone entry right here, inside the
                    // switchMap function.
                    val action = Actions.ZoneEntered()
                    setState(reducer.reduce(viewState, action))
                    // Returning null makes switchMap drop any earlier nearby-zones source, so a
                    // late result from an older location is not reduced.
                    null
                } else {

                    // The same location is then taken and passed to the repository; a null take()
                    // result also yields no query.
                    location.take()?.let { zoneRepository.getNearbyZones(location = it) }
                }
            }
        ) { zones ->

            val action = when (zones.status) {
                Status.LOADING -> Actions.ActionNearbyZonesLoading(zones.data)
                Status.SUCCESS -> Actions.ActionNearbyZonesLoaded(zones.data)
                Status.ERROR -> Actions.ActionError(
                    Actions.ErrorActionWrapper(
                        ViewState.ErrorType.NEARBY_ZONES_UNAVAILABLE
                    )
                )
            }

            // A failure becomes NEARBY_ZONES_UNAVAILABLE, and the zones data is dropped.
            setState(reducer.reduce(viewState, action))
        }
    }

    /**
     * Request the next page of spaces of the selected zone
     */
    private fun observeNextPage() {
        // The zone id is read from stateLiveData.value, which setState keeps equal to viewState; a
        // selected zone is required when a page is requested.
        stateLiveData.addSource(
            Transformations.switchMap(nextPageRequest) {
                // Each request replaces the previous page query.
                spaceRepository.nextPage(zoneId = stateLiveData.value!!.selectedZone!!.id)
            }) { space ->

            val action = when (space?.status) {
                // SUCCESS is expected to carry data; the !! throws if it does not.
                Status.SUCCESS -> Actions.ActionNextSpacePageLoaded(space!!.data!!)
                // While the next page loads, the state gets a SpaceReset action.
                Status.LOADING -> Actions.SpaceReset()
                else -> Actions.ActionError(
                    Actions.ErrorActionWrapper(
                        ViewState.ErrorType.FETCH_SPACE_NEXT_PAGE_FAILED
                    )
                )
            }

            setState(reducer.reduce(viewState, action))
        }
    }

    /**
     * Collect data from rate, zone, vehicle and space to request a quote to repo
     */
    private fun observeQuote() {
        // Requires viewState.rate and selectedZone to be set; vehicle and space ids are passed as
        // null when not selected, so either kind of zone can be quoted.
        stateLiveData.addSource(
            Transformations.switchMap(quoteRequest) { trigger ->
                trigger?.take()?.let { userId ->
                    quoteRepository.requestQuote(
                        rateCreated = viewState.rate!!.createdAt,
                        duration = userId,
                        zoneId = viewState.selectedZone!!.id,
                        vehicleId = viewState.selectedVehicle?.id,
                        spaceId = viewState.selectedSpace?.id
                    )
                }
            }
        ) { quote ->
            val action = when (quote.status) {
                Status.LOADING -> Actions.ActionFetchQuoteLoading(quote.data)
                Status.SUCCESS -> Actions.ActionFetchQuoteLoaded(quote.data)
                // The resource's message is kept with FETCH_QUOTE_FAILED, so the view can show the
                // server's reason.
                Status.ERROR -> Actions.ActionError(
                    Actions.ErrorActionWrapper(
                        ViewState.ErrorType.FETCH_QUOTE_FAILED,
                        errorMessage = quote.message
                    )
                )
            }

            // Like every observer, this only reduces; the screen change comes from the reducer's
            // handling of the action.
            setState(reducer.reduce(viewState, action))
        }
    }

    /**
     * State rendered by the view
     */
    data class ViewState(
        val nearbyZones: List<Zone>? = null,
        val recentZones: List<Zone>? = null,
        val multiOptionZones: List<Zone>? = null,
        val selectedZone: Zone? = null,
        val spaces: List<Space>? = null,
        val vehicles: List<Vehicle>? = null,
        val selectedSpace: Space? = null,
        val selectedVehicle: Vehicle? = null,
        val rate: Rate? = null,
        val spaceAvailability: SpaceAvailability? = null,
        val zoneAvailability: ZoneAvailability? = null,
        val quote: Quote? = null,
        val screen: Screen = Screen.LOAD_ZONE_CONFIGURATION,
        val changeScene: Boolean = true,
        val error: ErrorType? = ErrorType.NONE,
        val errorMessage: String? = null,
        val checkedForSingleZone: Boolean = false,
        val checkedZoneAvailability: Boolean = false,
        val fetchedSpaces: Boolean = false,
        val fetchedVehicles: Boolean = false,
        val checkedSpaceAvailability: Boolean = false,
        val fetchedRates: Boolean = false,
        val fetchedQuote: Boolean = false,
        val fetchedZoneSuggestions: Boolean = false,
        val showedQuote: Boolean = false,
        val serverErrorFetchingRates: Boolean = false,
        val nearbyZonesEnabled: Boolean = true,
        val newPageLoaded: Boolean = false,
        val newPageFound: Boolean = false,
        val nearbyZonesLoaded: Boolean = false,
        val returnedToRate: Boolean = false,
        val quoteExpired: Boolean = false

    ) {
        /**
         * Used to send specificity on error handling
         */
        enum class ErrorType {
            /**
             * Every observer in this class maps an ERROR status to one of these types.
             */
            NEARBY_ZONES_UNAVAILABLE,
            RECENT_ZONES_UNAVAILABLE,
            SINGLE_ZONE_NOT_FOUND,
            ZONE_CLOSED,
            ZONE_NOT_FOUND,
            SPACE_CLOSED,
            SPACE_NOT_FOUND,
            ZONE_AVAILABILITY_CHECK_FAILED,
            SPACE_AVAILABILITY_CHECK_FAILED,
            FETCH_VEHICLES_FAILED,
            FETCH_SPACES_FAILED,
            FETCH_RATES_FAILED,
            FETCH_QUOTE_FAILED,
            FETCH_SPACE_NEXT_PAGE_FAILED,
            /**
             * Both the ViewState default and clearError use this value to mean that no error is
             * showing.
             */
            NONE
        }
    }
}
