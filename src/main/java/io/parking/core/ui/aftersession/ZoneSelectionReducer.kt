/*
 * Turns each parking-flow action into the next ViewState, returning a copied or freshly built
 * state rather than changing the current one. The flow runs from zone suggestions through the zone
 * lookup and the zone availability check, then splits by zone type into spaces or vehicles, and
 * continues through space availability, rates and quote. Each action class in the companion
 * carries its payload through ValueHolder, and reduce reads it back as action.value with casts.
 * The checked and fetched flags are set on loading actions and cleared on failures, and the screen
 * field names the step that comes next.
 */
package io.parking.core.ui.aftersession

import io.parking.core.data.quote.Quote
import io.parking.core.data.rate.Rate
import io.parking.core.data.space.Space
import io.parking.core.data.space.SpaceAvailability
import io.parking.core.data.vehicle.Vehicle
import io.parking.core.data.zone.Zone
import io.parking.core.data.zone.ZoneAvailability
import io.parking.core.ui.aftersession.ParkingViewModel.Screen
import io.parking.core.ui.aftersession.ParkingViewModel.ViewState.ErrorType
import io.parking.core.ui.base.Marker
import io.parking.core.ui.base.ValueHolder

/**
 * Holds no fields of its own, so every result depends only on the incoming state and action.
 */
class ZoneSelectionReducer : Marker<ParkingViewModel.ViewState> {

  /**
   * A zone whose type is exactly "space" goes on to fetch spaces, and any other type value goes on
   * to fetch vehicles.
   */
  private fun fetchStepForZone(zone: Zone): Screen {
    return if (zone.type == "space") {
      Screen.FETCH_SPACES
    } else {
      Screen.FETCH_VEHICLES
    }
  }

  /**
   * Uses the same type split as fetchStepForZone but picks the entry screen; reduce calls it when
   * a rate fetch fails without a 5xx code.
   */
  private fun enterStepForZone(zone: Zone): Screen {
    return if (zone.type == "space") {
      Screen.ENTER_SPACE
    } else {
      Screen.ENTER_VEHICLE
    }
  }

  /**
   * Any action without a branch reaches the final else and gets the same state back, for example
   * ActionFetchUserEnteredZoneLoading and SpaceReset.
   */
  override fun reduce(
    state: ParkingViewModel.ViewState,
    action: ValueHolder<*>
  ): ParkingViewModel.ViewState {
    // Both suggestion loading actions set only fetchedZoneSuggestions and leave the screen where
    // it is.
    return when (action) {
      is ActionNearbyZonesLoading,
      is ActionRecentZonesLoading -> state.copy(fetchedZoneSuggestions = true)
      is ZoneEntered ->
        state.copy(
            nearbyZones = emptyList(),
            screen = Screen.ENTER_ZONE,
            changeScene = false,
            fetchedZoneSuggestions = true,
            nearbyZonesLoaded = false
        )
      is ActionNearbyZonesLoaded ->
        state.copy(
            nearbyZones = action.value as List<Zone>,
            screen = Screen.ENTER_ZONE,
            changeScene = false,
            nearbyZonesLoaded = true
        )
      is ActionRecentZonesLoaded ->
        state.copy(
            recentZones = action.value as List<Zone>,
            screen = Screen.ENTER_ZONE,
            changeScene = false
        )
      is ActionFetchUserEnteredZoneLoaded -> {
        // The smart cast from the is-check types value as List<Zone>?, so no explicit cast is
        // needed here, unlike the neighbouring branches.
        val zones: List<Zone>? = action.value
        // A null list and an empty list are both treated as ZONE_NOT_FOUND, and the early return
        // leaves reduce directly.
        if (zones == null || zones.isEmpty()) {
          return state.copy(
              screen = Screen.ENTER_ZONE,
              error = ErrorType.ZONE_NOT_FOUND
          )
        }
        // Exactly one match is selected at once, while two or more go to the picker; for example,
        // three zones set multiOptionZones to all three with MULTI_ZONE_OPTION.
        return when {
          zones.size == 1 -> {
            state.copy(
                selectedZone = zones.first(),
                screen = Screen.CHECK_ZONE_AVAILABILITY
            )
          }
          else ->
            state.copy(
                multiOptionZones = zones,
                screen = Screen.MULTI_ZONE_OPTION
            )
        }
      }
      is ActionFetchSingleZoneLoading,
      is ActionFetchSingleZoneLoaded -> {
        // The loading and loaded actions are handled the same way; a null zone only marks
        // checkedForSingleZone and keeps the current screen.
        val zone = action.value as Zone?
        if (zone != null) {
          state.copy(
              selectedZone = zone,
              screen = Screen.CHECK_ZONE_AVAILABILITY,
              checkedForSingleZone = true
          )
        } else {
          state.copy(checkedForSingleZone = true)
        }
      }
      is ActionUserPickedZone ->
        state.copy(
            selectedZone = action.zone,
            screen = Screen.CHECK_ZONE_AVAILABILITY
        )
      is ActionZoneUnavailableInMultizone ->
        state.copy(
            selectedZone = null,
            screen = Screen.ENTER_ZONE,
            changeScene = true,
            checkedForSingleZone = false,
            checkedZoneAvailability = false
        )
      is ActionCheckZoneAvailabilityLoading ->
        state.copy(
            checkedZoneAvailability = true
        )
      is ActionCheckZoneAvailabilityLoaded ->
        action.value?.let { availability ->
          state.copy(
              zoneAvailability = availability,
              screen = if (availability.isOpen) {
                // Requires selectedZone to be set before an open availability arrives; the !!
                // throws a NullPointerException if it is null.
                fetchStepForZone(state.selectedZone!!)
              } else {
                // A closed zone returns to zone entry with ZONE_CLOSED and resets
                // checkedZoneAvailability to false, while a null availability sets that flag to
                // true.
                Screen.ENTER_ZONE
              },
              error = if (availability.isOpen) ErrorType.NONE else ErrorType.ZONE_CLOSED,
              checkedZoneAvailability = availability.isOpen
          )
        } ?: state.copy(checkedZoneAvailability = true)
      is ActionFetchSpacesLoading ->
        state.copy(
            fetchedSpaces = true
        )
      is ActionFetchSpacesLoaded ->
        // Space results only count while spaces are being fetched.
        if (state.screen == Screen.FETCH_SPACES) {
          // A null list only sets fetchedSpaces. changeScene is the inverse of newPageLoaded, so
          // after ActionNextSpacePageLoaded(true) the loaded spaces update ENTER_SPACE with
          // changeScene false.
          action.value?.let { spaces ->
            state.copy(
                spaces = spaces,
                screen = Screen.ENTER_SPACE,
                changeScene = !state.newPageLoaded,
                fetchedSpaces = true
            )
          } ?: state.copy(fetchedSpaces = true)
        } else {
          state
        }
      is ActionNextSpacePageLoaded -> state.copy(
          screen = Screen.FETCH_SPACES,
          changeScene = false,
          fetchedSpaces = false,
          newPageFound = true,
          newPageLoaded = action.gotPage
      )
      is ActionFetchUserEnteredSpaceLoaded ->
        action.value?.let { space ->
          state.copy(
              selectedSpace = space,
              screen = Screen.CHECK_SPACE_AVAILABILITY
          )
        } ?: state.copy(
            screen = Screen.ENTER_SPACE,
            error = ErrorType.SPACE_NOT_FOUND
        )
      is ActionFetchUserEnteredSpaceLoading -> state.copy(changeScene = false)
      is ActionCheckSpaceAvailabilityLoading ->
        state.copy(
            checkedSpaceAvailability = true,
            fetchedRates = false
        )
      is ActionCheckSpaceAvailabilityLoaded ->
        action.value?.let { availability ->
          state.copy(
              spaceAvailability = availability,
              screen = if (availability.isOpen) {
                // An open space moves on to rates with checkedSpaceAvailability true; a closed one
                // returns to ENTER_SPACE with SPACE_CLOSED and the flag false.
                Screen.FETCH_RATES
              } else {
                Screen.ENTER_SPACE
              },
              error = if (availability.isOpen) ErrorType.NONE else ErrorType.SPACE_CLOSED,
              checkedSpaceAvailability = availability.isOpen
          )
        } ?: state.copy(checkedSpaceAvailability = true)
      is ActionUserPickedSpace ->
        state.copy(
            selectedSpace = action.space,
            screen = Screen.CHECK_SPACE_AVAILABILITY,
            checkedSpaceAvailability = false
        )
      is ActionUserPickedVehicle ->
        state.copy(
            selectedVehicle = action.vehicle,
            screen = Screen.FETCH_RATES,
            fetchedRates = false
        )
      is ActionFetchVehiclesLoading ->
        state.copy(
            fetchedVehicles = true
        )
      is ActionFetchVehiclesLoaded ->
        action.value?.let { vehicles ->
          state.copy(
              vehicles = if (vehicles.isEmpty()) null else vehicles,
              screen = Screen.ENTER_VEHICLE,
              fetchedVehicles = true
          )
        } ?: state.copy(fetchedVehicles = true)
      is ActionFetchRatesLoading,
      is ActionFetchRatesLoaded -> {
        // Loading and loaded rates share this branch; a non-null rate moves to ENTER_RATE and
        // clears returnedToRate.
        val rate = action.value as Rate?
        if (rate != null) {
          state.copy(
              rate = rate,
              screen = Screen.ENTER_RATE,
              fetchedRates = true,
              returnedToRate = false
          )
        } else {
          // A null rate marks fetchedRates but keeps the screen where it is.
          state.copy(fetchedRates = true)
        }
      }
      is RatesRequested -> state.copy(
          screen = Screen.FETCH_QUOTE,
          fetchedQuote = false,
          returnedToRate = false
      )
      is ActionFetchQuoteLoading,
      is ActionFetchQuoteLoaded -> {
        // Loading and loaded quotes share this branch, and only a non-null quote advances the
        // screen to QUOTE_RECEIVED.
        val quote = action.value as Quote?
        if (quote != null) {
          state.copy(
              quote = quote,
              screen = Screen.QUOTE_RECEIVED,
              fetchedQuote = true
          )
        } else {
          state.copy(fetchedQuote = true)
        }
      }
      is ActionLocationPermissionUpdated -> if (action.enabled) {
        // Granting permission restarts at the zone-configuration step and clears
        // fetchedZoneSuggestions, so the suggestion loading actions can set it again.
        state.copy(
            screen = Screen.LOAD_ZONE_CONFIGURATION,
            fetchedZoneSuggestions = false
        )
      } else {
        // Permission turned off yields a copy with identical values.
        state.copy()
      }
      is ResetZone ->
        state.copy(
            screen = Screen.ENTER_RATE,
            returnedToRate = true
        )
      is Reset -> ParkingViewModel.ViewState()
      is SpacesRequested ->
        ParkingViewModel.ViewState().copy(
            selectedZone = state.selectedZone,
            screen = Screen.FETCH_SPACES,
            checkedZoneAvailability = true
        )
      is VehiclesRequested ->
        ParkingViewModel.ViewState().copy(
            selectedZone = state.selectedZone,
            screen = Screen.FETCH_VEHICLES,
            checkedZoneAvailability = true
        )
      is ActionError -> {
        // Each error type picks the screen to fall back to and the flags to clear. Types without a
        // branch record only the error and keep the screen.
        val errorWrapper = action.errorWrapper
        when (errorWrapper.errorType) {
          ErrorType.ZONE_NOT_FOUND ->
            state.copy(
                screen = Screen.ENTER_ZONE,
                error = errorWrapper.errorType
            )
          ErrorType.SPACE_CLOSED ->
            state.copy(
                screen = Screen.ENTER_SPACE,
                error = errorWrapper.errorType
            )
          ErrorType.SPACE_NOT_FOUND ->
            state.copy(
                screen = Screen.ENTER_SPACE,
                error = errorWrapper.errorType
            )
          ErrorType.ZONE_AVAILABILITY_CHECK_FAILED ->
            state.copy(
                screen = Screen.ENTER_ZONE,
                error = errorWrapper.errorType,
                checkedZoneAvailability = false
            )
          ErrorType.SPACE_AVAILABILITY_CHECK_FAILED ->
            state.copy(
                screen = Screen.ENTER_SPACE,
                error = errorWrapper.errorType,
                checkedSpaceAvailability = false
            )
          // Vehicle and space fetch failures go back to zone entry and clear
          // checkedZoneAvailability as well as their own fetch flag.
          ErrorType.FETCH_VEHICLES_FAILED ->
            state.copy(
                screen = Screen.ENTER_ZONE,
                error = errorWrapper.errorType,
                checkedZoneAvailability = false,
                fetchedVehicles = false
            )
          ErrorType.FETCH_SPACES_FAILED ->
            state.copy(
                screen = Screen.ENTER_ZONE,
                error = errorWrapper.errorType,
                checkedZoneAvailability = false,
                fetchedSpaces = false
            )
          ErrorType.FETCH_RATES_FAILED ->
            state.copy(
                // A 5xx response sends the user to the expired-quote rate step.
                screen = if (errorWrapper.httpErrorCode in 500..599) {
                  // For example, a code of 503 gives ENTER_RATE_QUOTE_EXPIRED with quoteExpired
                  // true, while 404 or the default 0 gives the zone type's entry screen with
                  // quoteExpired false.
                  Screen.ENTER_RATE_QUOTE_EXPIRED
                } else {
                  // Requires selectedZone to be non-null for codes outside 500..599, because the
                  // !! throws otherwise.
                  enterStepForZone(state.selectedZone!!)
                },
                changeScene = true,
                error = errorWrapper.errorType,
                fetchedSpaces = false,
                fetchedVehicles = false,
                checkedSpaceAvailability = false,
                fetchedRates = false,
                quoteExpired = errorWrapper.httpErrorCode in 500..599
            )
          // Only the quote failure copies errorMessage into the state; the other error branches
          // leave errorMessage as it was.
          ErrorType.FETCH_QUOTE_FAILED ->
            state.copy(
                screen = Screen.ENTER_RATE,
                error = errorWrapper.errorType,
                errorMessage = errorWrapper.errorMessage,
                fetchedRates = false,
                fetchedQuote = false
            )
          else -> state.copy(error = errorWrapper.errorType)
        }
      }
      else -> state
    }
  }

  /**
   * Every action is a ValueHolder subclass, and reduce tells them apart with is-checks. The data
   * classes compare by payload, while the plain classes compare by identity.
   */
  companion object Actions {

    /**
     * Each constructor passes its payload to ValueHolder, which is where reduce reads it from as
     * action.value.
     */
    data class ActionNearbyZonesLoaded(val zones: List<Zone>?) : ValueHolder<List<Zone>?>(zones)

    data class ActionNearbyZonesLoading(val zones: List<Zone>?) : ValueHolder<List<Zone>?>(zones)

    data class ActionRecentZonesLoaded(val zones: List<Zone>?) : ValueHolder<List<Zone>?>(zones)

    data class ActionRecentZonesLoading(val zones: List<Zone>?) : ValueHolder<List<Zone>?>(zones)

    data class ActionFetchUserEnteredZoneLoading(val zones: List<Zone>?) :
        ValueHolder<List<Zone>?>(zones)

    data class ActionFetchUserEnteredZoneLoaded(val zones: List<Zone>?) :
        ValueHolder<List<Zone>?>(zones)

    data class ActionFetchSingleZoneLoading(val zone: Zone?) : ValueHolder<Zone?>(zone)

    data class ActionFetchSingleZoneLoaded(val zone: Zone?) : ValueHolder<Zone?>(zone)

    /**
     * User picks carry non-null payloads, and reduce reads them through the named property rather
     * than action.value.
     */
    data class ActionUserPickedZone(val zone: Zone) : ValueHolder<Zone>(zone)
    data class ActionUserPickedSpace(val space: Space) : ValueHolder<Space>(space)
    data class ActionUserPickedVehicle(val vehicle: Vehicle) : ValueHolder<Vehicle>(vehicle)

    data class ActionCheckZoneAvailabilityLoading(val availability: ZoneAvailability?) :
        ValueHolder<ZoneAvailability?>(availability)

    data class ActionCheckZoneAvailabilityLoaded(val availability: ZoneAvailability?) :
        ValueHolder<ZoneAvailability?>(availability)

    data class ActionFetchSpacesLoading(val spaces: List<Space>?) : ValueHolder<List<Space>?>(spaces)

    data class ActionFetchSpacesLoaded(val spaces: List<Space>?) : ValueHolder<List<Space>?>(spaces)

    data class ActionFetchVehiclesLoading(val vehicles: List<Vehicle>?) :
        ValueHolder<List<Vehicle>?>(vehicles)

    data class ActionFetchVehiclesLoaded(val vehicles: List<Vehicle>?) :
        ValueHolder<List<Vehicle>?>(vehicles)

    data class ActionCheckSpaceAvailabilityLoading(val availability: SpaceAvailability?) :
        ValueHolder<SpaceAvailability?>(availability)

    data class ActionCheckSpaceAvailabilityLoaded(val availability: SpaceAvailability?) :
        ValueHolder<SpaceAvailability?>(availability)

    data class ActionFetchUserEnteredSpaceLoading(val space: Space?) : ValueHolder<Space?>(space)

    data class ActionFetchUserEnteredSpaceLoaded(val space: Space?) : ValueHolder<Space?>(space)

    data class ActionFetchRatesLoading(val rate: Rate?) : ValueHolder<Rate?>(rate)

    data class ActionFetchRatesLoaded(val rate: Rate?) : ValueHolder<Rate?>(rate)

    data class ActionFetchQuoteLoading(val quote: Quote?) : ValueHolder<Quote?>(quote)

    data class ActionFetchQuoteLoaded(val quote: Quote?) : ValueHolder<Quote?>(quote)

    /**
     * Actions without a payload pass null to ValueHolder, and reduce reacts only to their type.
     */
    class ZoneEntered() : ValueHolder<Zone?>(null)
    class RatesRequested() : ValueHolder<Zone?>(null)
    class ResetZone() : ValueHolder<Zone?>(null)

    class Reset : ValueHolder<Zone?>(null)

    class SpacesRequested : ValueHolder<Zone?>(null)

    class VehiclesRequested : ValueHolder<Zone?>(null)

    /**
     * Has no branch in reduce, so dispatching it returns the state unchanged.
     */
    class SpaceReset : ValueHolder<Space?>(null)

    /**
     * Wraps the error details so reduce can branch on errorType and read the HTTP code and
     * message.
     */
    data class ActionError(val errorWrapper: ErrorActionWrapper) :
        ValueHolder<ErrorActionWrapper>(errorWrapper)

    /**
     * gotPage becomes newPageLoaded, which later decides changeScene when the spaces arrive.
     */
    data class ActionNextSpacePageLoaded(val gotPage: Boolean) : ValueHolder<Boolean>(gotPage)

    /**
     * reduce branches on enabled, and only true changes the screen.
     */
    data class ActionLocationPermissionUpdated(val enabled: Boolean) : ValueHolder<Boolean>(enabled)

    /**
     * The zone defaults to null, and reduce ignores it: it clears selectedZone and both zone
     * checks and returns to ENTER_ZONE with changeScene true.
     */
    data class ActionZoneUnavailableInMultizone(val zone: Zone? = null) : ValueHolder<Zone?>(zone)

    /**
     * httpErrorCode defaults to 0, which lies outside 500..599, so a FETCH_RATES_FAILED error
     * built without a code takes the zone-type entry screen.
     */
    data class ErrorActionWrapper(
        val errorType: ParkingViewModel.ViewState.ErrorType,
        val httpErrorCode: Int = 0,
        val errorMessage: String? = null
    )
  }
}
