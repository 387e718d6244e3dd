/*
 * Feeds a RecyclerView with parking zones to pick from, choosing one of four row kinds for each
 * position: a location-request card, a no-nearby placeholder, recent zones and nearby zones.
 * getItemViewType picks the kind from locationEnabled, zones and items. onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder fills it in. Clicks on zone rows and on the
 * placeholder push the bound Item to eventSubject. The location card instead calls the
 * LocationRequestListener given to setLocationRequestListener.
 */
package io.parking.core.ui.widgets.picker.zone

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.passportparking.mobile.goparkcity.R
import io.parking.core.ViewIds
import io.parking.core.data.zone.Zone
import io.parking.core.ui.widgets.AsyncDiffListAdapter

class ZonePickerAdapter(val locationPhrase: String) : AsyncDiffListAdapter<ZonePickerAdapter.Item, ZonePickerAdapter.Item>() {
    private var listener: LocationRequestListener? = null
    /**
     * Setting this calls refresh() every time, even when the value is unchanged.
     */
    var locationEnabled: Boolean = true
        set(value) {
            field = value
            refresh()
        }

    /**
     * Only its emptiness is read here; if it is empty while locationEnabled is false, every row
     * becomes the location-request card.
     */
    var zones = emptyList<Zone>()
    var noResultsZone: String = ""
        set(value) {
            field = value
        }

    fun setLocationRequestListener(listener: LocationRequestListener?) {
        this.listener = listener
    }

    // An empty list still takes one row for the placeholder view.
    override fun countItems(items: List<Item>?): Int {
        // A null list gives zero rows, so nothing is drawn before items arrive; for example, 0
        // items give 1 row and 3 items give 3 rows.
        items?.let {
            return if (it.isEmpty()) 1 else it.size
        }
        return 0
    }

    /**
     * The order of the checks matters: the location-disabled case wins even when items is not
     * empty, and the no-nearby case is tested before indexing, so the single placeholder row at
     * position 0 never reads from an empty list.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            !locationEnabled && zones.isEmpty() -> ItemType.TYPE_LOCATION_DISABLED.ordinal
            items?.isEmpty() == true -> ItemType.TYPE_NO_NEARBY.ordinal
            else -> items!![position].type.ordinal
        }
    }

    /**
     * Each view type maps to one layout; TYPE_NEARBY and any unknown type fall through to the
     * plain zone item.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when {
            viewType == ItemType.TYPE_LOCATION_DISABLED.ordinal -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.view_location_request, parent, false)
                LocationDisabledViewHolder(view)
            }
            viewType == ItemType.TYPE_NO_NEARBY.ordinal -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.view_picker_empty, parent, false)
                NoNearbyViewHolder(view)
            }
            viewType == ItemType.TYPE_RECENT.ordinal -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.view_recent_zone_picker_item, parent, false)
                RecentZoneViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.view_zone_picker_item, parent, false)
                ZoneViewHolder(view)
            }
        }
    }

    /**
     * LocationDisabledViewHolder needs no binding, since its click handler is set once in its init
     * block.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is NoNearbyViewHolder -> holder.bindNoNearby()
            is ZoneViewHolder -> items?.let { holder.bind(it[position]) }
            is RecentZoneViewHolder -> items?.let { holder.bind(it[position]) }
        }
    }

    /**
     * Items are matched by zone id, so two items with null zones, such as placeholders, count as
     * the same item.
     */
    override fun areItemsTheSame(oldItem: Item, newItem: Item): Boolean {
        return oldItem.zone?.id == newItem.zone?.id
    }

    /**
     * Contents are compared with the same zone-id test as areItemsTheSame, so other changes to an
     * Item that keeps its zone id are not treated as a change.
     */
    override fun areContentsTheSame(oldItem: Item, newItem: Item): Boolean {
        return oldItem.zone?.id == newItem.zone?.id
    }

    fun requestLocation() {
        listener?.onLocationRequested()
    }

    inner class LocationDisabledViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.findViewById<CardView>(R.id.locationNotEnabledButton).setOnClickListener { requestLocation() }
        }
    }

    inner class ZoneViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * This is set in bind and read by the click listener, so a click is only valid after the
         * first bind.
         */
        private lateinit var boundItem: Item

        init {
            itemView.setOnClickListener { eventSubject.onNext(boundItem) }
        }

        fun bind(item: Item) {
            itemView.findViewById<TextView>(ViewIds.zoneNumberTextView).text = item.zone?.number
            boundItem = item
        }
    }

    /**
     * This behaves like ZoneViewHolder but is inflated from the recent-zone layout.
     */
    inner class RecentZoneViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private lateinit var boundItem: Item

        init {
            itemView.setOnClickListener { eventSubject.onNext(boundItem) }
        }

        fun bind(item: Item) {
            itemView.findViewById<TextView>(ViewIds.zoneNumberTextView).text = item.zone?.number
            boundItem = item
        }
    }

    /**
     * It shows the no-results message and, on click, emits a TYPE_NO_NEARBY Item carrying the
     * current noResultsZone.
     */
    inner class NoNearbyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private lateinit var boundItem: Item

        init {
            itemView.setOnClickListener { eventSubject.onNext(boundItem) }
        }

        fun bindNoNearby() {
            // The string takes locationPhrase and noResultsZone as its two format arguments, both
            // read at bind time.
            itemView.findViewById<TextView>(ViewIds.errorMessage).text =
                    itemView?.context?.getString(R.string.no_nearby_results,
                                                 locationPhrase,
                                                 noResultsZone)

            boundItem = Item(ItemType.TYPE_NO_NEARBY, noResultsZone = noResultsZone)
        }
    }

    interface LocationRequestListener {
        fun onLocationRequested()
    }

    /**
     * zone is null for placeholder rows, and noResultsZone is set only for the no-nearby item.
     */
    data class Item(val type: ItemType,
                    val zone: Zone? = null,
                    val noResultsZone: String = "")

    /**
     * The ordinals are used directly as RecyclerView view-type ids.
     */
    enum class ItemType {
        TYPE_NO_NEARBY,
        TYPE_NEARBY,
        TYPE_LOCATION_DISABLED,
        TYPE_RECENT
    }
}
