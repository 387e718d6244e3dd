/*
 * Shows a list of detail picker rows, each with an image, a title and a sub-detail, and turns a
 * tap on a row into a PICKER event that carries the tapped Item out through eventSubject. Items
 * are compared by full data-class equality for both identity and contents, so any changed field
 * counts as a different item. Binding reads the current list by position and skips positions that
 * have no item.
 */
package io.parking.core.ui.detailpicker

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.passportparking.mobile.goparkcity.R
import io.parking.core.ui.widgets.AsyncDiffListAdapter
import kotlinx.android.synthetic.main.view_details_picker_item.view.*

class DetailPickerAdapter : AsyncDiffListAdapter<DetailPickerAdapter.Item, DetailPickerAdapter.Event>() {
    // Identity uses full equality, so an item whose title changes is treated as removed and
    // re-added rather than updated in place.
    override fun areItemsTheSame(oldItem: Item, newItem: Item): Boolean = oldItem == newItem

    override fun areContentsTheSame(oldItem: Item, newItem: Item): Boolean = oldItem == newItem

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.view_details_picker_item, parent, false)
        return DetailViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A null list or a position past its end leaves the holder unbound instead of throwing.
        val item = items?.getOrNull(position) ?: return
        (holder as DetailViewHolder).bind(item)
    }

    data class Event(val type: EventType, val data: Any?) {
        enum class EventType {
            PICKER
        }
    }

    data class Item(val imageResource: Int, val title: String, val subDetail: String, val type: ItemType) {
        enum class ItemType {
            ADD_TIME,
            SMS_ALERTS,
            SET_UP_RECEIPTS,
            EXPORT_RECEIPTS,
            STOP_PARKING
        }
    }

    inner class DetailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(item: Item) {
            // Logo and title are looked up with safe calls, while subDetail has none, so the
            // layout must contain a subDetail view.
            itemView.logo?.setImageResource(item.imageResource)
            itemView.title?.text = item.title
            itemView.subDetail.text = item.subDetail
            // The listener is set again on every bind, so a recycled holder reports the item it
            // currently shows.
            itemView.setOnClickListener {
                eventSubject.onNext(Event(Event.EventType.PICKER, item))
            }
        }
    }
}
