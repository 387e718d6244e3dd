/*
 * Lists reload amount options as cards, highlights each card whose fee equals selectedAmount, and
 * reports taps through the base class's eventSubject. Changing selectedAmount runs
 * updateSelection, which refreshes only the newly matched row and the previously selected row
 * rather than the whole list. bind then repaints the highlight from selectedAmount.
 */
package io.parking.core.ui.widgets.picker.reloadamount

import android.content.Context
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
import io.parking.core.ui.animation.formatCurrencyForContext
import io.parking.core.ui.widgets.AsyncDiffListAdapter

class ReloadAmountAdapter(
        private val context: Context
) : AsyncDiffListAdapter<ReloadAmountPicker.ChargeOption, ReloadAmountPicker.ChargeOption>() {

    var selectedAmount: Float? = null
        set(value) {
            if (value != field) {
                field = value
                updateSelection()
            }
        }

    /**
     * Index of the last item whose fee matched; it is kept so the next change can refresh the row
     * that loses its highlight.
     */
    private var selectedPosition: Int? = null

    private fun updateSelection() {
        val previouslySelectedPosition = selectedPosition
        selectedPosition = null

        // If items is null, nothing is refreshed. Fees are compared by exact Float equality; for
        // example, with fees [5, 10, 20], moving from 10 to 20 refreshes index 2 and then index 1.
        items?.let { list ->
            list.forEachIndexed { index, chargeOption ->
                if (chargeOption.fee == selectedAmount) {
                    notifyItemChanged(index)
                    selectedPosition = index
                }
            }

            if (previouslySelectedPosition != null && previouslySelectedPosition != selectedPosition) {
                notifyItemChanged(previouslySelectedPosition)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (items.orEmpty().isEmpty()) 0 else 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReloadAmountViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_wallet_reload_amount_item, parent, false)
        return ReloadAmountViewHolder(view)
    }

    inner class ReloadAmountViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(reloadAmount: ReloadAmountPicker.ChargeOption) {
            val amount = itemView.findViewById<TextView>(ViewIds.reloadValue)

            amount.text = formatCurrencyForContext(reloadAmount.fee, reloadAmount.currency, context)
            // The listener is replaced on every bind, so a recycled card always reports its
            // current option.
            itemView.setOnClickListener {
                eventSubject.onNext(reloadAmount)
            }

            // Both branches set the background and elevation, because a recycled card may still
            // carry the other state; the 1 dp shadow is converted to pixels.
            if (reloadAmount.fee == selectedAmount) {
                (itemView as CardView).setCardBackgroundColor(ContextCompat.getColor(context, R.color.colorControlNormal))
                (itemView as CardView).elevation = 0f
            } else {
                (itemView as CardView).setCardBackgroundColor(0xFFFFFFFF.toInt())
                (itemView as CardView).cardElevation = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, context.resources.displayMetrics)
            }
        }
    }

    override fun areItemsTheSame(oldItem: ReloadAmountPicker.ChargeOption, newItem: ReloadAmountPicker.ChargeOption): Boolean {
        // Currency is not compared, so two options with the same fee and value count as the same
        // item.
        return oldItem.fee == newItem.fee && oldItem.value == newItem.value
    }

    override fun areContentsTheSame(oldItem: ReloadAmountPicker.ChargeOption, newItem: ReloadAmountPicker.ChargeOption): Boolean {
        return oldItem.fee == newItem.fee && oldItem.value == newItem.value
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getOrNull skips positions past the end of the list; the cast holds because
        // onCreateViewHolder builds only ReloadAmountViewHolder.
        items?.getOrNull(position)?.let {
            (holder as ReloadAmountViewHolder).bind(it)
        }
    }
}
