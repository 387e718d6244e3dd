/*
 * Launches the app at the splash and follows what it starts. The cases are a stored login, an
 * upgrade demanded by Firebase Remote Config, and logins carried over from the legacy encrypted
 * settings. chain rebuilds the sequence of started activities from the shadow's queue, and
 * legacyUser logs the stack out and writes a phone number, a confirmed verification key and a PIN
 * under fixed keys. close() clears the remote config server values, so a min_version does not
 * reach the next test, and then closes the stack.
 */
package io.parking.core.ui.onboarding

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.parking.core.ViewIds
import io.parking.core.R
import io.parking.core.data.DataStack
import io.parking.core.data.auth.confirmCode
import io.parking.core.data.waitOnMain
import io.parking.core.di.DataModule
import io.parking.core.ui.injection.fragment.signup.method.PinEntryController
import io.parking.core.ui.keyIn
import io.parking.core.ui.shows
import io.parking.core.ui.activities.SplashActivity
import io.parking.core.ui.activities.main.MainActivity
import io.parking.core.ui.activities.onboarding.OnBoardingActivity
import io.parking.core.data.auth.signUp
import io.parking.core.ui.follow
import io.parking.core.ui.texts
import io.parking.core.ui.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The start through the splash: a stored login skips onboarding; remote settings can demand an upgrade. */
@RunWith(RobolectricTestRunner::class)
class SplashTest {
    private val stack = DataStack()

    @After
    fun close() {
        FirebaseRemoteConfig.setServerValues(emptyMap())
        stack.close()
    }

    /** The activities the app starts, one after another, from [first] (each settled). */
    private fun chain(first: Activity): List<Activity> {
        // Each pass takes the next intent the last activity started. It returns on none, or on an
        // intent for another package such as a store listing; otherwise it builds that activity,
        // sets it up and settles it before looking again.
        val started = mutableListOf(first)
        while (true) {
            val next = shadowOf(started.last()).nextStartedActivity ?: return started
            if (next.component?.packageName != first.packageName) return started
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(next.component!!.className) as Class<Activity>
            started += Robolectric.buildActivity(type, next).setup().get()
            io.parking.core.ui.settle()
        }
    }

    @Test
    fun storedLoginSkipsOnboarding() {
        stack.signUp()
        val types = chain(launch()).map { it.javaClass }
        // Only the first three activities are compared, so whatever MainActivity starts afterwards
        // does not matter.
        assertEquals(listOf(SplashActivity::class.java, OnBoardingActivity::class.java, MainActivity::class.java), types.take(3))
    }

    @Test
    fun newerMinVersionShowsUpgradeWhoseButtonOpensTheStoreListing() {
        // The value is set before launch, so the splash sees it when it starts.
        FirebaseRemoteConfig.setServerValues(mapOf("min_version" to "1.1.1.1.1.1.36.0"))
        val splash = launch()
        var button: View? = null
        // The button may appear only after background work, so the main looper is advanced 500 ms
        // at a time, 20 times or 10 seconds of virtual time, keeping the first visible button
        // found.
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            button = button ?: splash.findViewById<View>(ViewIds.updateButton)?.takeIf { it.isShown }
        }
        assertTrue(splash.texts().toString(), button != null)
        button!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val store = shadowOf(splash).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        // The upgrade opens an ACTION_VIEW intent on a market details URI for the app's own
        // package name.
        assertEquals(Uri.parse("market://details?id=${splash.packageName}"), store.data)
    }

    /**
     * A user of the legacy app: on the server (signed up once), signed out here, with the phone, the
     * verification key of a confirmed code and [pin] in the legacy settings.
     */
    private fun legacyUser(pin: String) {
        val phone = "+15550100000"
        stack.authClient.logout()
        // The wait lasts until isLoggedIn's first value is false, so the legacy values are written
        // only with no login active.
        waitOnMain { !stack.authClient.isLoggedIn().blockingFirst() }
        val legacy = DataModule().run { provideEncryptedPreferences(stack.app, provideSettingsPrefsName(), provideEncryptionKey()) }
        legacy.setValue("PHONE_NUMBER", phone)
        // The key is the token from confirming a code for this phone on the server.
        legacy.setValue("VERIFICATION_KEY", stack.confirmCode(phone).token)
        legacy.setValue("PIN", pin)
    }

    @Test
    fun legacyLoginCarriesOver() {
        stack.signUp()
        legacyUser("1234")
        val types = chain(launch()).map { it.javaClass }
        assertEquals(listOf(SplashActivity::class.java, OnBoardingActivity::class.java, MainActivity::class.java), types.take(3))
    }

    @Test
    fun legacyKeyWithoutPinAsksForThePinAndAWrongPinShowsTheError() {
        stack.signUp()
        // With an empty PIN, onboarding opens the PIN screen, and "1234" must then be accepted to
        // reach MainActivity.
        legacyUser("")
        val onboarding = launch().follow()
        onboarding.shows<PinEntryController>()
        onboarding.keyIn("1234")
        assertEquals(MainActivity::class.java, onboarding.follow().javaClass)

        // A second pass with "9999": the splash shows the authentication error and moves to
        // onboarding instead of MainActivity.
        legacyUser("9999")
        val splash = launch()
        assertTrue(splash.texts().toString(), splash.texts().contains(splash.getString(R.string.error_account_authentication)))
        assertEquals(OnBoardingActivity::class.java, splash.follow().javaClass)
    }
}
