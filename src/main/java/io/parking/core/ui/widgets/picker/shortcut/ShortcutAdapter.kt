/*
 * Lists rate shortcuts as cards and highlights those whose duration equals selectedDuration.
 * Setting selectedDuration rebinds the matching rows and the row recorded in selectedPosition, so
 * the highlight moves without a full refresh. Tapping a card pushes its shortcut onto
 * eventSubject, and the diff treats two shortcuts as one item when their descriptions match.
 */
package io.parking.core.ui.widgets.picker.shortcut

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.passportparking.mobile.goparkcity.R
import io.parking.core.ViewIds
import io.parking.core.data.rate.Rate
import io.parking.core.ui.widgets.AsyncDiffListAdapter

class ShortcutAdapter(
    private val context: Context
) : AsyncDiffListAdapter<Rate.Shortcut, Rate.Shortcut>() {

    var selectedDuration: Long? = null
        set(value) {
            if (field != value) {
                field = value
                updateSelection()
            }
        }

    /**
     * Index of the last row recorded as highlighted. It starts at 0, so the first selection also
     * rebinds row 0; null means there is no earlier row to rebind.
     */
    private var selectedPosition: Int? = 0

    private fun updateSelection() {
        // Rebinds each row whose duration equals selectedDuration and records the last such index;
        // a null duration matches nothing and leaves selectedPosition as it was. Example:
        // durations 30, 60, 120, selectedPosition 0, new duration 60 rebinds row 1 then row 0, and
        // selectedPosition becomes 1.
        selectedPosition.let { lastSelected ->
            items?.let { items ->
                for ((i, v) in items.withIndex()) {
                    if (selectedDuration?.let { it == v.duration } == true) {
                        notifyItemChanged(i)
                        selectedPosition = i
                    }
                }
                // The old row is rebound only when it differs from the new one, so it redraws with
                // the unselected style.
                if (lastSelected != null && lastSelected != selectedPosition)
                    notifyItemChanged(lastSelected)
            }
        }
    }

    // View type 1 while there are items, 0 otherwise
    override fun getItemViewType(position: Int): Int = if ((items ?: listOf()).isNotEmpty()) 1 else 0

    /**
     * Forgets the recorded row first, so only rows matching the current duration are rebound and
     * no older row is refreshed.
     */
    fun processNextUpdate() {
        selectedPosition = null
        updateSelection()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShortcutViewHolder =
        ShortcutViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.view_shortcut_item,
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        items?.getOrNull(position)?.let { (holder as ShortcutViewHolder).bind(it) }
    }

    /**
     * Identity and contents both compare description only, so a change to label or duration alone
     * does not rebind a row through the diff.
     */
    override fun areItemsTheSame(oldItem: Rate.Shortcut, newItem: Rate.Shortcut): Boolean =
        oldItem.description == newItem.description

    override fun areContentsTheSame(oldItem: Rate.Shortcut, newItem: Rate.Shortcut): Boolean =
        oldItem.description == newItem.description

    inner class ShortcutViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(f: Rate.Shortcut?) {
            f?.let {
                itemView.setOnClickListener {
                    eventSubject.onNext(f)
                }
                itemView.findViewById<TextView>(ViewIds.shortcutName).text = f.label
            }

            if (f?.duration == selectedDuration) {
                (itemView as CardView).setCardBackgroundColor(ContextCompat.getColor(context, R.color.colorControlNormal))
                itemView.setElevation(0f)
            }
            else {
                (itemView as CardView).setCardBackgroundColor(Color.WHITE)
                // One dp is converted to pixels with the display metrics, giving unselected cards
                // a slight raise while the selected card sits flat.
                itemView.setCardElevation(
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        1f,
                        context.resources.displayMetrics
                    )
                )
            }
        }
    }

}
