/*
 * A single charge entry: a type label paired with an amount.
 */
package io.parking.core.data.lineitem

data class LineItem constructor(
    val type: String,
    val amount: Float
)
