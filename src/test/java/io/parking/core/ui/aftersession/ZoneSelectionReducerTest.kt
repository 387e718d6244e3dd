/*
 * Unit-tests ZoneSelectionReducer, the step machine behind picking a zone, space or vehicle,
 * duration and quote. Each test starts from a ViewState, either empty or set at a given screen,
 * and folds actions through reduce with then. It compares the resulting screen, error and data.
 * The fixtures give one zone of each type and matching space, vehicle, rate and quote.
 */
package io.parking.core.ui.aftersession

import io.parking.core.data.quote.Quote
import io.parking.core.data.rate.Rate
import io.parking.core.data.space.Space
import io.parking.core.data.space.SpaceAvailability
import io.parking.core.data.vehicle.Vehicle
import io.parking.core.data.vehicle.VehicleJurisdiction
import io.parking.core.data.zone.Zone
import io.parking.core.data.zone.ZoneAvailability
import io.parking.core.ui.aftersession.ParkingViewModel.Screen
import io.parking.core.ui.aftersession.ParkingViewModel.ViewState
import io.parking.core.ui.aftersession.ParkingViewModel.ViewState.ErrorType
import io.parking.core.ui.aftersession.ZoneSelectionReducer.Actions.ActionCheckSpaceAvailabilityLoaded
import io.parking.core.ui.aftersession.ZoneSelectionReducer.Actions.ActionCheckZoneAvailabilityLoaded
import io.parking.core.ui.aftersession.ZoneSelectionReducer.Actions.ActionError
import io.parking.core.ui.aftersession.ZoneSelectionReducer.Actions.ActionFetchQuoteLoaded
import io.parking.core.ui.aftersession.ZoneSelectionReducer.Actions.ActionFetchRatesLoaded
import io.parking.core.ui.aftersession.ZoneSelectionReducer.Actions.ActionFetchSpacesLoaded
import io.parking.core.ui.aftersession.ZoneSelectionReducer.Actions.ActionFetchUserEnteredZoneLoaded
import io.parking.core.ui.aftersession.ZoneSelectionReducer.Actions.ActionUserPickedSpace
import io.parking.core.ui.aftersession.ZoneSelectionReducer.Actions.ActionUserPickedVehicle
import io.parking.core.ui.aftersession.ZoneSelectionReducer.Actions.ActionUserPickedZone
import io.parking.core.ui.aftersession.ZoneSelectionReducer.Actions.ErrorActionWrapper
import io.parking.core.ui.aftersession.ZoneSelectionReducer.Actions.RatesRequested
import io.parking.core.ui.base.ValueHolder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneOffset

class ZoneSelectionReducerTest {
    private val reducer = ZoneSelectionReducer()
    /**
     * The zone type decides the path: SPACE zones go on to fetch spaces and VEHICLE zones go on to
     * fetch vehicles.
     */
    private val spaceZone = Zone(id = 1, type = Zone.SPACE, number = "100")
    private val lpnZone = Zone(id = 2, type = Zone.VEHICLE, number = "200")
    private val space = Space(7, 1, "A7", 0)
    private val vehicle = Vehicle(3, VehicleJurisdiction("US", "US-NC", "North Carolina"), "", "ABC123", null, 0)
    /**
     * A fixed UTC instant keeps the rate and quote values equal across runs.
     */
    private val time = OffsetDateTime.of(2026, 1, 1, 9, 0, 0, 0, ZoneOffset.UTC)
    private val rate = Rate(timezone = "UTC", createdAt = time, minDuration = 60, maxDuration = 7200)
    private val quote = Quote(id = 9, startTime = time, endTime = time.plusHours(1))

    /**
     * Applies the actions in order, each to the state the previous one produced.
     */
    private fun ViewState.then(vararg actions: ValueHolder<*>) = actions.fold(this) { s, a -> reducer.reduce(s, a) }
    private fun open(isOpen: Boolean) = ActionCheckZoneAvailabilityLoaded(ZoneAvailability(1, isOpen, null, 0))

    @Test
    fun enteredZoneIsCheckedAndOpensTheSpaceOrVehicleStepByItsType() {
        val none = ViewState().then(ActionFetchUserEnteredZoneLoaded(emptyList()))
        // No matching zone sends the user back to entering a zone, with ZONE_NOT_FOUND.
        assertEquals(Screen.ENTER_ZONE to ErrorType.ZONE_NOT_FOUND, none.screen to none.error)
        assertEquals(Screen.MULTI_ZONE_OPTION, ViewState().then(ActionFetchUserEnteredZoneLoaded(listOf(spaceZone, lpnZone))).screen)
        val one = ViewState().then(ActionFetchUserEnteredZoneLoaded(listOf(spaceZone)))
        // A single match is selected at once and moves to the availability check; two matches
        // instead ask the user to choose.
        assertEquals(spaceZone to Screen.CHECK_ZONE_AVAILABILITY, one.selectedZone to one.screen)

        assertEquals(Screen.FETCH_SPACES, one.then(open(true)).screen)
        // Picking a zone directly also goes through the availability check, and an open VEHICLE
        // zone leads on to fetching vehicles.
        assertEquals(Screen.FETCH_VEHICLES, ViewState().then(ActionUserPickedZone(lpnZone), open(true)).screen)
        val closed = one.then(open(false))
        assertEquals(Screen.ENTER_ZONE to ErrorType.ZONE_CLOSED, closed.screen to closed.error)
    }

    @Test
    fun spaceOrVehicleThenDurationThenQuote() {
        val spaces = ViewState(selectedZone = spaceZone, screen = Screen.FETCH_SPACES).then(ActionFetchSpacesLoaded(listOf(space)))
        assertEquals(Screen.ENTER_SPACE, spaces.screen)
        // Spaces arriving once the state is past FETCH_SPACES leave the state exactly equal, so a
        // late empty list cannot clear the loaded one.
        assertEquals(spaces, spaces.then(ActionFetchSpacesLoaded(emptyList())))   // late space results are dropped
        val picked = spaces.then(ActionUserPickedSpace(space))
        assertEquals(Screen.CHECK_SPACE_AVAILABILITY, picked.screen)
        val closed = picked.then(ActionCheckSpaceAvailabilityLoaded(SpaceAvailability(7, false, null, 0)))
        // A closed space returns to space entry with SPACE_CLOSED; an open one moves on to
        // fetching rates.
        assertEquals(Screen.ENTER_SPACE to ErrorType.SPACE_CLOSED, closed.screen to closed.error)
        assertEquals(Screen.FETCH_RATES, picked.then(ActionCheckSpaceAvailabilityLoaded(SpaceAvailability(7, true, null, 0))).screen)

        val byVehicle = ViewState(selectedZone = lpnZone, screen = Screen.ENTER_VEHICLE).then(ActionUserPickedVehicle(vehicle))
        assertEquals(Screen.FETCH_RATES, byVehicle.screen)
        val duration = byVehicle.then(ActionFetchRatesLoaded(rate))
        assertEquals(rate to Screen.ENTER_RATE, duration.rate to duration.screen)
        // Requesting rates and then receiving the quote stores it and ends on QUOTE_RECEIVED.
        val quoted = duration.then(RatesRequested(), ActionFetchQuoteLoaded(quote))
        assertEquals(quote to Screen.QUOTE_RECEIVED, quoted.quote to quoted.screen)
    }

    @Test
    fun failedRatesGoBackAStepOrToTheExpiredQuoteAndAFailedQuoteToTheDuration() {
        fun ratesFailed(zone: Zone, code: Int) =
            ViewState(selectedZone = zone, screen = Screen.FETCH_RATES).then(ActionError(ErrorActionWrapper(ErrorType.FETCH_RATES_FAILED, code)))
        // These three cases show that the failure code and the zone type choose the screen: 404 on
        // a space zone returns to space entry, and 0 on a vehicle zone returns to vehicle entry.
        assertEquals(Screen.ENTER_SPACE, ratesFailed(spaceZone, 404).screen)
        assertEquals(Screen.ENTER_VEHICLE, ratesFailed(lpnZone, 0).screen)
        val expired = ratesFailed(lpnZone, 503)
        // 503 instead goes to the expired-quote duration screen and sets quoteExpired.
        assertEquals(Screen.ENTER_RATE_QUOTE_EXPIRED to true, expired.screen to expired.quoteExpired)

        val quoteFailed = ViewState(screen = Screen.FETCH_QUOTE, fetchedRates = true, fetchedQuote = true)
            .then(ActionError(ErrorActionWrapper(ErrorType.FETCH_QUOTE_FAILED, 400, "Too long")))
        // A failed quote returns to the duration screen, keeps the server's message and clears
        // both fetched flags, so rates and quote are fetched again.
        assertEquals(listOf(Screen.ENTER_RATE, "Too long", false, false),
            listOf(quoteFailed.screen, quoteFailed.errorMessage, quoteFailed.fetchedRates, quoteFailed.fetchedQuote))
    }
}
