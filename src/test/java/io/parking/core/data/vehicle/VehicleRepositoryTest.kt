/*
 * Exercises the vehicle repository for a signed-up user: adding a vehicle with a jurisdiction
 * code, listing, changing and deleting. Each call's awaited result is read from its data, and the
 * status is asserted where the outcome of the call is the point.
 */
package io.parking.core.data.vehicle

import io.parking.core.data.DataStack
import io.parking.core.data.Status
import io.parking.core.data.awaitResult
import io.parking.core.data.auth.signUp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VehicleRepositoryTest {
    private val stack = DataStack()
    private val vehicles = stack.vehicleRepository

    @Before
    fun signIn() { stack.signUp() }

    @After
    fun close() = stack.close()

    @Test
    fun vehicleIsAddedWithItsJurisdiction() {
        // The plate goes in lower-case with a hyphen and comes back as "ABC123". The code "US-NC"
        // expands to country "US" and the name "North Carolina".
        val added = vehicles.addNew("US-NC", "abc-123", "Family car").awaitResult()
        assertEquals(Status.SUCCESS, added.status)
        val v = added.data!!
        assertEquals("ABC123", v.licensePlateNumber)
        assertEquals("Family car", v.nickname)
        assertEquals("US", v.jurisdiction.countryCode)
        assertEquals("US-NC", v.jurisdiction.subdivision)
        assertEquals("North Carolina", v.jurisdiction.name)
    }

    @Test
    fun vehiclesAreListedChangedAndDeleted() {
        val first = vehicles.addNew("US-NC", "ABC123", null).awaitResult().data!!
        val second = vehicles.addNew("CA-ON", "XYZ789", "Van").awaitResult().data!!
        assertEquals(setOf("ABC123", "XYZ789"), vehicles.getAll().awaitResult().data!!.map { it.licensePlateNumber }.toSet())

        // The plate argument is null here and the plate stays "ABC123", so null leaves it
        // unchanged while the jurisdiction and nickname change.
        val changed = vehicles.update(first.id, "US-VA", null, "Work car").awaitResult().data!!
        assertEquals("US-VA", changed.jurisdiction.subdivision)
        assertEquals("ABC123", changed.licensePlateNumber)
        assertEquals("Work car", changed.nickname)

        assertEquals(Status.SUCCESS, vehicles.delete(second.id).awaitResult().status)
        val left = vehicles.getAll().awaitResult().data!!
        // Only the first vehicle remains after the delete, and it keeps its changed nickname.
        assertEquals(listOf(first.id), left.map { it.id })
        assertEquals("Work car", left[0].nickname)
    }
}
