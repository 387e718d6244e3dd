package io.parking.core.data.session

import io.parking.core.data.DataStack
import io.parking.core.data.awaitOnMain
import io.parking.core.data.awaitResult
import io.parking.core.data.payments.cards.Card
import io.parking.core.data.vehicle.Vehicle
import java.time.Year

/** A vehicle of the signed-in user, added through the app's repository. */
fun DataStack.vehicle(lpn: String = "ABC123"): Vehicle = vehicleRepository.addNew("US-NC", lpn, null).awaitResult().data!!

/** A visa card of the signed-in user, added through the app's PCI call. */
fun DataStack.card(number: String = "4111111111111111"): Card =
    cardRepository.addNew(number, 123, 12, Year.now().value + 2, "27601", null).awaitResult().data!!
