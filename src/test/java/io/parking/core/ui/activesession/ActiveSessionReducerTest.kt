/*
 * Unit-tests ActiveSessionReducer by feeding actions to an empty QuickParkViewModel.ViewState and
 * reading the state it returns. Sessions are built relative to the current time, so whether one is
 * running or has ended depends only on endsInMinutes.
 */
package io.parking.core.ui.activesession

import com.jakewharton.threetenabp.AndroidThreeTen
import io.parking.core.data.session.Session
import io.parking.core.data.vehicle.Vehicle
import io.parking.core.data.vehicle.VehicleJurisdiction
import io.parking.core.data.zone.Zone
import io.parking.core.ui.activesession.ActiveSessionReducer.Actions.ActionQuickParkLoaded
import io.parking.core.ui.activesession.ActiveSessionReducer.Actions.ActionSessionsLoaded
import io.parking.core.ui.activesession.ActiveSessionReducer.Actions.ActionSessionsLoading
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.threeten.bp.OffsetDateTime

@RunWith(RobolectricTestRunner::class)
class ActiveSessionReducerTest {
    private val reducer = ActiveSessionReducer()

    @Before
    fun clock() = AndroidThreeTen.init(RuntimeEnvironment.getApplication())

    private fun vehicle(id: Long) = Vehicle(id, VehicleJurisdiction("US", "US-NC", "North Carolina"), "", "LPN$id", null, 0)

    /** A session [minutes] long in [zone] that ends [endsInMinutes] from now (negative: ended). */
    private fun session(id: Long, endsInMinutes: Long, zone: Long = 1, vehicle: Vehicle? = vehicle(1), minutes: Long = 60): Session {
        // The end time is relative to now; the start is the end minus minutes, so the default
        // gives one-hour sessions.
        val end = OffsetDateTime.now().plusMinutes(endsInMinutes)
        return Session(null, null, "USD", end, arrayListOf(), id, null, end.minusMinutes(minutes), 1f, null, 1, Zone(id = zone), vehicle)
    }

    @Test
    fun runningSessionsComeFirstSoonestEndingThenEndedOnesLatestEndedFirst() {
        val sessions = listOf(session(1, -120), session(2, 120), session(3, -60), session(4, 30))
        val loading = reducer.reduce(QuickParkViewModel.ViewState(), ActionSessionsLoading(sessions))
        // Running ones come first, soonest ending first: 4 (+30) before 2 (+120). Ended ones
        // follow, latest ended first: 3 (-60) before 1 (-120).
        assertEquals(listOf(4L, 2L, 3L, 1L), loading.activeSessions.map { it.id })
        assertEquals(true, loading.activeSessionsLoading)
        assertEquals(false, reducer.reduce(loading, ActionSessionsLoaded(sessions)).activeSessionsLoading)
        // A loaded action with null sessions returns the state unchanged, so the loading flag
        // stays set.
        assertEquals(loading, reducer.reduce(loading, ActionSessionsLoaded(null)))
    }

    @Test
    fun quickParkKeepsTheFirstOfEachRepeatedZoneVehicleAndDuration() {
        val sessions = listOf(
            session(1, -300, zone = 2), session(2, -200), session(3, -100, zone = 2), session(4, -50),  // two repeated pairs
            session(5, -40, vehicle = vehicle(2)),                                                     // once only
            session(6, -30, minutes = 30), session(7, -20, minutes = 120),                             // other durations
            session(8, -10, zone = 3, vehicle = null), session(9, -5, zone = 3, vehicle = null)        // no vehicle
        )
        val state = reducer.reduce(QuickParkViewModel.ViewState(), ActionQuickParkLoaded(sessions))
        // Trace: 1 and 3 share zone 2, vehicle 1 and 60 minutes, so 1 stays. 2 and 4 share zone 1,
        // vehicle 1 and 60 minutes, so 2 stays. 5, 6 and 7 each occur once. 8 and 9 repeat but
        // have no vehicle. Only [1, 2] remain.
        assertEquals(listOf(1L, 2L), state.quickSessions.map { it.id })
    }
}
