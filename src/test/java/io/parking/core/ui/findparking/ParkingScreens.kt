package io.parking.core.ui.findparking

import android.app.Activity
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import io.parking.core.data.DataStack
import io.parking.core.data.awaitResult
import io.parking.core.data.session.Session
import io.parking.core.data.payments.cards.Card
import io.parking.core.data.vehicle.Vehicle
import org.robolectric.Shadows.shadowOf
import io.parking.core.data.session.quote
import io.parking.core.data.session.card
import io.parking.core.data.session.vehicle
import java.time.Duration
import io.parking.core.ui.openTabs

/** Puts the device at [lat],[lng] (by the seed zones unless told otherwise), as its GPS would report it. */
fun DataStack.locate(lat: Double = 40.1271, lng: Double = -75.2431) {
    val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    // The provider is enabled before the fix is simulated, and the fix is stamped with the current
    // time.
    shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
        latitude = lat; longitude = lng; time = System.currentTimeMillis()
    })
}

/** Puts the device by the seed zones and starts the app to its tabs, as [openTabs] does. */
fun DataStack.openTabsLocated(): Activity {
    locate()
    return openTabs()
}

/** The texts shown inside this view, in layout order. */
fun View.texts(): List<String> = when {
    // A view that is not shown contributes nothing, and neither do its children. Blank texts are
    // dropped.
    !isShown -> emptyList()
    this is TextView -> listOfNotNull(text.toString().takeIf { it.isNotBlank() })
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}

/** Starts a [minutes]-long session of [vehicle] in zone 1001, paid by [card], through the data layer. */
fun DataStack.startSession(vehicle: Vehicle, card: Card, minutes: Long = 60): Session {
    val quote = quote(minutes, vehicle = vehicle)
    // The coordinates are the same as locate()'s defaults, passed longitude first. The card type
    // is lowercased.
    return sessionRepository.startSession(quote.id, card.type.toLowerCase(), card.id, -75.2431, 40.1271).awaitResult().data!!
}

/** Parks car ABC123 in zone 1001 with a card two hours ago (now ended) and again now: the active tab shows the running session and a quick-park card. */
fun DataStack.parkedAgain() {
    val car = vehicle("ABC123")
    val card = card()
    // The server clock goes back two hours for the first session, then forward again. The first
    // 60-minute session therefore ended an hour ago.
    server.advanceClock(Duration.ofHours(-2))
    startSession(car, card)
    server.advanceClock(Duration.ofHours(2))
    startSession(car, card)
}
