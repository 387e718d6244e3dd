/*
 * Shows parking spaces as cards titled by space number and emits the tapped Space onto
 * eventSubject; the diff matches items by id for both identity and contents.
 */
package io.parking.core.ui.widgets.picker.space

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.passportparking.mobile.goparkcity.R
import io.parking.core.ViewIds
import io.parking.core.data.space.Space
import io.parking.core.ui.widgets.AsyncDiffListAdapter

class SpaceAdapter : AsyncDiffListAdapter<Space, Space>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SpaceViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.view_space_picker_item,
                parent,
                false
            )
        )
    }

    override fun areItemsTheSame(oldItem: Space, newItem: Space): Boolean {
        return oldItem.id == newItem.id
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Indexes items directly, so the position must lie within the current list.
        items?.let { (holder as SpaceViewHolder).bind(it[position]) }
    }

    override fun areContentsTheSame(oldItem: Space, newItem: Space): Boolean {
        return oldItem.id == newItem.id
    }

    inner class SpaceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Holds the most recently bound space, so the click listener set once in init reports the
         * row's current item; bind must run before a click.
         */
        lateinit var space: Space

        init {
            itemView.setOnClickListener { eventSubject.onNext(space) }
        }

        fun bind(item: Space) {
            itemView.findViewById<TextView>(ViewIds.titleTextView).text = item.number
            this.space = item
        }

    }

}
