/*
 * Opens the tab pager for a newly signed-up user, goes to the account tab and taps its rows. Each
 * row must start a ControllerActivity whose top screen has the expected class name. The resources
 * row shows links read from Remote Config, and tapping a link hands it to a view intent. Values
 * are set as the server's before the tabs open, and cleared after each test so the next test
 * starts with in-app links off.
 */
package io.parking.core.ui.account

import android.content.Intent
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.parking.core.data.DataStack
import io.parking.core.ui.activities.controller.ControllerActivity
import io.parking.core.ui.openTabs
import io.parking.core.ui.screenName
import io.parking.core.ui.tap
import io.parking.core.ui.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The account tab's menu: each row opens its screen; the resources' links. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class AccountMenuTest {
    private val stack = DataStack()

    @After
    fun close() {
        FirebaseRemoteConfig.setServerValues(emptyMap())
        stack.close()
    }

    @Test
    fun eachRowOpensItsScreenAndResourcesOpenTheirLinks() {
        FirebaseRemoteConfig.setServerValues(mapOf("in_app_links_enabled" to "true", "in_app_links_json" to
            """[{"header":"City","links":[{"title":"Parking rules","url":"https://example.com/rules"}]}]"""))
        val tabs = stack.openTabs().openAccount()
        // the payment and vehicle rows' screens have tests of their own
        mapOf("Profile" to "ProfileController", "Parking history" to "HistoryFragment", "Support" to "SupportFragment",
            "Settings" to "SettingsFragment")
            .forEach { (row, screen) ->
                val host = tabs.openRow(row)
                // The row name is the assertion message, so a failure names the row that broke.
                assertEquals(row, ControllerActivity::class.java, host.javaClass)
                assertEquals(row, screen, host.screenName())
                host.finish()
            }

        val resources = tabs.openRow("Resources")
        assertEquals("ResourcesController", resources.screenName())
        // Filtering keeps only the header and its link in layout order, so the header must come
        // before the link.
        assertEquals(listOf("City", "Parking rules"), resources.texts().filter { it == "City" || it == "Parking rules" })
        resources.tap("Parking rules")
        // The app does not open the link itself: the intent started by the tap, read from the
        // shadow, carries the view action and the URL.
        val opened = shadowOf(resources).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://example.com/rules", opened.dataString)
    }

    @Test
    fun resourcesRowIsHiddenWhileInAppLinksAreDisabled() {
        // No in-app link values are set here, so the Resources row is expected to be absent while
        // Support still shows.
        val texts = stack.openTabs().openAccount().texts()
        assert(texts.contains("Support")) { texts }
        assertFalse(texts.toString(), texts.contains("Resources"))
    }
}
