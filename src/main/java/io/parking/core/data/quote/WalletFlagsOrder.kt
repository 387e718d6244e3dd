/*
 * Three wallet flags; their declaration order fixes their ordinals at 0, 1 and 2.
 */
package io.parking.core.data.quote

enum class WalletFlagsOrder {
    AUTO_RECHARGE_ENABLED,
    HAS_FUNDING_SOURCE,
    RECHARGE_REQUIRED
}
