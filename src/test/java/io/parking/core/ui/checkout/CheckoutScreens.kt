package io.parking.core.ui.checkout

import android.app.Activity
import android.content.Intent
import androidx.core.os.bundleOf
import io.parking.core.data.quote.Quote
import io.parking.core.ui.activities.controller.ControllerActivity
import io.parking.core.ui.follow

/** Opens the confirm-and-pay screen for [quote] as the active tab's quick park does (ControllerActivity with its keys). */
fun Activity.confirmPayment(quote: Quote, zoneSms: Boolean = false): Activity {
    // The zone number is the quote's zone id as text; the other fields are fixed values the tests
    // look for on the confirm screen.
    startActivity(Intent(this, ControllerActivity::class.java)
        .putExtra("CONTROLLER_KEY", ControllerActivity.Companion.ControllerInstanceKey.CONFIRM_PAYMENT_CONTROLLER)
        .putExtra("QUICK_PARK_BUNDLE_KEY", bundleOf("QUOTE_ID" to quote.id, "ZONE_NUMBER" to quote.zoneId.toString(),
            "ZONE_NAME" to "Main & First", "SPACE_OR_LPN" to "ABC123", "ZONE_SMS_ENABLED" to zoneSms)))
    return follow()
}
