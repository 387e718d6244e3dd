package io.parking.core.ui.vehicle

import io.parking.core.data.vehicle.Vehicle

// If a user provided a vehicle name, show it
// else show LP
fun Vehicle.displayName(): String? {
    // An empty nickname counts as absent, so the plate is shown instead; the result is null only
    // when the plate is null too.
    nickname?.takeIf { it.isNotEmpty() }?.let { return it }
    return licensePlateNumber
}
