/*
 * Builds the zone picker's list from recent zones, nearby zones and the location setting, and
 * filters it by zone number. Assigning recentZones passes the list to the adapter and rebuilds the
 * items through refreshItems. locationEnabled and nearbyZones only store their values
 * (locationEnabled also mirrors to the adapter), so set them before recentZones to have them
 * appear in the rebuilt list. The adapter is built from the value read through
 * OperatorLoginPreferenceUtil, and it reports location requests back here. Those requests are
 * forwarded to the listener, cast as ZonePickerListener.
 */
package io.parking.core.ui.widgets.picker.zone

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.passportparking.mobile.goparkcity.R
import io.parking.core.ViewIds
import io.parking.core.data.zone.Zone
import io.parking.core.ui.animation.createItemAnimator
import io.parking.core.ui.injection.fragment.OperatorLoginPreferenceUtil
import io.parking.core.ui.widgets.cardpicker.CardPicker
import io.parking.core.ui.widgets.cardpicker.FilterableCardPicker

class ZonePicker : FilterableCardPicker<ZonePickerAdapter.Item, ZonePickerAdapter, CardPicker.ItemListener<ZonePickerAdapter.Item>>, ZonePickerAdapter.LocationRequestListener {

    var locationEnabled: Boolean = true
        set(value) {
            field = value
            (adapter as ZonePickerAdapter?)?.locationEnabled = value
        }

    var recentZones: List<Zone> = emptyList()
        set(value) {
            field = value
            (adapter as ZonePickerAdapter?)?.zones = value
            refreshItems()
        }

    var nearbyZones: List<Zone> = emptyList()

    constructor(context: Context) : super(context) {
        val operatorLoginPreferenceUtil = OperatorLoginPreferenceUtil(this.context)
        val operatorId = operatorLoginPreferenceUtil.getLocationType(this.context)
        adapter = ZonePickerAdapter(operatorId)
        (adapter as ZonePickerAdapter?)?.setLocationRequestListener(this)
        findViewById<RecyclerView>(ViewIds.recyclerView).adapter = adapter
        findViewById<RecyclerView>(ViewIds.recyclerView).itemAnimator = createItemAnimator()
    }

    constructor(
        context: Context,
        attrs: AttributeSet
    ) : super(context, attrs) {
        val operatorLoginPreferenceUtil = OperatorLoginPreferenceUtil(this.context)
        val operatorId = operatorLoginPreferenceUtil.getLocationType(this.context)
        adapter = ZonePickerAdapter(operatorId)
        (adapter as ZonePickerAdapter?)?.setLocationRequestListener(this)
        findViewById<RecyclerView>(ViewIds.recyclerView).adapter = adapter
        findViewById<RecyclerView>(ViewIds.recyclerView).itemAnimator = createItemAnimator()

    }

    @Suppress("ComplexCondition")
    private fun refreshItems() {
        // Recent zones always come first, and what follows depends on the location setting. With
        // location on and no recent or nearby zones, the list is one TYPE_NO_NEARBY entry plus the
        // suggested-zones title. With location on, 2 recent and 0 nearby zones, it is just the 2
        // recent entries. With location off, it is the recent entries plus one
        // TYPE_LOCATION_DISABLED entry.
        val items = mutableListOf<ZonePickerAdapter.Item>()
        items.addAll(
            recentZones.map {
                ZonePickerAdapter.Item(
                    type = ZonePickerAdapter.ItemType.TYPE_RECENT,
                    zone = it
                )
            }
        )

        if (locationEnabled) {
            if (nearbyZones.isEmpty() && recentZones.isEmpty()) {
                items.add(ZonePickerAdapter.Item(ZonePickerAdapter.ItemType.TYPE_NO_NEARBY))
                // The title is set only in this branch; the other branches leave the title as it
                // was.
                title = context.getString(R.string.suggested_zones)
            } else {
                items.addAll(
                    nearbyZones.map {
                        ZonePickerAdapter.Item(
                            type = ZonePickerAdapter.ItemType.TYPE_NEARBY,
                            zone = it
                        )
                    }
                )
            }
        } else {
            items.add(ZonePickerAdapter.Item(ZonePickerAdapter.ItemType.TYPE_LOCATION_DISABLED))
        }
        this.items = items
    }

    override fun filterItems(itemsList: List<ZonePickerAdapter.Item>?, queryText: String?): List<ZonePickerAdapter.Item>? {
        if (findViewById<RecyclerView>(ViewIds.recyclerView).itemAnimator is jp.wasabeef.recyclerview.animators.SlideInUpAnimator) {
            findViewById<RecyclerView>(ViewIds.recyclerView).itemAnimator = jp.wasabeef.recyclerview.animators.FadeInAnimator()
        }

        // A null query matches nothing, and an entry without a zone never matches. Otherwise
        // exactMatchOnly chooses between equality and substring on the zone number, e.g. query
        // "12" keeps zone 4120 only when exactMatchOnly is false.
        return itemsList?.filter { item ->
            return@filter queryText?.let { query ->
                if (exactMatchOnly) {
                    item.zone?.number == query
                } else {
                    item.zone?.number?.contains(query) ?: false
                }
            } ?: false
        }
    }

    override fun onLocationRequested() {
        (listener as ZonePickerListener?)?.onAddZoneClicked()
    }

    interface ZonePickerListener : CardPicker.ItemListener<ZonePickerAdapter.Item> {

        fun onAddZoneClicked()
    }

    /**
     * Null or empty text is ignored, so the adapter keeps its previous noResultsZone.
     */
    fun setZoneEntryText(text: String?) {
        text?.let {
            if (it.isNotEmpty()) {
                (adapter as ZonePickerAdapter?)?.noResultsZone = it
            }
        }
    }
}
