/*
 * Card picker for rate shortcuts that builds a ShortcutAdapter, attaches it to its RecyclerView
 * with an item animator, and forwards selection calls to that adapter.
 */
package io.parking.core.ui.widgets.picker.shortcut

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import io.parking.core.ViewIds
import io.parking.core.data.rate.Rate
import io.parking.core.ui.animation.createItemAnimator
import io.parking.core.ui.widgets.cardpicker.CardPicker

class ShortcutPicker : CardPicker<Rate.Shortcut, ShortcutAdapter, CardPicker.ItemListener<Rate.Shortcut>> {

    /**
     * Writes go straight to the adapter's selectedDuration, which moves the highlight; nothing
     * happens while adapter is null.
     */
    var duration: Long? = null
        set(value) {
            adapter?.selectedDuration = value
        }


    /**
     * Delegates to processNextUpdate, which rebinds rows matching the current duration without
     * refreshing the previously recorded one.
     */
    fun clearSelection() = adapter?.processNextUpdate()

    constructor(context: Context) : super(context) {
        adapter = ShortcutAdapter(this.context)
        findViewById<RecyclerView>(ViewIds.recyclerView).adapter = adapter
        findViewById<RecyclerView>(ViewIds.recyclerView).itemAnimator = createItemAnimator()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        adapter = ShortcutAdapter(this.context)
        findViewById<RecyclerView>(ViewIds.recyclerView).adapter = adapter
        findViewById<RecyclerView>(ViewIds.recyclerView).itemAnimator = createItemAnimator()
    }
}
