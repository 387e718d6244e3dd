/*
 * Creates a notification channel under Robolectric, then builds a session notification on it. The
 * test checks that the channel name is registered and that the notification's content intent is an
 * immutable PendingIntent opening the given activity.
 */
package io.parking.core.data.session

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SessionNotificationBuilderTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun notificationOpensItsActivityThroughAnImmutablePendingIntent() {
        val channel = SessionNotificationBuilder.createChannel(app, "active_session_warning", "Active session warnings")
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertEquals("Active session warnings", manager.getNotificationChannel(channel).name)

        val n = SessionNotificationBuilder.build(app, channel, Activity::class.java, "10 min left", "Parked in 1001", "ACTIVE")
        assertEquals(channel, n.channelId)
        val intent = shadowOf(n.contentIntent)
        // Robolectric's shadow exposes the PendingIntent's immutability and the intent it was made
        // from.
        assertTrue(intent.isImmutable)
        assertEquals(Activity::class.java.name, intent.savedIntent.component!!.className)
    }
}
