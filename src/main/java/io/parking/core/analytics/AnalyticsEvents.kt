/*
 * Extensions on AnalyticsTracker that turn parking payments and failed results into logged events,
 * each a name plus a bundle of values built with bundleOf. A first purchase and an extension share
 * the event name and the keys, and only item_category tells them apart.
 */
package io.parking.core.analytics

import androidx.core.os.bundleOf
import io.parking.core.data.Resource
import io.parking.core.data.session.Session
import io.parking.core.data.session.Transaction

fun AnalyticsTracker.parkingPurchasedEvent(session: Session) {
    logEvent(
        "ecommerce_purchase", bundleOf(
            "item_id" to session.id,
            "zone_number" to session.zone.number,
            "start_date" to session.startTime.toString(),
            "end_date" to session.endTime.toString(),
            "currency" to session.currency,
            "value" to session.total,
            "item_category" to "initial"
        )
    )
}

fun AnalyticsTracker.parkingExtendedEvent(
    session: Session,
    extensionTransaction: Transaction
) {
    // Times and total come from the extension transaction, while id, zone and currency still come
    // from the parent session.
    logEvent(
        "ecommerce_purchase", bundleOf(
            "item_id" to session.id,
            "zone_number" to session.zone.number,
            "start_date" to extensionTransaction.startTime.toString(),
            "end_date" to extensionTransaction.endTime.toString(),
            "currency" to session.currency,
            "value" to extensionTransaction.total,
            "item_category" to "extension"
        )
    )
}

fun AnalyticsTracker.errorEvent(eventName: String, resource: Resource<out Any>) {
    logEvent(
        eventName, bundleOf(
            "error_code" to resource.error?.code,
            "error_message" to resource.message
        )
    )
}
