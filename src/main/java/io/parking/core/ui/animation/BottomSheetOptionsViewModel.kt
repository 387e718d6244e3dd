/*
 * Holds the chosen option as a one-shot event, which select publishes to the observer.
 */
package io.parking.core.ui.animation

import androidx.lifecycle.ViewModel

class BottomSheetOptionsViewModel : ViewModel() {

    val selection: SingleLiveEvent<Int> = SingleLiveEvent()

    fun select(statusInt: Int) {
        selection.value = statusInt
    }
}
