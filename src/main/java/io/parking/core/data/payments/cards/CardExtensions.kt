package io.parking.core.data.payments.cards

import org.threeten.bp.LocalDateTime

/**
 * Expired means that the expiry month and two-digit year are before the current month.
 *
 * A card that expires in the current month is still valid.
 */
fun Card.isExpired(): Boolean {
    // Uses the device's local clock and zone.
    val currentDate = LocalDateTime.now()

    // Year is compared as two digits: in 2025 a stored 25 gives 25 == 2025 - 2000, while a
    // four-digit 2025 would never count as expired.
    return year < currentDate.year - 2000
            || (year == currentDate.year - 2000 && month < currentDate.monthValue)
}
