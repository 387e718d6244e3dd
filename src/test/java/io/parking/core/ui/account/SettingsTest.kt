/*
 * Opens settings from the account menu, then picks a language and checks that the app rebuilds in
 * it. A lifecycle listener registered just before the tap records each activity created after that
 * point. Exactly one new activity is expected, with its locale set to Spanish and its texts in
 * place.
 */
package io.parking.core.ui.account

import android.app.Activity
import android.app.Application
import android.os.Bundle
import io.parking.core.data.DataStack
import io.parking.core.ui.language.LanguageSelectionController
import io.parking.core.ui.openTabs
import io.parking.core.ui.payment.dialog.SettingsFragment
import io.parking.core.ui.settle
import io.parking.core.ui.shows
import io.parking.core.ui.tap
import io.parking.core.ui.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Settings: the account menu's row, and the language choice recreating the screen in it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class SettingsTest {
    private val stack = DataStack()

    @After
    fun close() = stack.close()

    @Test
    fun choosingALanguageRecreatesTheActivityInIt() {
        val settings = stack.openTabs().openAccount().openRow("Settings")
        settings.shows<SettingsFragment>()
        // English is shown as the current language on the settings screen before any choice is
        // made.
        assertTrue(settings.texts().toString(), settings.texts().contains("English"))
        settings.tap("Language")
        settings.shows<LanguageSelectionController>()
        assertEquals(listOf("English", "Español", "Français"), settings.texts().filter { it in setOf("English", "Español", "Français") })

        val created = mutableListOf<Activity>()
        // The listener is registered after settings and the picker are open, so activities created
        // earlier are not counted.
        stack.app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(a: Activity, b: Bundle?) { created += a }
            override fun onActivityStarted(a: Activity) {}
            override fun onActivityResumed(a: Activity) {}
            override fun onActivityPaused(a: Activity) {}
            override fun onActivityStopped(a: Activity) {}
            override fun onActivitySaveInstanceState(a: Activity, b: Bundle) {}
            override fun onActivityDestroyed(a: Activity) {}
        })
        settings.tap("Español")
        // The extra settle gives the recreation time to finish beyond the wait that the tap
        // already does.
        settle()
        // single fails if no activity, or more than one, was created.
        val recreated = created.single()
        assertEquals("es", recreated.resources.configuration.locales[0].language)
        assertTrue(recreated.texts().toString(), recreated.texts().contains("Español"))
    }
}
