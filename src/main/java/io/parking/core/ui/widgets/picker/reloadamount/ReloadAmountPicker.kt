/*
 * Reload amount picker built on CardPicker: each constructor creates a ReloadAmountAdapter and
 * installs it, with an item animator, on the recyclerView child. rechargeAmount forwards the
 * chosen amount so the matching card is highlighted.
 */
package io.parking.core.ui.widgets.picker.reloadamount

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import io.parking.core.ViewIds
import io.parking.core.ui.animation.createItemAnimator
import io.parking.core.ui.widgets.cardpicker.CardPicker

class ReloadAmountPicker : CardPicker<ReloadAmountPicker.ChargeOption, ReloadAmountAdapter, CardPicker.ItemListener<ReloadAmountPicker.ChargeOption>> {

    /**
     * fee drives the display, selection and clicks; fee together with value identifies an item in
     * the adapter's diff; currency only formats the text.
     */
    data class ChargeOption(
            val fee: Float,
            val value: Float,
            val currency: String
    )

    var rechargeAmount: Float? = null
        set(value) {
            field = value
            // The adapter ignores an unchanged amount and otherwise refreshes only the affected
            // cards.
            adapter?.selectedAmount = value
        }

    constructor(context: Context) : super(context) {
        adapter = ReloadAmountAdapter(context)
        (findCachedView(ViewIds.recyclerView) as RecyclerView).adapter = adapter
        (findCachedView(ViewIds.recyclerView) as RecyclerView).itemAnimator = createItemAnimator()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        adapter = ReloadAmountAdapter(context)
        (findCachedView(ViewIds.recyclerView) as RecyclerView).adapter = adapter
        (findCachedView(ViewIds.recyclerView) as RecyclerView).itemAnimator = createItemAnimator()
    }

    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Public variant of the lazy id cache in PaymentSelector: null lookups are retried, and
     * callers cast the result.
     */
    fun findCachedView(id: Int): View? {
        var cache = viewCache
        if (cache == null) {
            cache = HashMap()
            viewCache = cache
        }
        var view: View? = cache[id]
        if (view == null) {
            view = findViewById(id)
            cache[id] = view
        }
        return view
    }
}
