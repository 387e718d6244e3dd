/*
 * Loads the country list from the server for a signed-in user and checks the names and
 * subdivisions. It then stops the server and loads again to show that the same data now comes from
 * the database.
 */
package io.parking.core.data.jurisdiction

import io.parking.core.data.DataStack
import io.parking.core.data.Status
import io.parking.core.data.auth.signUp
import io.parking.core.data.awaitResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class JurisdictionRepositoryTest {
    private val stack = DataStack()

    @After
    fun close() = stack.close()

    @Test
    fun countriesAreLoadedWithTheirSubdivisionsThenServedFromTheDb() {
        stack.signUp("+15550100005")
        val loaded = stack.jurisdictionRepository.loadCountries().awaitResult()
        assertEquals(Status.SUCCESS, loaded.status)
        val countries = loaded.data!!.associateBy { it.code }
        assertEquals(setOf("US", "CA"), countries.keys)
        assertEquals("United States", countries["US"]!!.name)
        assertEquals(5, countries["US"]!!.subdivisions!!.size)
        assertEquals(Subdivision("US-NC", "North Carolina"), countries["US"]!!.subdivisions!![0])
        // A list comparison, so the stored subdivisions must keep the server's order.
        assertEquals(listOf("CA-ON", "CA-QC", "CA-BC"), countries["CA"]!!.subdivisions!!.map { it.code })

        // With the server stopped, a SUCCESS with equal data can only come from what the first
        // load stored.
        stack.server.stop()
        val cached = stack.jurisdictionRepository.loadCountries().awaitResult()
        assertEquals(Status.SUCCESS, cached.status)
        assertEquals(loaded.data, cached.data)
    }
}
