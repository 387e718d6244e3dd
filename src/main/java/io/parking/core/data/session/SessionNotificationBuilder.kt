/*
 * Builds notifications that open a given activity when tapped, and registers the notification
 * channel they post to on API 26 and later. SessionAlarmManager uses createChannel to get the
 * channel id for its alarm extras, and SessionNotificationReceiver uses build when an alarm fires.
 */
package io.parking.core.data.session

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color

import androidx.core.app.NotificationCompat

import com.passportparking.mobile.goparkcity.R

/**
 * Helpers for creating notifications.
 */
object SessionNotificationBuilder {

    /**
     * Every call uses request code 0 with FLAG_UPDATE_CURRENT, so notifications built for the same
     * activity class share one PendingIntent.
     */
    fun build(
        context: Context,
        channelId: String,
        clazz: Class<*>,
        title: String,
        text: String,
        header: String,
        ongoing: Boolean = false
    ): Notification {

        //Create an Intent for the Activity you want to start.
        val resultIntent: Intent = Intent(context, clazz)

        //Create the PendingIntent
        val resultPendingIntent = PendingIntent.getActivity(
            context,
            0,
            resultIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        //Build the notification
        val notificationBuilder = NotificationCompat.Builder(context, channelId).also {
            it.setContentIntent(resultPendingIntent)
            it.setContentTitle(title)
            it.setContentText(text)
            it.setSmallIcon(R.drawable.ic_status_bar_icon)
            it.setSubText(header)
            it.setOngoing(ongoing == true)
            // Auto-cancel removes the notification once the user taps it.
            it.setAutoCancel(true)
        }

        return notificationBuilder.build()
    }

    /**
     * NotificationChannel exists only from API 26, so callers must guard the call; the id is
     * returned so the caller can pass it straight to build.
     */
    fun createChannel(context: Context, id: String, name: String): String {

        val notificationChannel = NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT)
        notificationChannel.lightColor = Color.BLUE
        notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(notificationChannel)

        return id
    }
}
