package io.parking.core.data.session

import io.parking.core.data.DataStack
import io.parking.core.data.awaitResult
import io.parking.core.data.payments.cards.Card
import io.parking.core.data.quote.Quote
import io.parking.core.data.rate.Rate
import io.parking.core.data.vehicle.Vehicle
import java.time.Year

/** A vehicle of the signed-in user, added through the app's repository. */
fun DataStack.vehicle(lpn: String = "ABC123"): Vehicle = vehicleRepository.addNew("US-NC", lpn, null).awaitResult().data!!

/** A visa card of the signed-in user, added through the app's PCI call. */
fun DataStack.card(number: String = "4111111111111111"): Card =
    cardRepository.addNew(number, 123, 12, Year.now().value + 2, "27601", null).awaitResult().data!!

/** A quote for [minutes] in [zone] for [vehicle], asked for from the rate the server gives now, as the app does. */
fun DataStack.quote(minutes: Long, zone: Long = 1001, vehicle: Vehicle = vehicle()): Quote {
    // Only a vehicle-type rate is asked for, so the zone must price vehicles. The default
    // vehicle() runs, adding a new vehicle, on each call that omits vehicle.
    val rate = rateRepository.getRateForZone(zone, Rate.Type.VEHICLE, vehicle.id).awaitResult().data!!
    return quoteRepository.requestQuote(rate.createdAt, minutes, zone, vehicle.id, null).awaitResult().data!!
}
