/*
 * Holds one fee and value pair that an offer lists among its charge options.
 */
package io.parking.core.data.wallet

data class ChargeOptions(
    var fee: Float,
    var value: Float
)
