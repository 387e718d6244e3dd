/*
 * Turns each session alarm broadcast into a posted notification. The four string extras written by
 * SessionAlarmManager become the channel, title, text and subtext of a notification that opens
 * MainActivity.
 */
package io.parking.core.data.session

import android.app.Notification
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationManagerCompat

import io.parking.core.ui.activities.main.MainActivity
import io.parking.core.utils.ifNotNull

/**
 * Receives the session alarm broadcasts and creates and shows a notification from the intent params
 */
class SessionNotificationReceiver : BroadcastReceiver() {
    /**
     * Extra keys shared with SessionAlarmManager; both sides must use the same values.
     */
    companion object {
        const val CHANNEL_ID_KEY = "WARNING_ID"
        const val TITLE_KEY = "TITLE"
        const val TEXT_KEY = "TEXT"
        const val HEADER_KEY = "HEADER"
    }

    override fun onReceive(context: Context?, intent: Intent?) {

        // The block takes the four extras as non-null strings, as build requires; an empty channel
        // id, as set below API 26, is still a non-null value.
        ifNotNull(
            intent?.getStringExtra(CHANNEL_ID_KEY),
            intent?.getStringExtra(TITLE_KEY), //sets the title and text
            intent?.getStringExtra(TEXT_KEY),
            intent?.getStringExtra(HEADER_KEY) //sets the header
        ){ channelId, title, text, header ->
            val notification: Notification = SessionNotificationBuilder.build(
                context!!,
                channelId,
                MainActivity::class.java,
                title,
                text,
                header,
                ongoing = false
            )

            // A fixed ID means each new alarm notification replaces any one still shown.
            val notificationId = 0
            NotificationManagerCompat.from(context).notify(notificationId, notification)
        }
    }
}
