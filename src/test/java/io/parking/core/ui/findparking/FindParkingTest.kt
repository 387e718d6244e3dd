/*
 * Drives the find-parking tab. openFindParking opens the located tab screen and moves its pager to
 * page 0. The helpers reach the nearby-zones sheet and the zone-detail sheet by fragment tag, and
 * the map through its MapView. Tests check the zones both as map features and as sheet rows, then
 * search, open a zone's detail, follow its directions and park buttons, and drag the map to search
 * around a new centre. Number searches go to the server, so stopping and restarting it tests the
 * failure and retry path.
 */
package io.parking.core.ui.findparking

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import io.parking.core.ViewIds
import io.parking.core.data.DataStack
import io.parking.core.ui.activities.controller.ControllerActivity
import io.parking.core.ui.find
import io.parking.core.ui.settle
import io.parking.core.ui.tap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The find-parking tab, driven through the screens against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class FindParkingTest {
    private val stack = DataStack()

    @After
    fun close() = stack.close()

    private fun openFindParking(): FragmentActivity {
        val tabs = stack.openTabsLocated() as FragmentActivity
        // Page 0 is set explicitly, so the find-parking page shows whichever page the tabs opened
        // on.
        tabs.findViewById<ViewPager>(ViewIds.viewpager).currentItem = 0
        settle()
        return tabs
    }

    /**
     * Both lookups fail the test through !! if the fragment is not attached or has no view yet.
     */
    private fun FragmentActivity.sheet() = supportFragmentManager.findFragmentByTag("NEARBY_ZONES_FRAGMENT")!!.view!!
    private fun FragmentActivity.detail() = supportFragmentManager.findFragmentByTag("ZONE_DETAIL_BOTTOM_SHEET_FRAGMENT")!!.view!!
    private fun FragmentActivity.map(): MapboxMap {
        // The callback must run before getMapAsync returns, because map!! below reads the result
        // at once and throws otherwise.
        var map: MapboxMap? = null
        (find(MapView::class.java) as MapView).getMapAsync { map = it }
        return map!!
    }

    private fun FragmentActivity.search(text: String) {
        sheet().findViewById<EditText>(ViewIds.searchZonesEditText).setText(text)
        // The filtered list is read only after settle(300), so it has taken the new text.
        settle(300)
    }

    /** Drags the map by a finger's move of [dy] pixels. */
    private fun FragmentActivity.drag(dy: Float) {
        val view = find(MapView::class.java)!!
        val t = SystemClock.uptimeMillis()
        // Down, move and up at x 100, with y going from 100 to 100 + dy, all stamped with the same
        // time t; for example, dy 15 gives y 100, 115, 115, so only the move shifts the map.
        listOf(MotionEvent.ACTION_DOWN to 100f, MotionEvent.ACTION_MOVE to 100f + dy, MotionEvent.ACTION_UP to 100f + dy)
            .forEach { (action, y) -> view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 100f, y, 0)) }
        settle()
    }

    @Test
    fun nearbyZonesShowOnTheMapAndInTheSheetAndOpenTheirDetails() {
        val tabs = openFindParking()
        // Features are read from the map style's "zones" GeoJSON source; querySourceFeatures(null)
        // takes them unfiltered, and they are sorted by id below so the source's order doesn't
        // matter.
        val onMap = tabs.map().style!!.getSourceAs<GeoJsonSource>("zones")!!.querySourceFeatures(null)
        assertEquals(listOf("1001", "1002", "1003", "1004"), onMap.map { it.getProperty("id").asString }.sorted())
        assertEquals(listOf("Nearby Zone", "Zone 1001", "Main & First", "Zone 1002", "Uptown Garage", "0.3 mi"), tabs.sheet().texts().take(6))

        tabs.search("1003") // the nearby list filtered by the text
        assertEquals(listOf("Zone 1003", "Market Street Lot", "0.5 mi"), tabs.sheet().texts().takeLast(3))
        tabs.tap("Market Street Lot")
        assertEquals(listOf("Zone 1003", "Market Street Lot", "0.5 mi", "Open"), tabs.detail().texts().take(4))
        // The latitude must match to within 1e-6, the same 40.121 as the geo URI the directions
        // button opens.
        assertEquals(40.121, tabs.map().cameraPosition.target.latitude, 1e-6) // the map moved onto the zone

        val directions = Intent(Intent.ACTION_VIEW, Uri.parse("geo:40.121,-75.2395"))
        // A resolver is registered for the geo intent so the directions click can find an activity
        // to start; the check then compares only the URI.
        shadowOf(tabs.packageManager).addResolveInfoForIntent(directions,
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "maps.app"; name = "Maps" } })
        tabs.detail().findViewById<View>(ViewIds.zoneDetailBottomSheetDirectionsButton).performClick()
        assertEquals(directions.data, shadowOf(tabs).nextStartedActivity.data)
        tabs.detail().findViewById<View>(ViewIds.zoneDetailBottomSheetParkButton).performClick()
        val park = shadowOf(tabs).nextStartedActivity
        assertEquals(ControllerActivity::class.java.name, park.component!!.className)
        // 0 is the default returned when ZONE_ID is absent, so an intent without the extra cannot
        // pass for zone 1003.
        assertEquals(1003L, park.getLongExtra("ZONE_ID", 0))

        tabs.detail().findViewById<View>(ViewIds.zoneDetailBottomSheetCloseButton).performClick(); settle()
        assertTrue(tabs.supportFragmentManager.fragments.none { it is ZoneDetailFragment }) // the closed detail is removed
        tabs.search("1001")
        tabs.tap("Search for Zone \"1001\"") // the number searched on the server
        assertEquals(listOf("Zone 1001", "Main & First"), tabs.sheet().texts().takeLast(2))
        tabs.search("")
        tabs.drag(15f)
        tabs.tap("Search here") // nearby zones reloaded around the map's centre, now by zone 1003
        assertEquals("Zone 1003", tabs.sheet().texts().first { it.startsWith("Zone ") })
    }

    @Test
    fun aZoneNumberThatNoZoneHasFindsNothing() {
        val tabs = openFindParking()
        tabs.search("999")
        tabs.tap("Search for Zone \"999\"")
        assertTrue(tabs.sheet().texts().toString(), tabs.sheet().texts().contains("No Zone found for 999"))
    }

    @Test
    fun aFailedNumberSearchNamesTheNumberAndRetriesIt() {
        val tabs = openFindParking()
        tabs.search("999")
        // Stopping the server makes the number search fail. It is started again before the retry,
        // so the retried search reaches it and gets the no-zone answer.
        stack.server.stop()
        tabs.tap("Search for Zone \"999\"")
        assertTrue(tabs.sheet().texts().toString(), tabs.sheet().texts().contains("Your request for Zone \"999\" has failed."))
        stack.server.start()
        tabs.sheet().findViewById<View>(ViewIds.retryButton).performClick(); settle() // the number searched again
        assertTrue(tabs.sheet().texts().toString(), tabs.sheet().texts().contains("No Zone found for 999"))
    }
}
