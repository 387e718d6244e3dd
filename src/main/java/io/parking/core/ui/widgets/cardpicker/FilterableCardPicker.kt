/*
 * Adds a text filter on top of the card picker. Setting filterText reruns refresh, which narrows
 * the items through the subclass's filterItems, submits the result and reports the item at the
 * first visible position as selected. A null or empty filter shows every item.
 */
package io.parking.core.ui.widgets.cardpicker

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.parking.core.ViewIds
import io.parking.core.ui.widgets.AsyncDiffListAdapter
import io.parking.core.ui.widgets.selection.FilterablePicker

abstract class FilterableCardPicker<X, T : AsyncDiffListAdapter<X, X>, L : CardPicker.ItemListener<X>> : CardPicker<X, T, L>, FilterablePicker {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {}
    constructor(context: Context) : super(context) {}

    var filterText: String? = null
        set(value) {
            field = value
            refresh()
        }
    var exactMatchOnly = false

    /**
     * Subclasses return the subset of items that matches filter; it is called only with a
     * non-empty filter.
     */
    abstract fun filterItems(items: List<X>?, filter: String?): List<X>?

    override fun filter(stringField: String, exactMatchOnly: Boolean) {
        // Assigned before filterText because that setter runs refresh at once, and filterItems may
        // read this flag.
        this.exactMatchOnly = exactMatchOnly
        filterText = stringField
    }

    override fun refresh() {
        var values: List<X>? = items
        val f = filterText
        // For example, filterText "" or null skips filtering and submits items unchanged.
        if (!f.isNullOrEmpty() && items != null) {
            values = filterItems(values, filterText!!)
        }

        adapter?.submitList(values)

        val index = (findViewById<RecyclerView>(ViewIds.recyclerView).layoutManager as LinearLayoutManager)
                .findFirstVisibleItemPosition()

        // Only an item that exists at the first visible position is passed on (the listeners take non-null items)
        values?.getOrNull(index)?.let { onItemSelected(it) }
    }
}
