/*
 * Shows an active parking session as a card with its zone, end time, a space or vehicle phrase and
 * a live countdown. The caller sets the session, click subject, clock ticks and location phrase,
 * and then calls bind. Bind does nothing unless both the session and the click subject are set.
 * Each clock tick is handled by ClockTickConsumer, which stores the remaining seconds in the
 * session's time zone and redraws the timer. updateTimerView switches the card between a running
 * accent style and an expired full-colour style, and restyles only when that state changes. Taps
 * on the card and on Add Time are emitted as SessionEvents with the session id on the shared
 * subject.
 */
package io.parking.core.ui.widgets.active_session

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.passportparking.mobile.goparkcity.R
import io.parking.core.ViewIds
import io.parking.core.data.session.Session
import io.parking.core.ui.animation.formatTime
import io.parking.core.ui.getDestructuredDurationString
import io.parking.core.ui.activesession.ActiveSessionsFragment.SessionEvent
import io.parking.core.ui.activesession.ActiveSessionsFragment.SessionEvent.SessionEventType
import io.parking.core.utils.NtpTimeProvider
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.temporal.ChronoUnit

/**
 * Custom view to show a Card reflecting an active session, primary attributes being space / vehicle and timer
 */
class ActiveSession : RelativeLayout {
    private var session: Session? = null
    private var clickSubject: PublishSubject<SessionEvent>? = null
    private var clockTicks: Observable<OffsetDateTime>? = null
    private var tickSubscription: Disposable? = null
    /**
     * Holds the colour view's layout params from before it is stretched for an expired session, so
     * they can be put back if time becomes positive again.
     */
    private var colorViewLayoutParams: ViewGroup.LayoutParams? = null
    /**
     * Written on every tick and read both by updateTimerView and by the Add Time listener. It
     * starts at 0, so Add Time taps are ignored until a tick reports time left.
     */
    private var remainingSeconds = 0L
    private var locationPhrase: String? = null

    private val secondsPerMinute = 60

    /**
     * The last style applied. Black matches neither branch of updateTimerView, so the first tick
     * always applies one.
     */
    private var backgroundColorRes: Int = android.R.color.black

    constructor(context: Context) : super(context) {
        View.inflate(context, R.layout.view_active_session, this)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        View.inflate(context, R.layout.view_active_session, this)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        View.inflate(context, R.layout.view_active_session, this)
    }

    fun setClickSubject(clicks: PublishSubject<SessionEvent>) {
        clickSubject = clicks
    }

    fun setClockTicks(ticks: Observable<OffsetDateTime>) {
        clockTicks = ticks
    }

    fun setLocationPhrase(locationPhrase: String) {
        this.locationPhrase = locationPhrase
    }

    fun setSession(session: Session) {
        this.session = session
    }

    fun bind() {
        session?.let { session ->
            clickSubject?.let { subject ->
                bindSession(session, subject)
                // Each tick recomputes the remaining seconds and redraws the timer; the
                // subscription from the previous bind is disposed first.
                tickSubscription?.dispose()
                // If clockTicks was never set, this stores null and the timer text is never filled
                // in.
                tickSubscription = clockTicks?.subscribe(ClockTickConsumer(session, this))
            }
        }
    }

    private fun bindSession(session: Session, clickSubject: PublishSubject<SessionEvent>) {
        // The end time is shown in the session zone's own time zone, not the device's.
        findViewById<TextView>(ViewIds.endTime).text =
            formatTime(session.endTime, context, ZoneId.of(session.zone.timeZone))
        findViewById<TextView>(ViewIds.zone).text = resources.getString(R.string.card_zone_label, locationPhrase, session.zone.number)
        findViewById<TextView>(ViewIds.endTime).setTextColor(ContextCompat.getColor(context, R.color.white))
        findViewById<TextView>(ViewIds.timerCaption).setTextColor(ContextCompat.getColor(context, R.color.white))

        // Priority is space number, then vehicle nickname, then licence plate. A session with
        // space 12 and a nicknamed vehicle shows "Space 12".
        var phrase: String? = null
        if (session.space?.number != null) {
            phrase = "Space ${session.space?.number}"
        } else if (session.vehicle?.nickname != null) {
            phrase = session.vehicle?.nickname
        } else if (session.vehicle != null) {
            phrase = session.vehicle?.licensePlateNumber
        }

        // When no phrase is found, the spaceVehicle text is left as it was.
        if (!phrase.isNullOrEmpty()) {
            findViewById<TextView>(ViewIds.spaceVehicle).text = resources.getString(R.string.active_session_space_vehicle, phrase)
        }

        findViewById<CardView>(ViewIds.backgroundCard).setOnClickListener(SessionDetailClickListener(clickSubject, session))

        // Set the opacity for the Add Time CTA
        findViewById<TextView>(ViewIds.addTime).background?.alpha = (255 * 0.85).toInt()

        findViewById<TextView>(ViewIds.addTime).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Taps on an expired session emit nothing.
                if (remainingSeconds > 0) {
                    clickSubject.onNext(SessionEvent(SessionEventType.ADD_TIME, session.id))
                }
            }
        })
    }

    private class SessionDetailClickListener(private val clickSubject: PublishSubject<SessionEvent>, private val session: Session) : OnClickListener {
        override fun onClick(v: View) {
            clickSubject.onNext(SessionEvent(SessionEventType.SESSION_DETAIL_REQ, session.id))
        }
    }

    /**
     * Rebuilds only on a transition between expired (remainingSeconds <= 0) and running, but sets
     * the caption text on every tick.
     */
    private fun updateTimerView(endTime: OffsetDateTime) {
        if (remainingSeconds <= 0) {
            if (backgroundColorRes != R.color.onPrimaryVariant) {
                findViewById<View>(ViewIds.colorView).setBackgroundColor(ContextCompat.getColor(context, R.color.onPrimaryVariant))
                // Saved only once, so a later restore always uses the params from before the first
                // expansion.
                if (colorViewLayoutParams == null) {
                    colorViewLayoutParams = findViewById<View>(ViewIds.colorView).layoutParams
                }
                findViewById<View>(ViewIds.colorView).layoutParams = ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )

                findViewById<TextView>(ViewIds.addTime).visibility = View.GONE
                backgroundColorRes = R.color.onPrimaryVariant
            }
        } else {
            if (backgroundColorRes != R.color.accent) {
                findViewById<View>(ViewIds.colorView).setBackgroundColor(ContextCompat.getColor(context, R.color.accent))
                // If the view was never expanded, nothing was saved and the existing params stay
                // in place.
                colorViewLayoutParams?.let { findViewById<View>(ViewIds.colorView).layoutParams = it }
                findViewById<TextView>(ViewIds.addTime).visibility = View.VISIBLE
                findViewById<TextView>(ViewIds.addTime).setBackgroundColor(ContextCompat.getColor(context, R.color.accent))

                // Set the opacity for the Add Time CTA
                findViewById<TextView>(ViewIds.addTime).background?.alpha = (255 * 0.85).toInt()
                backgroundColorRes = R.color.accent
            }
        }
        findViewById<TextView>(ViewIds.timerCaption).text = formatRemaining(remainingSeconds, endTime)
        findViewById<TextView>(ViewIds.timerCaption).invalidate()
        findViewById<CardView>(ViewIds.backgroundCard).invalidate()
        findViewById<TextView>(ViewIds.addTime).invalidate()
    }

    private class ClockTickConsumer(private val session: Session, private val activeSession: ActiveSession) : Consumer<OffsetDateTime> {
        override fun accept(now: OffsetDateTime) {
            // A zero or negative result marks the session as expired for both the styling and the
            // Add Time guard.
            activeSession.remainingSeconds = activeSession.secondsBetween(session.endTime, session.zone.timeZone, now)
            activeSession.updateTimerView(session.endTime)
        }
    }

    /**
     * Running time is formatted from NtpTimeProvider.now() to the end time, not from the tick's
     * time. Expired time uses integer minutes: -125 s gives 125 / 60 = 2, and -59 s gives 0
     * minutes ago.
     */
    fun formatRemaining(remainingSeconds: Long, endTime: OffsetDateTime): String {
        return if (remainingSeconds > 0) {
            NtpTimeProvider.now().getDestructuredDurationString(context, endTime)
        } else {
            val minutesPast = ((remainingSeconds * -1) / secondsPerMinute)
            // Set the time since expiration, up to the current time
            val minuteStr = resources.getQuantityString(R.plurals.minuteStr, minutesPast.toInt())
            resources.getString(R.string.session_ended_mins_ago, minutesPast, minuteStr)
        }
    }

    /**
     * Both instants are moved into the same zone, so the result is their plain difference. It is
     * positive while the end is in the future: an end of 10:00:00 and now of 09:58:30 give 90.
     */
    fun secondsBetween(endTime: OffsetDateTime, timeZone: String, now: OffsetDateTime): Long {
        val end = endTime.atZoneSameInstant(ZoneId.of(timeZone))
        val currentTime = now.atZoneSameInstant(ZoneId.of(timeZone))
        return ChronoUnit.SECONDS.between(currentTime, end)
    }
}
