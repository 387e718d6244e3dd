/*
 * Shows vehicles as rows in a RecyclerView and passes a tapped vehicle to the publishSubject
 * inherited from SubjectRecyclerAdapter. setVehicles swaps in a whole new list and calls
 * notifyDataSetChanged, so every visible row is bound again. Each row shows a display name and the
 * plate number.
 */
package io.parking.core.ui.bindings.secondary

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.passportparking.mobile.goparkcity.R
import io.parking.core.ViewIds
import io.parking.core.data.vehicle.Vehicle
import io.parking.core.ui.base.SubjectRecyclerAdapter

class VehicleListAdapter : SubjectRecyclerAdapter<Vehicle>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VehicleViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return VehicleViewHolder(inflater.inflate(R.layout.view_vehicle_list_item, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (vehicles.isNotEmpty()) (holder as VehicleViewHolder).bind(vehicles[position])
    }

    override fun getItemCount() = vehicles.size

    /**
     * Starts empty, so getItemCount is 0 until setVehicles is first called.
     */
    private var vehicles = listOf<Vehicle>()

    fun setVehicles(vehicles: List<Vehicle>) {
        this.vehicles = vehicles
        notifyDataSetChanged()
    }

    inner class VehicleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(vehicle: Vehicle) {

            // A null or blank nickname falls back to the jurisdiction. For example, a blank
            // nickname with name "Ontario" and country code "CA" shows "Ontario, CA".
            itemView.findViewById<TextView>(ViewIds.vehicleName).text =
                    if (vehicle.nickname.isNullOrBlank()) {
                        "${vehicle.jurisdiction.name}, ${vehicle.jurisdiction.countryCode}"
                    } else {
                        vehicle.nickname
                    }
            itemView.findViewById<TextView>(ViewIds.vehiclePlateNumber).text =
                    vehicle.licensePlateNumber
            // The listener is set again on every bind and replaces the old one, so a recycled row
            // always publishes the vehicle it shows now.
            itemView.findViewById<ConstraintLayout>(ViewIds.container).setOnClickListener {
                publishSubject.onNext(vehicle)
            }
        }
    }
}
