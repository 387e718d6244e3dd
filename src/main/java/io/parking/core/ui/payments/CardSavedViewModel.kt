/*
 * Holds a single-delivery event that the add-card screen sets to true after a save.
 */
package io.parking.core.ui.payments

import androidx.lifecycle.ViewModel
import io.parking.core.ui.animation.SingleLiveEvent

class CardSavedViewModel : ViewModel() {
    val savedEvent = SingleLiveEvent<Boolean>()
}
