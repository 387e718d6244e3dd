/*
 * Filterable card picker for parking spaces that wires a SpaceAdapter into its RecyclerView and
 * narrows the list by space number.
 */
package io.parking.core.ui.widgets.picker.space

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import io.parking.core.ViewIds
import io.parking.core.data.space.Space
import io.parking.core.ui.animation.createItemAnimator
import io.parking.core.ui.widgets.cardpicker.CardPicker
import io.parking.core.ui.widgets.cardpicker.FilterableCardPicker

class SpacePicker : FilterableCardPicker<Space, SpaceAdapter, CardPicker.ItemListener<Space>> {

    constructor(context: Context) : super(context) {
        adapter = SpaceAdapter()
        findViewById<RecyclerView>(ViewIds.recyclerView).adapter = adapter
        findViewById<RecyclerView>(ViewIds.recyclerView).itemAnimator = createItemAnimator()
    }

    val hasFilter: Boolean
        get() = filterText != null && !filterText.isNullOrBlank()

    override fun filterItems(list: List<Space>?, item: String?): List<Space>? {
        // Swap the item animator before filtering
        if (findViewById<RecyclerView>(ViewIds.recyclerView).itemAnimator is jp.wasabeef.recyclerview.animators.SlideInUpAnimator)
            // The type check makes the swap happen once; later calls find the FadeInAnimator and
            // leave it in place.
            findViewById<RecyclerView>(ViewIds.recyclerView).itemAnimator = jp.wasabeef.recyclerview.animators.FadeInAnimator()

        // A null list stays null and a null constraint yields an empty list; otherwise
        // exactMatchOnly chooses equality or substring matching. Example: numbers 101, 210, 33
        // with "10" keep 101 and 210 by substring but none by exact match.
        return list?.filter { space ->
            item?.let { constraint ->
                if (exactMatchOnly) space.number == constraint
                else space.number.contains(constraint)
            } ?: false
        }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        adapter = SpaceAdapter()
        findViewById<RecyclerView>(ViewIds.recyclerView).adapter = adapter
        findViewById<RecyclerView>(ViewIds.recyclerView).itemAnimator = createItemAnimator()
    }
}
