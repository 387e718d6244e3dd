/*
 * Rx success handler that discards every Unit value it receives.
 */
package io.parking.core.utils.crash

import io.reactivex.functions.Consumer

object UnitConsumer : Consumer<Unit> {
    override fun accept(n: Unit) {
    }
}
