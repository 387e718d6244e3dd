/*
 * Keeps a foreground notification counting down the user's earliest-expiring parking session.
 * onStartCommand wires the service to the repository's session LiveData through observe and to
 * authorization events. Each emitted session resets the timer and forces the service into the
 * foreground. displayNotificationForSession then loads app settings and starts a once-per-second
 * interval that rewrites the notification and refreshes the alarm threshold. A null session calls
 * stop, and a countdown reaching zero re-observes so a newer session can take over; started and
 * timerDisposable carry state between these callbacks.
 */
package io.parking.core.data.session

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.Observer
import com.passportparking.mobile.goparkcity.R
import dagger.android.AndroidInjection
import io.parking.core.data.Resource
import io.parking.core.data.SchedulerPool
import io.parking.core.data.api.AuthorizationEventProvider
import io.parking.core.data.reObserve
import io.parking.core.settings.AppSettings
import io.parking.core.settings.AppSettingsRepository
import io.parking.core.ui.activities.main.MainActivity
import io.parking.core.ui.addDisposable
import io.parking.core.ui.animation.formatTime
import io.parking.core.ui.getDestructuredDurationString
import io.parking.core.utils.NtpTimeProvider
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import logging.core.Logger
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * A service that notifies the user of an ongoing active session, with a continuous countdown timer.
 *
 * The service goes to the foreground when the observer registered on
 * [SessionRepository.getSessionExpiringFirst] receives a session.
 *
 * The service leaves the foreground when the observable from [SessionRepository.getSessionExpiringFirst]
 * returns null -- i.e. when the user has NO ACTIVE SESSION.
 */
class ActiveSessionNotificationService : LifecycleService() {

    @Inject
    lateinit var sessionRepository: SessionRepository
    @Inject lateinit var appSettingsRepository: AppSettingsRepository
    @Inject
    lateinit var authorizationEventProvider: AuthorizationEventProvider
    @Inject
    lateinit var schedulers: SchedulerPool

    /**
     * Built once in onCreate and handed to every observe call, so onCreate must run before
     * onStartCommand.
     */
    private lateinit var activeSessionObserver: Observer<Session?>
    private lateinit var notificationManager: NotificationManager
    /**
     * Used for every notification built here; below API 26 it is an empty string because channels
     * are only created from 26 on.
     */
    private lateinit var persistentChannelId: String
    private lateinit var warningChannelId: String

    /**
     * Set after the first full startForeground in displayNotificationForSession and cleared only
     * by stop, so later sessions skip that initial call.
     */
    private var started: Boolean = false
    /**
     * Cleared rather than disposed on each new session and in stop so it can keep accepting
     * timers; it is disposed only in onDestroy.
     */
    private var timerDisposable = CompositeDisposable()

    private var authEventDisposable: Disposable? = null

    /**
     * subText becomes the header and isUpdate becomes the ongoing flag; only
     * updatePersistentNotification passes true.
     */
    private fun buildActiveSessionNotification(
        channelId: String,
        title: String,
        text: String,
        subText: String,
        isUpdate: Boolean = false
    ): Notification {
        return SessionNotificationBuilder.build(
            context = this,
            channelId = channelId,
            clazz = MainActivity::class.java,
            header = subText,
            title = title,
            text = text,
            ongoing = isUpdate
        )
    }

    /**
     * Called with a non-null session after the observer has already cleared old timers and shown a
     * blank foreground notification.
     */
    private fun displayNotificationForSession(session: Session) {
        // When already started, the blank notification from the observer stays until the
        // interval's first tick, which fires immediately because the initial delay is 0.
        if (!started) {
            Logger.log("${ActiveSessionNotificationService::class.java.name} Starting foreground service")

            startForeground(
                PERSISTENT_NOTIFICATION_ID, buildActiveSessionNotification(
                    channelId = persistentChannelId,
                    title = "${
                    NtpTimeProvider.now().getDestructuredDurationString(
                        this,
                        session.endTime
                    )
                    } ${formatTime(session.endTime, this)}",
                    text = resources.getString(R.string.session_notification_parked_in, session.zone.number),
                    subText = resources.getString(R.string.session_notification_subtext_active).toUpperCase()
                )
            )
            started = true
        }
        // The observation is tied to this service's lifecycle, and a new observer is registered on
        // every call.
        appSettingsRepository.loadAppSettings().observe(this, object :Observer<Resource<AppSettings>>{
            override fun onChanged(settings: Resource<AppSettings>?) {
                // A Resource without data starts no timer; each emission that has data adds
                // another interval to timerDisposable.
                settings?.data?.run {
                    // Ticks at 0s, 1s, 2s and so on, each time recomputing timeRemaining; the
                    // first value of 0 or less ends the stream through takeWhile, which fires the
                    // completion callback instead of onNext.
                    timerDisposable.addDisposable(
                        Observable.interval(0, 1, TimeUnit.SECONDS)
                            // Generate a continuous "Time Remaining" value
                            .map {
                                session.timeRemaining()
                            }
                            .takeWhile { it > 0 }
                            .subscribeOn(schedulers.computation)
                            .doOnSubscribe {
                                Logger.log("${this@ActiveSessionNotificationService.javaClass.name} Starting notification countdown")
                            }
                            .doOnDispose {
                                Logger.log("${this@ActiveSessionNotificationService.javaClass.name} Disposing of current timer")
                            }
                            .observeOn(schedulers.mainThread)
                            .subscribe(
                                {
                                    // Runs on the main thread because of observeOn; notify reuses
                                    // the foreground id, so the countdown text replaces the shown
                                    // notification each second.
                                    updatePersistentNotification(session)
                                    SessionAlarmManager.apply {
                                        // update the alarm threshold with the newest Settings value
                                        setThreshold(this@run.sessionExpiryWarningThresholdMinutes)
                                    }
                                },
                                { e ->
                                    Logger.log("${this@ActiveSessionNotificationService.javaClass.name} Error: $e")
                                    (e as java.lang.Throwable).printStackTrace()
                                },
                                {
                                    // Passes false, unlike onStartCommand which passes true.
                                    Logger.log("${this@ActiveSessionNotificationService.javaClass.name} Session isExpired. Notifying user and re-observing...")
                                    // keep observing so that the persistent notification can surface a new session
                                    observe(false)
                                }
                            )
                    )
                }
            }
        })
    }


    /**
     * The foreground call comes before the null check, so even a null emission briefly puts the
     * service in the foreground before stop removes it.
     */
    private fun getActiveSessionObserver(): Observer<Session?> {
        return object : Observer<Session?> {
            override fun onChanged(session: Session?) {
                // Disposes the previous session's countdown so only the newest session's timer
                // updates the notification.
                timerDisposable.clear()
                startForeground(
                    PERSISTENT_NOTIFICATION_ID,
                    buildActiveSessionNotification(persistentChannelId, "", "", "")
                )
                // A null session, meaning no active session, falls through to stop.
                session?.let {
                    Logger.log("${this@ActiveSessionNotificationService.javaClass.name} Got a result: $it")
                    displayNotificationForSession(it)
                } ?: stop()
            }
        }
    }

    /**
     * Resetting started makes the next session redo the full startForeground; the notification is
     * removed but the service itself keeps running because stopSelf is not called.
     */
    private fun stop() {
        Logger.log("${ActiveSessionNotificationService::class.java.name} Stopping foreground service")
        started = false
        timerDisposable.clear()
        stopForeground(true)
    }

    /**
     * Posting with PERSISTENT_NOTIFICATION_ID replaces the notification that startForeground
     * showed instead of adding a second one.
     */
    internal fun updatePersistentNotification(session: Session) {
        this.notificationManager.notify(
            PERSISTENT_NOTIFICATION_ID,
            buildActiveSessionNotification(
                channelId = persistentChannelId,
                title = "${
                NtpTimeProvider.now().getDestructuredDurationString(this, session.endTime)
                } ${formatTime(session.endTime, this)}",
                text = resources.getString(R.string.session_notification_parked_in, session.zone.number),
                subText = resources.getString(R.string.session_notification_subtext_active).toUpperCase(),
                isUpdate = true
            )
        )
    }

    /**
     * includeExpired is forwarded unchanged to getSessionExpiringFirst; activeSessionObserver must
     * already be built.
     */
    fun observe(includeExpired:Boolean){
        Logger.log("${ActiveSessionNotificationService::class.java.name} Observing active sessions")
        sessionRepository.getSessionExpiringFirst(includeExpired).reObserve(
            this,
            activeSessionObserver
        )
    }

    override fun onCreate() {
        super.onCreate()
        Logger.log("${ActiveSessionNotificationService::class.java.name} Service created")
        // Fills the injected fields, so nothing that uses the repositories may run before this
        // line.
        AndroidInjection.inject(this)
        notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        activeSessionObserver = getActiveSessionObserver()

        // Notification channels exist only from API 26, so older versions get an empty id.
        persistentChannelId = if (Build.VERSION.SDK_INT >= 26) {
            SessionNotificationBuilder.createChannel(
                this, "active_session_persistence", "Active session progress"
            )
        } else {
            ""
        }

        warningChannelId = if (Build.VERSION.SDK_INT >= 26) {
            SessionNotificationBuilder.createChannel(
                this, "active_session_warning", "Active session warnings")
        } else {
            ""
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes the authorization subscription made in onStartCommand.
        authEventDisposable?.dispose()
        // After dispose, the composite also disposes anything added later, so no timer outlives
        // the service.
        timerDisposable.dispose()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Logger.log("${ActiveSessionNotificationService::class.java.name} Service started")
        // when this service is started, observe expired sessions as well
        observe(true)
        // An UNAUTHORIZED event removes the notification and ends the service; other events are
        // ignored.
        authEventDisposable = authorizationEventProvider.toFlowable()
            .subscribe({ event ->
                if (event == AuthorizationEventProvider.Event.UNAUTHORIZED) {
                    stopForeground(true)
                    stopSelf()
                }
            })
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        Logger.log("${ActiveSessionNotificationService::class.java.name} Task removed. Stopping...")
        // This leaves the foreground and stops the countdown, but the LiveData observers remain
        // registered.
        stop()
    }

    companion object {
        /**
         * Shared by startForeground and notify so every update targets the same notification.
         */
        const val PERSISTENT_NOTIFICATION_ID = 28202
    }
}
