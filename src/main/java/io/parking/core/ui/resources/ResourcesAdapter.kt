/*
 * Flattens a list of InAppLink groups into one row list and shows it with two view types: one
 * header row per group, followed by one item row per link in that group. listItems alone drives
 * the count, the view type and the binding. Tapping an item row sends the link's url through
 * publishSubject, which comes from SubjectRecyclerAdapter and is observed by whoever owns the
 * adapter.
 */
package io.parking.core.ui.resources

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.passportparking.mobile.goparkcity.R
import io.parking.core.ViewIds
import io.parking.core.data.InAppLink
import io.parking.core.data.Link
import io.parking.core.ui.base.SubjectRecyclerAdapter

class ResourcesAdapter : SubjectRecyclerAdapter<String>() {
    private var links: List<InAppLink> = ArrayList()
    private val listItems: MutableList<Item> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The type comes from listItems via getItemViewType. Only 0 gets the header layout; any
        // other value gets the menu item layout.
        return if (viewType == Item.header) {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.view_list_header, parent, false)
            HeaderViewHolder(v)
        } else {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.view_menu_item, parent, false)
            ItemViewHolder(v)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return listItems[position].type
    }

    /**
     * An empty list replaces links but leaves listItems as it was.
     */
    fun setLinks(value: List<InAppLink>) {
        links = value
        if (!links.isEmpty()) {
            buildListItems()
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val listItem = listItems[position]
        // The casts depend on onCreateViewHolder having built the matching holder class for this
        // same type value.
        if (listItem.type == Item.header) {
            (holder as HeaderViewHolder).bindHeader(listItem.header)
        } else {
            (holder as ItemViewHolder).bind(listItem)
        }
    }

    /**
     * Rows are appended in group order. For example, groups with 2 and 1 links give header, item,
     * item, header, item: five rows, with headers at positions 0 and 3.
     */
    private fun buildListItems() {
        for (link in links) {
            listItems.add(Item(Item.header, link.header))
            for (item in link.links) {
                // Item rows carry an empty header string because only header rows display header
                // text.
                listItems.add(Item(Item.item, "", item))
            }
        }
    }

    override fun getItemCount(): Int {
        return listItems.size
    }

    inner class ItemViewHolder(itemView: View) : ViewHolder(itemView) {
        fun bind(item: Item) {

            // Only rows that hold a link get a title and a click listener.
            item.link?.let {link ->
                itemView.findViewById<TextView>(ViewIds.title).text = link.title
                itemView.setOnClickListener {
                    publishSubject.onNext(link.url)
                }
            }

        }

    }

    class HeaderViewHolder(itemView: View) : ViewHolder(itemView) {
        fun bindHeader(header: String) {
            itemView.findViewById<TextView>(ViewIds.headerText).text = header
        }

    }

    /**
     * One flattened row. type is header (0) or item (1). header is read only for header rows, and
     * link only for item rows.
     */
    data class Item(val type: Int, val header: String, val link: Link? = null) {

        // View types
        companion object {
            const val header = 0
            const val item = 1
        }
    }
}
