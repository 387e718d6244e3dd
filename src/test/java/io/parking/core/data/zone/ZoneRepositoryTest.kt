/*
 * Checks the zone repository against the seed zones for a signed-up user. A nearby search from a
 * fixed point returns all four zones with their distances, and a lookup by number returns the one
 * matching zone.
 */
package io.parking.core.data.zone

import android.location.Location
import io.parking.core.data.DataStack
import io.parking.core.data.Status
import io.parking.core.data.awaitResult
import io.parking.core.data.auth.signUp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ZoneRepositoryTest {
    private val stack = DataStack()

    @Before
    fun signIn() { stack.signUp() }

    @After
    fun close() = stack.close()

    @Test
    fun nearbyZonesAreTheSeedZonesWithTheirDistance() {
        // The point lies close to zone 1001, which comes back marked nearby at a distance under 1,
        // while zone 1004 lies beyond 500.
        val here = Location("test").apply { latitude = 40.1271; longitude = -75.2431 }
        val zones = stack.zoneRepository.getNearbyZones(here).awaitResult()
        assertEquals(Status.SUCCESS, zones.status)
        assertEquals(setOf("1001", "1002", "1003", "1004"), zones.data!!.map { it.number }.toSet())
        val main = zones.data!!.first { it.number == "1001" }
        assertTrue(main.nearby)
        assertTrue(main.distance < 1f)
        assertTrue(zones.data!!.first { it.number == "1004" }.distance > 500f)
    }

    @Test
    fun zoneFoundByItsNumber() {
        val found = stack.zoneRepository.getZoneByNumber("1003").awaitResult()
        assertEquals(Status.SUCCESS, found.status)
        // The lookup answers with a list, and exactly one zone, id 1003, must match.
        assertEquals(listOf(1003L), found.data!!.map { it.id })
        assertEquals("Market Street Lot", found.data!![0].name)
    }
}
