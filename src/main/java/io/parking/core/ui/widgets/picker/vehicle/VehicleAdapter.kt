/*
 * Shows vehicles in a RecyclerView, with two kinds of row: a wrapper holding a vehicle gets a
 * plate/nickname row, and a wrapper with no vehicle gets a separate "new vehicle" row. The view
 * type from getItemViewType decides which holder onCreateViewHolder inflates, and onBindViewHolder
 * fills only vehicle rows. Tapping a vehicle row pushes a fresh wrapper of that vehicle to
 * eventSubject. Tapping the new row calls the listener set on the adapter.
 */
package io.parking.core.ui.widgets.picker.vehicle

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.passportparking.mobile.goparkcity.R
import io.parking.core.ViewIds
import io.parking.core.data.vehicle.Vehicle
import io.parking.core.ui.widgets.AsyncDiffListAdapter

class VehicleAdapter : AsyncDiffListAdapter<VehiclePicker.VehicleWrapper, VehiclePicker.VehicleWrapper>() {

    var listener: NewItemListener? = null

    override fun areItemsTheSame(oldItem: VehiclePicker.VehicleWrapper, newItem: VehiclePicker.VehicleWrapper) = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: VehiclePicker.VehicleWrapper, newItem: VehiclePicker.VehicleWrapper) = oldItem.id == newItem.id

    override fun countItems(dataSet: List<VehiclePicker.VehicleWrapper>?) = dataSet?.size ?: 0

    /**
     * Type 1 marks the entry with no vehicle and type 0 every other entry, e.g. wrappers [car 7,
     * car 9, empty] give types 0, 0, 1. items must be non-null here or the !! throws.
     */
    override fun getItemViewType(position: Int) = if (items!![position].vehicle == null) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                LayoutInflater.from(parent.context).inflate(R.layout.view_vehicle_picker_new_item, parent, false)
                    .let { NewVehicleViewHolder(it) }
            }
            else -> {
                LayoutInflater.from(parent.context).inflate(R.layout.view_vehicle_picker_item, parent, false).let {
                    VehicleViewHolder(
                        it
                    )
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val dataSet = items
        // The "new vehicle" entry has nothing to bind
        if (dataSet != null && holder is VehicleViewHolder) {
            holder.bind(dataSet[position])
        }
    }

    inner class VehicleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Assigned in bind and read by the click listener, so a tap emits the vehicle last bound
         * to this row.
         */
        lateinit var vehicle: Vehicle

        init {
            itemView.setOnClickListener {
                eventSubject.onNext(VehiclePicker.VehicleWrapper(vehicle))
            }
        }

        fun bind(vehicleWrapper: VehiclePicker.VehicleWrapper) {
            // The wrapped vehicle is never null here, let it throw if for some reason it is
            vehicle = vehicleWrapper.vehicle!!

            itemView.findViewById<TextView>(ViewIds.plateTextView).text = vehicle.licensePlateNumber

            // A null or blank nickname falls back to "<jurisdiction name>, <country code>", e.g.
            // no nickname with a jurisdiction named Ontario and code CA shows "Ontario, CA".
            itemView.findViewById<TextView>(ViewIds.nicknameTextView).text = vehicle.nickname?.takeIf { it.isNotBlank() }
                ?: "${vehicle.jurisdiction.name}, ${vehicle.jurisdiction.countryCode}"
        }
    }

    inner class NewVehicleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        init {
            itemView.setOnClickListener {
                listener?.onNewItemClicked()
            }
        }

    }

    interface NewItemListener {

        fun onNewItemClicked()

    }

    companion object
}
