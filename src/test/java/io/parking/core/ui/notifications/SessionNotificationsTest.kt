/*
 * Checks the session notifications under Robolectric: the persistent countdown posted by
 * ActiveSessionNotificationService, and the warning and expiry notifications posted when alarms
 * fire. openParked starts a session 20 minutes back and opens the tabs. The first test finds the
 * service intent the tabs started and runs that service by hand. The second adds an hour, reads
 * the alarms AlarmManager holds and fires each one.
 */
package io.parking.core.ui.notifications

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import io.parking.core.R
import io.parking.core.data.DataStack
import io.parking.core.data.awaitResult
import io.parking.core.data.session.ActiveSessionNotificationService
import io.parking.core.data.session.SessionAlarmManager
import io.parking.core.ui.addtime.addOneHour
import io.parking.core.ui.animation.formatTime
import io.parking.core.ui.detailpicker.openParked
import io.parking.core.ui.settle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The running countdown notification of an active session, and the warning and expiry alarms. */
@RunWith(RobolectricTestRunner::class)
class SessionNotificationsTest {
    private val stack = DataStack()
    private val app = stack.app
    private val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    @After
    fun close() {
        SessionAlarmManager.warningThreshold = null   // the service sets it from the app settings
        stack.close()
    }

    /**
     * Titles are read back from the notification's extras.
     */
    private fun Notification.title() = extras.getCharSequence(Notification.EXTRA_TITLE).toString()

    @Test
    fun serviceTheTabsStartShowsTheRunningCountdown() {
        val (_, session) = stack.openParked()
        // Drains the started-service queue up to the notification service's intent. first throws
        // if the tabs never started it.
        val started = generateSequence { shadowOf(app).nextStartedService }
            .first { it.component?.className == ActiveSessionNotificationService::class.java.name }
        // Robolectric does not run started services by itself, so the service is built from that
        // intent and its start command run with flags 0 and start id 1.
        Robolectric.buildService(ActiveSessionNotificationService::class.java, started).create().startCommand(0, 1)
        settle()
        val shown = notifications.getNotification(ActiveSessionNotificationService.PERSISTENT_NOTIFICATION_ID)
        assertEquals("active_session_persistence", shown.channelId)
        // The title must end with the session's end time as formatTime prints it.
        assertTrue(shown.title(), shown.title().endsWith(formatTime(session.endTime, app)))
        assertEquals(app.getString(R.string.session_notification_parked_in, "1001"), shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
    }

    @Test
    fun payingForMoreTimeSchedulesTheWarningAndTheExpiryWhichPostTheirNotifications() {
        stack.openParked().first.addOneHour()
        val end = stack.sessionRepository.getActiveSessionsAsLiveData().awaitResult().data!!.single().endTime
        // Sorting by trigger time puts the warning first and the expiry second, matching the title
        // list below.
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms.sortedBy { it.triggerAtMs }
        // The warning is due 10 minutes before the end and the expiry at the end, both in epoch
        // milliseconds built from whole seconds.
        assertEquals(listOf(end.minusMinutes(10), end).map { it.toEpochSecond() * 1000 }, alarms.map { it.triggerAtMs })
        listOf(R.string.session_notification_title_warning, R.string.session_notification_title_expired).zip(alarms) { title, alarm ->
            alarm.operation!!.send()
            settle()
            val shown = notifications.getNotification(0)
            assertEquals("active_session_warning", shown.channelId)
            assertEquals(app.getString(title, formatTime(end, app)), shown.title())
        }
    }

}
