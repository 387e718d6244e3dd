/*
 * Loads app settings through the repository from Remote Config and feeds the result to the
 * force-upgrade check. fetched sets the given map as the server's values, loads the settings and
 * asserts success. Keys missing from that map come from the app's defaults. @After clears the map
 * so the next test starts from the defaults alone.
 */
package io.parking.core.settings

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.parking.core.data.AppSchedulerPool
import io.parking.core.data.Status
import io.parking.core.data.awaitResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppSettingsTest {
    private val repository = AppSettingsRepository(AppSchedulerPool(), RemoteAppSettingsProvider(FirebaseRemoteConfig.getInstance()))

    /** The settings after a fetch from a Remote Config server holding [serverValues]. */
    private fun fetched(serverValues: Map<String, String>): AppSettings {
        FirebaseRemoteConfig.setServerValues(serverValues)
        val loaded = repository.loadAppSettings().awaitResult()
        assertEquals(Status.SUCCESS, loaded.status)
        return loaded.data!!
    }

    @After
    fun serverBackToDefaults() = FirebaseRemoteConfig.setServerValues(emptyMap())

    /**
     * Runs the default checker on the fetched minimum version, current version and forced-version
     * list, so each test exercises the checker with real fetched values.
     */
    private fun AppSettings.upgradeRequired() =
        DefaultForceUpgradeChecker().isForceUpgradeRequired(minVersion, currentVersion, forceUpgradeVersions)

    @Test
    fun fetchedValuesOverDefaultsAndDefaultsDemandNoUpgrade() {
        val settings = fetched(mapOf("app_reviews_enabled" to "false", "session_expiry_warning_threshold_minutes" to "15"))
        assertFalse(settings.isAppReviewsEnabled)
        assertEquals(15L, settings.sessionExpiryWarningThresholdMinutes)
        // the rest from res/xml/config_defaults.xml
        assertEquals(VersionNumber("1.0"), settings.minVersion)
        assertEquals(listOf("en", "es", "fr"), settings.enabledLocales)
        assertEquals(listOf("US", "CA"), settings.commonCountries)
        assertTrue(settings.isQuickParkEnabled)
        assertFalse(settings.upgradeRequired())
    }

    @Test
    fun newerMinVersionOrListedVersionDemandsUpgrade() {
        // Each fetch replaces the server map, so every assertion sees only its own key over the
        // defaults. One min_version must demand an upgrade and the other must not. A force_upgrade
        // list holding a version also demands one.
        assertTrue(fetched(mapOf("min_version" to "1.1.1.1.1.1.36.0")).upgradeRequired())
        assertFalse(fetched(mapOf("min_version" to "1.1.1.1.1.1.9.0")).upgradeRequired())
        assertTrue(fetched(mapOf("force_upgrade" to "1.0.2,1.1.1.1.1.1.35.0")).upgradeRequired())
    }

    @Test
    fun emptyMinVersionDemandsNoUpgrade() {
        assertFalse(fetched(mapOf("min_version" to "")).upgradeRequired())
    }
}
