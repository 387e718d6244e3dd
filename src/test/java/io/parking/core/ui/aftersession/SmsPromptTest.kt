package io.parking.core.ui.aftersession

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.parking.core.data.AppSchedulerPool
import io.parking.core.data.DataStack
import io.parking.core.data.auth.signUp
import io.parking.core.data.offMain
import io.parking.core.data.user.SmsPreferences
import io.parking.core.data.user.SmsPreferences.DISABLED
import io.parking.core.data.user.SmsPreferences.ENABLED
import io.parking.core.data.user.SmsPreferences.NEVER_SET
import io.parking.core.data.user.UserSettings
import io.parking.core.data.waitOnMain
import io.parking.core.settings.AppSettingsRepository
import io.parking.core.settings.RemoteAppSettingsProvider
import io.parking.core.ui.appreview.AppReviewPreferences
import io.parking.core.ui.appreview.AppReviewTrigger
import io.parking.core.ui.smssettings.SmsSettingsViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SmsPromptTest {
    private val stack = DataStack()

    @Before
    fun signIn() { stack.signUp() }

    @After
    fun close() = stack.close()

    /** What the app shows after session 42 is bought in a zone with or without SMS, as the app joins the rules. */
    private fun afterPurchase(zoneSms: Boolean): DisplayState {
        // Stored in seconds. Asked just now, so no review is due and only the SMS rule decides.
        val reviewPrefs = AppReviewPreferences(stack.preferences).apply { lastInstantAsked = System.currentTimeMillis() / 1000 }  // no review due
        val review = AppReviewTrigger(reviewPrefs, stack.sessionRepository, stack.userRepository,
            AppSettingsRepository(AppSchedulerPool(), RemoteAppSettingsProvider(FirebaseRemoteConfig.getInstance())))
        val display = DisplayStateViewModel(SmsSettingsViewModel(stack.userRepository), review)
        // LiveData computes its value only while observed, so an empty observer keeps the state
        // updating.
        display.state.observeForever { }
        display.setSmsDismissed(zoneSms)   // ConfirmPaymentController passes the zone's SMS flag here
        // the review rule answers only once it knows the user, so the purchase is told again until it does
        waitOnMain { display.state.value != null || false.also { display.setSessionId(42) } }
        return display.state.value!!
    }

    /** The signed-in user as the app stores it, with these SMS preferences (the app's JSON can't send NEVER_SET). */
    private fun settings(receipts: SmsPreferences, reminders: SmsPreferences) = offMain {
        // Room refuses queries on the main thread, hence offMain.
        stack.db.userDao().run { insert(getUser()!!.copy(userSettings = UserSettings(receipts, reminders), updated = System.currentTimeMillis())) }
    }

    @Test
    fun smsSettingsAreOfferedInAnSmsZoneWhileEitherPreferenceWasNeverSet() {
        assertEquals(DisplaySmsPreferences(42), afterPurchase(zoneSms = true))   // a new user has set neither
        assertEquals(DisplayNothing(), afterPurchase(zoneSms = false))
        settings(ENABLED, NEVER_SET)
        // Reminders were never set, so the prompt is still offered.
        assertEquals(DisplaySmsPreferences(42), afterPurchase(zoneSms = true))
        settings(DISABLED, ENABLED)
        // With both preferences set, nothing is shown, even in an SMS zone.
        assertEquals(DisplayNothing(), afterPurchase(zoneSms = true))
    }
}
