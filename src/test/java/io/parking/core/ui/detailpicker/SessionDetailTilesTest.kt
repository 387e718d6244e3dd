/*
 * Tests the session detail screen's logic without its UI. tiles reaches SessionDetailController's
 * private buildActionTiles by reflection, using its exact parameter types. session builds a
 * Session ending endsInMinutes from now, in a zone whose settings carry the stop and SMS flags.
 * The second test feeds DetailReducer stop and validation results and checks which resources land
 * in the view state.
 */
package io.parking.core.ui.detailpicker

import com.jakewharton.threetenabp.AndroidThreeTen
import io.parking.core.R
import io.parking.core.data.Resource
import io.parking.core.data.Status
import io.parking.core.data.session.Session
import io.parking.core.data.session.SessionService.StopResponse
import io.parking.core.data.user.SmsPreferences.ENABLED
import io.parking.core.data.user.UserSettings
import io.parking.core.data.zone.Zone
import io.parking.core.ui.detailpicker.DetailPickerAdapter.Item.ItemType.*
import io.parking.core.ui.detailpicker.DetailReducer.Actions.ActionAddValidationRequest
import io.parking.core.ui.detailpicker.DetailReducer.Actions.ActionStopParkingRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.threeten.bp.OffsetDateTime

@RunWith(RobolectricTestRunner::class)
class SessionDetailTilesTest {
    /**
     * ThreeTen's time zone data is initialised here, before any OffsetDateTime.now() call in
     * session.
     */
    private val app = RuntimeEnvironment.getApplication().also { AndroidThreeTen.init(it) }

    private fun session(endsInMinutes: Long, sms: Boolean = true, stop: Boolean = true): Session {
        val end = OffsetDateTime.now().plusMinutes(endsInMinutes)
        // Only the third and fourth values of Zone.Settings vary, carrying stop and sms; the first
        // two are fixed.
        val zone = Zone(id = 1, settings = Zone.Settings(false, true, stop, sms))
        // The start is one hour before the end, so a negative endsInMinutes gives a session that
        // has already ended.
        return Session(null, null, "USD", end, arrayListOf(), 5, null, end.minusHours(1), 1f, null, 1, zone, null)
    }

    /** The tiles the detail screen's controller builds for [session]. */
    private fun tiles(session: Session, settings: UserSettings?, hasEmail: Boolean = true): List<DetailPickerAdapter.Item> {
        // The SMS tile's subtitle is formatted through smsTileHelper, so the controller gets one
        // before it builds tiles.
        val controller = SessionDetailController().apply { smsTileHelper = SmsStatusFormatter(SmsContextHelper(app)) }
        // A non-null Kotlin Boolean parameter has the JVM type boolean, so the primitive class is
        // needed for getDeclaredMethod to match.
        val build = SessionDetailController::class.java.getDeclaredMethod("buildActionTiles",
            UserSettings::class.java, Boolean::class.javaPrimitiveType, Session::class.java).apply { isAccessible = true }
        // invoke returns Object, and the cast to a generic list cannot be checked at run time.
        @Suppress("UNCHECKED_CAST")
        return build.invoke(controller, settings, hasEmail, session) as List<DetailPickerAdapter.Item>
    }

    @Test
    fun runningSessionGetsAddTimeAndTheZonesSmsAndStopTilesAnEndedOneTheReceiptTile() {
        val all = tiles(session(30), UserSettings(ENABLED, ENABLED))
        // A running session, with SMS enabled and a zone that allows stopping, gets add-time, SMS
        // and stop tiles in that order. The SMS tile shows sms_on.
        assertEquals(listOf(ADD_TIME, SMS_ALERTS, STOP_PARKING), all.map { it.type })
        assertEquals(app.getString(R.string.sms_on), all[1].subDetail)
        assertEquals(listOf(ADD_TIME), tiles(session(30, stop = false), null).map { it.type })   // no settings: no SMS tile
        // Default UserSettings in a zone without SMS also gives no SMS tile.
        assertEquals(listOf(ADD_TIME), tiles(session(30, sms = false, stop = false), UserSettings()).map { it.type })

        // An ended session gets a single receipt tile: export when hasEmail is true, set-up when
        // it is false.
        assertEquals(listOf(EXPORT_RECEIPTS), tiles(session(-30), UserSettings(ENABLED, ENABLED)).map { it.type })
        assertEquals(listOf(SET_UP_RECEIPTS), tiles(session(-30), null, hasEmail = false).map { it.type })
    }

    @Test
    fun stopAndValidationResultsRepublishTheSession() {
        val reducer = DetailReducer()
        val stopped = session(-1)
        // A successful stop publishes the stopped session itself as the session value.
        val afterStop = reducer.reduce(SessionViewModel.ViewState(), ActionStopParkingRequest(Resource(Status.SUCCESS, StopResponse(stopped, false))))
        assertEquals(Status.SUCCESS, afterStop.session!!.value!!.status)
        assertSame(stopped, afterStop.session!!.value!!.data)
        assertEquals(false, afterStop.stopParkingRequest!!.value!!.data!!.canceled)
        // a failed stop keeps the session shown
        val failed = reducer.reduce(afterStop, ActionStopParkingRequest(Resource(Status.ERROR, null)))
        assertSame(stopped, failed.session!!.value!!.data)

        // A validation result is stored as the same Resource object in both the session and
        // addValidationRequest.
        val validated = Resource(Status.SUCCESS, session(30))
        val afterValidation = reducer.reduce(afterStop, ActionAddValidationRequest(validated))
        assertSame(validated, afterValidation.session!!.value)
        assertSame(validated, afterValidation.addValidationRequest!!.value)
    }
}
