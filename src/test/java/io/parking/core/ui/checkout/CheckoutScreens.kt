package io.parking.core.ui.checkout

import android.app.Activity
import android.content.Intent
import androidx.core.os.bundleOf
import io.parking.core.data.DataStack
import io.parking.core.data.awaitResult
import io.parking.core.data.quote.Quote
import io.parking.core.data.rate.Rate
import io.parking.core.data.session.vehicle
import io.parking.core.ui.activities.controller.ControllerActivity
import io.parking.core.ui.follow

/** A quote for [minutes] in [zone] for the user's vehicle [lpn], as the app asks for one from the rate the server gives now. */
fun DataStack.quote(minutes: Long, zone: Long = 1001, lpn: String = "ABC123"): Quote {
    val vehicle = vehicle(lpn)
    val rate = rateRepository.getRateForZone(zone, Rate.Type.VEHICLE, vehicle.id).awaitResult().data!!
    return quoteRepository.requestQuote(rate.createdAt, minutes, zone, vehicle.id, null).awaitResult().data!!
}

/** Opens the confirm-and-pay screen for [quote] as the active tab's quick park does (ControllerActivity with its keys). */
fun Activity.confirmPayment(quote: Quote, zoneSms: Boolean = false): Activity {
    startActivity(Intent(this, ControllerActivity::class.java)
        .putExtra("CONTROLLER_KEY", ControllerActivity.Companion.ControllerInstanceKey.CONFIRM_PAYMENT_CONTROLLER)
        .putExtra("QUICK_PARK_BUNDLE_KEY", bundleOf("QUOTE_ID" to quote.id, "ZONE_NUMBER" to quote.zoneId.toString(),
            "ZONE_NAME" to "Main & First", "SPACE_OR_LPN" to "ABC123", "ZONE_SMS_ENABLED" to zoneSms)))
    return follow()
}
