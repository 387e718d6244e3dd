/*
 * Sets horizontal slide handlers on a transaction and returns the same transaction for chaining;
 * only the push handler honours animate.
 */
package io.parking.core.ui.widgets.web

import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler

fun RouterTransaction.applyHorizontalTransition(animate: Boolean = true): RouterTransaction {
    pushChangeHandler(HorizontalChangeHandler(animate))
    popChangeHandler(HorizontalChangeHandler())
    return this
}
