/*
 * Schedules and cancels two alarms per parking session, an early warning and an expiry alert. Each
 * alarm is delivered as a broadcast to SessionNotificationReceiver, with the notification text
 * already resolved into extras. Both public methods rebuild the same two PendingIntents from the
 * session, so a cancel matches whatever alarm an earlier call set. The warning time depends on
 * warningThreshold, which setThreshold writes and every later scheduling call reads. A null
 * context makes either method do nothing.
 */
package io.parking.core.data.session

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

import com.passportparking.mobile.goparkcity.R

import io.parking.core.ui.animation.formatTime
import io.parking.core.utils.NtpTimeProvider

import java.util.Locale

object SessionAlarmManager {

    /**
     * Warning lead time in minutes, used while warningThreshold is null.
     */
    private val defaultThreshold = 10L
    /**
     * Minutes before endTime at which the warning fires; it is shared by every session, so a new
     * value only affects alarms scheduled after it is set.
     */
    var warningThreshold: Long? = null
    fun setThreshold(threshold: Long) {
        warningThreshold = threshold
    }

    /**
     * The end time is formatted into the title and the zone number into the text, so the extras
     * reflect the session as it was when the alarm was set.
     */
    private fun buildSessionExpirationWarningIntent(session: Session, context: Context, channelId: String): Intent {

        val intent = Intent(context, SessionNotificationReceiver::class.java).apply {
            putExtra(SessionNotificationReceiver.CHANNEL_ID_KEY, channelId)
            putExtra(
                SessionNotificationReceiver.TITLE_KEY,
                context.getString(R.string.session_notification_title_warning, formatTime(session.endTime, context))
            )
            putExtra(
                SessionNotificationReceiver.TEXT_KEY, context.getString(
                    R.string.session_notification_parked_in,
                    session.zone.number
                )
            )
            putExtra(
                SessionNotificationReceiver.HEADER_KEY,
                context.getString(R.string.session_notification_subtext_warning).uppercase(Locale.getDefault())
            )
        }

        return intent
    }

    /**
     * Same shape as the warning intent but with the expired title and header strings; only the
     * extras differ, and both target the same receiver class.
     */
    private fun buildSessionExpiredIntent(session: Session, context: Context, channelId: String): Intent {

        val intent = Intent(context, SessionNotificationReceiver::class.java).apply {
            putExtra(SessionNotificationReceiver.CHANNEL_ID_KEY, channelId)
            putExtra(
                SessionNotificationReceiver.TITLE_KEY,
                context.getString(R.string.session_notification_title_expired, formatTime(session.endTime, context))
            )
            putExtra(
                SessionNotificationReceiver.TEXT_KEY, context.getString(
                    R.string.session_notification_parked_in,
                    session.zone.number
                )
            )
            putExtra(
                SessionNotificationReceiver.HEADER_KEY,
                context.getString(R.string.session_notification_subtext_expired).uppercase(Locale.getDefault())
            )
        }
        return intent
    }

    /**
     * Converts endTime to epoch milliseconds at whole-second precision; this is the expiry alarm's
     * trigger time.
     */
    private fun getSessionExpirationInMillis(session: Session): Long {
        return session.endTime.toEpochSecond() * 1000
    }

    /**
     * Calculate the time of the warning piece. Use the default threshold of 10 minutes as a fallback when no threshold is set.
     * If the warning time has already passed, add 30 seconds to the current time to trigger a warning notification almost immediately
     */
    private fun getWarningTimeInMillis(session: Session): Long {
        val endTime = session.endTime.toEpochSecond() * 1000
        val currentTime = NtpTimeProvider.getNetworkTimeMillis()
        // Example: endTime 12:00:00 with no threshold set gives 11:50:00; with a threshold of 3 it
        // gives 11:57:00.
        val warningTime = endTime - ((warningThreshold ?: defaultThreshold) * 60L * 1000L)
        // If the network clock already reads 11:55:00 when the warning was due at 11:50:00, the
        // alarm is set for 11:55:30 instead of a time in the past.
        return if (currentTime >= warningTime) {
            currentTime + (30 * 1000)
        } else warningTime
    }

    /**
     * Cancels the warning and expiration alarms of the session
     */
    fun removeSessionAlarms(session: Session, context: Context?) {

        // Rebuilds the intents with the same request codes and receiver class as
        // updateSessionAlarms so AlarmManager finds the matching alarms; extras play no part in
        // that match.
        context?.let { context ->
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

            //Create the NotificationChannel, but only on API 26+
            val channelId = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channelName = "Active session warnings"
                SessionNotificationBuilder.createChannel(context, "active_session_warning", channelName)
            } else {
                ""
            }

            val warningIntent = buildSessionExpirationWarningIntent(session, context, channelId)
            // The request code is the session id for the warning and its negation for the expiry,
            // which keeps the two alarms of one session apart.
            val pendingWarningIntent = PendingIntent.getBroadcast(context, session.id.toInt(), warningIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            alarmManager.cancel(pendingWarningIntent)

            val expirationIntent = buildSessionExpiredIntent(session, context, channelId)
            val pendingExpirationIntent = PendingIntent.getBroadcast(context, session.id.toInt() * -1, expirationIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            alarmManager.cancel(pendingExpirationIntent)
        }
    }

    /**
     * Cancels any previous alarms of the session and sets the warning and expiration alarms again
     */
    fun updateSessionAlarms(session: Session, context: Context?) {

        // Cancels both alarms first, then sets them again from the current endTime, so calling
        // this again after an extension replaces the alarms rather than adding more.
        context?.let { context ->

            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

            //Create the NotificationChannel, but only on API 26+
            val channelId: String =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val channelName = "Active session warnings"
                    SessionNotificationBuilder.createChannel(context, "active_session_warning", channelName)
                } else {
                    ""
                }

            //Create the Warning Alarm
            //Create the Expiration Alarm
            val warningIntent = buildSessionExpirationWarningIntent(session, context, channelId)
            // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent, so
            // the notification shows the newly formatted end time.
            val pendingWarningIntent = PendingIntent.getBroadcast(context, session.id.toInt(), warningIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

            alarmManager.cancel(pendingWarningIntent)

            val expirationIntent = buildSessionExpiredIntent(session, context, channelId)
            val pendingExpirationIntent = PendingIntent.getBroadcast(context, session.id.toInt() * -1, expirationIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

            alarmManager.cancel(pendingExpirationIntent)

            //setExactAndAllowWhileIdle() lets the alarm fire while the device is in Doze mode

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { //marshmallow
                // RTC_WAKEUP takes wall-clock epoch milliseconds and wakes the device; the warning
                // time comes from the network clock, while the expiry time comes straight from
                // endTime.
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, getWarningTimeInMillis(session), pendingWarningIntent)
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, getSessionExpirationInMillis(session), pendingExpirationIntent)
            } else {
                // Below API 23 setExact is used, which has no idle exemption.
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, getWarningTimeInMillis(session), pendingWarningIntent)
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, getSessionExpirationInMillis(session), pendingExpirationIntent)
            }
        }
    }
}
