/*
 * A single list-to-list step over increments; lambdas can implement it.
 */
package io.torrivia.ui.ratepicker.adjust

import io.torrivia.ui.ratepicker.Increment

fun interface IncrementTransform {
    fun transform(increments: List<Increment>): List<Increment>
}
