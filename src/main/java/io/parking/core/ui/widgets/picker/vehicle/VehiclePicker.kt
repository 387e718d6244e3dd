/*
 * Wraps vehicles for the card picker and always ends the list with one entry that has no vehicle,
 * which the adapter shows as the "new vehicle" row. Filtering keeps exact plate matches only. In
 * both constructors the picker registers itself as the adapter's NewItemListener and forwards that
 * tap to its own listener, cast as VehicleListener.
 */
package io.parking.core.ui.widgets.picker.vehicle

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import io.parking.core.ViewIds
import io.parking.core.data.vehicle.Vehicle
import io.parking.core.ui.animation.createItemAnimator
import io.parking.core.ui.widgets.cardpicker.CardPicker
import io.parking.core.ui.widgets.cardpicker.FilterableCardPicker

class VehiclePicker : FilterableCardPicker<VehiclePicker.VehicleWrapper, VehicleAdapter, CardPicker.ItemListener<VehiclePicker.VehicleWrapper>>, VehicleAdapter.NewItemListener {

    constructor(context: Context) : super(context) {
        // Both constructors do the same wiring in this order: create the adapter, register this
        // picker for new-item taps, then attach the adapter and an item animator to the
        // RecyclerView.
        adapter = VehicleAdapter()
        (adapter as VehicleAdapter?)?.listener = this
        findViewById<RecyclerView>(ViewIds.recyclerView).adapter = adapter
        findViewById<RecyclerView>(ViewIds.recyclerView).itemAnimator = createItemAnimator()
    }

    constructor(
        context: Context,
        attrs: AttributeSet
    ) : super(context, attrs) {
        adapter = VehicleAdapter()
        (adapter as VehicleAdapter?)?.listener = this
        findViewById<RecyclerView>(ViewIds.recyclerView).adapter = adapter
        findViewById<RecyclerView>(ViewIds.recyclerView).itemAnimator = createItemAnimator()
    }

    override fun onNewItemClicked() {
        (listener as VehicleListener?)?.onNewVehicleRequested()
    }

    fun setVehicles(vehicles: List<Vehicle>) {
        val dataSet = mutableListOf<VehicleWrapper>()
        dataSet.addAll(vehicles.map { VehicleWrapper(it, it.id) })
        // The trailing VehicleWrapper(null) takes the default id -1, e.g. vehicles 3 and 5 give
        // ids [3, 5, -1].
        dataSet.addAll(listOf(VehicleWrapper(null)))

        items = dataSet
    }

    override fun filterItems(itemsList: List<VehicleWrapper>?, queryText: String?): List<VehicleWrapper>? {
        // Only a SlideInUpAnimator is swapped for a FadeInAnimator when filtering starts; any other
        // animator is kept.
        if (findViewById<RecyclerView>(ViewIds.recyclerView).itemAnimator is jp.wasabeef.recyclerview.animators.SlideInUpAnimator) {
            findViewById<RecyclerView>(ViewIds.recyclerView).itemAnimator = jp.wasabeef.recyclerview.animators.FadeInAnimator()
        }

        // A null query and the entry without a vehicle never match, so the new row drops out of
        // filtered results.
        return itemsList?.filter { queryText != null && it.vehicle?.licensePlateNumber == queryText }
    }

    interface VehicleListener : CardPicker.ItemListener<VehicleWrapper> {

        fun onNewVehicleRequested()

    }

    data class VehicleWrapper(val vehicle: Vehicle? = null, val id: Long = vehicle?.id ?: -1L)
}
