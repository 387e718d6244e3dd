package io.parking.core.ui.detailpicker

import android.app.Activity
import android.view.View
import io.parking.core.ViewIds
import io.parking.core.data.DataStack
import io.parking.core.data.auth.signUp
import io.parking.core.data.awaitResult
import io.parking.core.data.session.Session
import io.parking.core.data.session.card
import io.parking.core.data.session.vehicle
import io.parking.core.ui.find
import io.parking.core.ui.follow
import io.parking.core.ui.onboarding.signUpByEmail
import io.parking.core.ui.screenView
import androidx.recyclerview.widget.RecyclerView
import io.parking.core.ui.settle
import io.parking.core.ui.widgets.active_session.ActiveSession
import java.time.Duration
import io.parking.core.ui.openTabsSignedIn
import io.parking.core.data.session.quote

/**
 * Signs up, parks in zone 1001 for [minutes] from [minutesAgo] ago (a quote, then paid by card,
 * through the data layer), then starts the app as openTabs does; returns the tab pager and the session.
 */
fun DataStack.openParked(minutes: Long = 60, minutesAgo: Long = 20, email: String? = null): Pair<Activity, Session> {
    if (email == null) signUp() else signUpByEmail(email, "1234")
    val vehicle = vehicle()
    val card = card()
    // The clock goes back [minutesAgo] so the quote and session start then. It moves forward again
    // before the app starts, so with the defaults a 60-minute session begun 20 minutes ago has 40
    // minutes left.
    server.advanceClock(Duration.ofMinutes(-minutesAgo))
    val quote = quote(minutes, vehicle = vehicle)
    // The session is paid with the card's own type and id.
    val session = sessionRepository.startSession(quote.id, card.type, card.id, null, null).awaitResult().data!!
    server.advanceClock(Duration.ofMinutes(minutesAgo))
    return openTabsSignedIn() to session
}

/** Taps the active tab's session card (or its add-time button, [id]); returns the activity that shows next. */
fun Activity.openCard(id: Int = ViewIds.backgroundCard): Activity {
    find(ActiveSession::class.java)!!.findViewById<View>(id).performClick()
    settle()
    return follow()
}

/** Swipes the detail screen's tile carousel to the tile titled [title] and taps it. */
fun Activity.tapTile(title: String) {
    val list = screenView().findViewById<RecyclerView>(ViewIds.carousel)
    val items = (list.adapter as DetailPickerAdapter).items.orEmpty()
    val at = items.indexOfFirst { it.title == title }
    // A failure lists the titles the carousel does hold.
    check(at >= 0) { "no tile $title: ${items.map { it.title }}" }
    list.scrollToPosition(at)
    // Scrolling only requests a position; measuring and laying out at the current size binds the
    // holder so the lookup below isn't null.
    list.measure(View.MeasureSpec.makeMeasureSpec(list.width, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(list.height, View.MeasureSpec.EXACTLY))
    list.layout(list.left, list.top, list.right, list.bottom)
    list.findViewHolderForAdapterPosition(at)!!.itemView.performClick()
    settle()
}

