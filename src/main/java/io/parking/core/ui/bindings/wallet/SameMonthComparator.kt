/*
 * Checks whether two wallet transactions share a calendar month and year, parsing each ISO zoned
 * date string in its own zone.
 */
package io.parking.core.ui.bindings.wallet

import io.parking.core.data.wallet.Wallet

import org.threeten.bp.ZonedDateTime

internal object SameMonthComparator {
    fun isSameMonth(t1: Wallet.Transaction, t2: Wallet.Transaction): Boolean {
        val tzd1 = ZonedDateTime.parse(t1.date)
        val tzd2 = ZonedDateTime.parse(t2.date)
        return tzd1.month == tzd2.month && tzd1.year == tzd2.year
    }
}
