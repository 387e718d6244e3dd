package io.parking.core.ui.appreview

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.parking.core.data.AppSchedulerPool
import io.parking.core.data.DataStack
import io.parking.core.data.auth.signUp
import io.parking.core.data.waitOnMain
import io.parking.core.settings.AppSettingsRepository
import io.parking.core.settings.RemoteAppSettingsProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.OffsetDateTime

/** The review prompt comes on the fifth session, once two days have passed since the last one. */
@RunWith(RobolectricTestRunner::class)
class AppReviewTriggerTest {
    private val stack = DataStack()

    @After
    fun close() = stack.close()

    /** What the trigger says after each of five sessions, the last prompt [daysAgo] days back. */
    private fun fiveSessions(daysAgo: Long): List<String> {
        val preferences = AppReviewPreferences(stack.preferences)
        // The count and last-prompt time are reset on each call, so two runs in one test don't
        // share a count.
        preferences.sessionCount = 0
        preferences.lastInstantAsked = OffsetDateTime.now().minusDays(daysAgo).toEpochSecond()
        val trigger = AppReviewTrigger(preferences, stack.sessionRepository, stack.userRepository,
                AppSettingsRepository(AppSchedulerPool(), RemoteAppSettingsProvider(FirebaseRemoteConfig.getInstance())))
        val seen = mutableListOf<String>()
        // Only the state class names are kept, so the assertions compare the kind of answer per
        // session.
        trigger.state.observeForever { seen += it.javaClass.simpleName }
        // the user and the settings load first
        val loaded = System.currentTimeMillis() + 2_000
        waitOnMain { System.currentTimeMillis() > loaded }
        seen.clear()
        repeat(5) { trigger.trigger() }
        return seen
    }

    @Test
    fun promptsOnTheFifthSessionOnlyAfterTwoDays() {
        stack.signUp()

        assertEquals(listOf("DoNotReview", "DoNotReview", "DoNotReview", "DoNotReview", "YesReview"), fiveSessions(daysAgo = 3))
        // With the last prompt one day back, even the fifth session doesn't prompt.
        assertEquals(List(5) { "DoNotReview" }, fiveSessions(daysAgo = 1))
    }
}
