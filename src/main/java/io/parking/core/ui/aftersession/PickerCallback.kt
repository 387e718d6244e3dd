/*
 * Listens to a RatePicker. Once the picker reports it has loaded, it asks the controller to move
 * to the duration scene, passing the stored scene, view state, picker and index.
 */
package io.parking.core.ui.aftersession

import androidx.transition.Scene
import io.torrivia.ui.ratepicker.Increment
import io.torrivia.ui.ratepicker.Rate
import io.torrivia.ui.ratepicker.RatePicker

class PickerCallback internal constructor(
        private val ratePicker: RatePicker,
        private val controller: CreateSessionController,
        private val owner: Scene,
        private val state: ParkingViewModel.ViewState,
        private val index: Int
) : RatePicker.RatePickerListener {
    override fun onLoaded() {
        controller.goToDurationScene(owner, state, ratePicker, index)
    }

    /**
     * Scroll, center, selection and shortcut events are ignored here.
     */
    override fun onItemScrolled(increment: Increment) {}
    override fun onItemCentered(increment: Increment) {}
    override fun onItemSelected(increment: Increment) {}
    override fun onShortcutSelected(shortcut: Rate.Shortcut) {}

}
