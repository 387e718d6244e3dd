/*
 * Covers the vehicle screens reached from the account tab: list, add with a state picked through
 * jurisdiction search, edit, delete and validation. A plate seeded before the account opens gives
 * the list a known first row. Each step checks the top screen and, where data changes, what
 * vehicleRepository returns.
 */
package io.parking.core.ui.account.vehicles

import com.google.android.material.textfield.TextInputLayout
import io.parking.core.R
import io.parking.core.ViewIds
import io.parking.core.data.DataStack
import io.parking.core.data.awaitResult
import io.parking.core.data.session.vehicle
import io.parking.core.ui.account.payments.menu
import io.parking.core.ui.account.payments.openAccountRow
import io.parking.core.ui.account.payments.top
import io.parking.core.ui.bindings.primary.JurisdictionSearchFragment
import io.parking.core.ui.bindings.secondary.VehicleListFragment
import io.parking.core.ui.click
import io.parking.core.ui.pin.AddVehicleController
import io.parking.core.ui.press
import io.parking.core.ui.screenView
import io.parking.core.ui.shows
import io.parking.core.ui.tap
import io.parking.core.ui.texts
import io.parking.core.ui.type
import io.parking.core.ui.vehicle.edit.EditVehicleController
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Vehicles from the account tab: listed, one added with its state, one edited and deleted; an empty plate refused. */
@RunWith(RobolectricTestRunner::class)
class VehiclesJobTest {
    private val stack = DataStack()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun close() = stack.close()

    /**
     * Seeds ABC123 before the list loads, checks that it is listed, then opens the add screen from
     * the toolbar menu.
     */
    private fun toAddVehicle() = stack.openAccountRow(app.getString(R.string.vehicles)) { vehicle("ABC123") }.apply {
        shows<VehicleListFragment>()
        assertTrue(texts().contains("ABC123"))
        menu(R.id.action_add_vehicle)
        assertTrue(top() is AddVehicleController)
    }

    @Test
    fun vehicleIsAddedWithItsStateThenEditedAndDeleted() {
        val activity = toAddVehicle()
        activity.type(ViewIds.licensePlateEditText, "XYZ 789")
        activity.click(ViewIds.stateProvince)
        assertTrue(activity.top() is JurisdictionSearchFragment)
        // A partial search term is enough to list the matching jurisdiction, and tapping its row
        // returns to the add screen.
        activity.type(ViewIds.searchTerm, "south car")
        activity.tap("South Carolina (SC), US")
        assertTrue(activity.top() is AddVehicleController)
        activity.press(ViewIds.saveVehicleButton)

        activity.shows<VehicleListFragment>()
        // The plate was typed as "XYZ 789" but is listed as "XYZ789", so the space is gone before
        // the list shows it.
        assertTrue(activity.texts().toString(), activity.texts().containsAll(listOf("ABC123", "XYZ789")))
        // The picked jurisdiction is stored as its subdivision code on the saved vehicle.
        assertEquals("US-SC", stack.vehicleRepository.getAll().awaitResult().data!!.single { it.licensePlateNumber == "XYZ789" }.jurisdiction.subdivision)

        activity.tap("XYZ789")
        activity.shows<EditVehicleController>()
        activity.type(ViewIds.editNicknameEditText, "Van")
        activity.click(ViewIds.editSaveVehicleButton)
        activity.shows<VehicleListFragment>()
        // The nickname typed in the editor now appears in the list.
        assertTrue(activity.texts().contains("Van"))

        activity.tap("XYZ789")
        activity.click(ViewIds.deleteVehicleButton)
        activity.shows<VehicleListFragment>()
        assertFalse(activity.texts().contains("XYZ789"))
        // Only the seeded vehicle is left, so the delete removed the right one.
        assertEquals(listOf("ABC123"), stack.vehicleRepository.getAll().awaitResult().data!!.map { it.licensePlateNumber })
    }

    @Test
    fun emptyPlateIsRefused() {
        val activity = toAddVehicle()
        // Saving with no plate typed keeps the add screen and sets the plate field's error text.
        activity.press(ViewIds.saveVehicleButton)
        assertTrue(activity.top() is AddVehicleController)
        assertEquals(app.getString(R.string.error_license_plate_empty),
            activity.screenView().findViewById<TextInputLayout>(ViewIds.licensePlateTextInput).error)
    }
}
