/*
 * Shows zones as rows in a RecyclerView, each with the zone number prefixed by locationPhrase, the
 * zone name and an optional distance. Tapping a row sends that zone to subscribers of
 * publishSubject, which comes from SubjectRecyclerAdapter. setZones swaps the whole list and
 * redraws every row. setShowDistance does not redraw anything, so it only changes rows bound after
 * the call, for example rows bound by a later setZones.
 */
package io.parking.core.ui.findparking

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.passportparking.mobile.goparkcity.R
import io.parking.core.data.zone.Zone
import io.parking.core.ui.animation.formatDistanceImperial
import io.parking.core.ui.animation.formatDistanceMetric
import io.parking.core.ui.animation.getLocale
import io.parking.core.ui.base.SubjectRecyclerAdapter
import java.util.Locale

class NearbyZonesAdapter(private val locationPhrase: String) : SubjectRecyclerAdapter<Zone>() {
    private var zones: List<Zone> = listOf()
    private var showDistance = false

    fun getZones(): List<Zone> {
        return zones
    }

    fun setZones(zones: List<Zone>) {
        this.zones = zones
        notifyDataSetChanged()
    }

    fun setShowDistance(show: Boolean) {
        this.showDistance = show
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ZoneViewHolder) {
            holder.view.findViewById<TextView>(R.id.textZoneNumber).text = zones[position].number.withLocation()
            holder.view.findViewById<TextView>(R.id.textZoneName).text = zones[position].name
            holder.view.findViewById<TextView>(R.id.textZoneDistance).text = zones[position].formatDistance(holder.view.context)
            // The listener reads the zone at the position captured when the row was bound.
            holder.itemView.setOnClickListener { publishSubject.onNext(zones[position]) }
        }
    }

    private fun String.withLocation(): String {
        // For example, locationPhrase "Zone" and number "12" give "Zone 12".
        return "$locationPhrase $this"
    }

    // Imperial units for US locales, metric elsewhere; empty when distance is unknown or hidden
    private fun Zone.formatDistance(context: Context): String {
        // A distance of exactly 0 is treated as unknown, so those rows show an empty string.
        return if (this.distance == 0F || !showDistance) {
            ""
        } else {
            // Only the country code is compared, so any locale with country "US" gets imperial
            // units and every other country gets metric.
            if (getLocale(context).country == Locale.US.country) {
                formatDistanceImperial(this.distance)
            } else {
                formatDistanceMetric(this.distance)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ZoneViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.view_nearby_zones_list_item, parent, false)
        return ZoneViewHolder(view)
    }

    override fun getItemCount(): Int {
        return zones.size
    }

    class ZoneViewHolder(val view: View): RecyclerView.ViewHolder(view)

    fun setZonesSortedByDistance(zones: List<Zone>) {
        /**
         * Sorting is ascending, so zones with distance 0 come first; sortedBy is stable, so zones
         * with equal distances keep their input order.
         */
        setZones(zones.sortedBy { it.distance })
        notifyDataSetChanged()
    }
}
