/*
 * Turns a list of parking sessions into list rows, putting a header with the month name and year
 * before each session whose start month or year differs from the previous session's. Assigning
 * sessions rebuilds one flat list of rows and redraws everything. The view type, binding and item
 * count all read that list by position. Session rows get the language and country codes, the
 * location phrase and the operator-login flag, and send taps through the inherited publish
 * subject.
 */
package io.parking.core.ui.history

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.passportparking.mobile.goparkcity.R
import io.parking.core.ViewIds
import io.parking.core.data.session.Session
import io.parking.core.ui.base.SubjectRecyclerAdapter
import io.parking.core.ui.bindSessionItem
import io.parking.core.ui.animation.getCountryCode
import io.parking.core.ui.animation.currentLocale
import io.parking.core.ui.animation.getLanguageCode
import io.parking.core.ui.history.HistoryAdapter.HistoryItem.Companion.VIEW_TYPE_HEADER
import io.parking.core.ui.history.HistoryAdapter.HistoryItem.Companion.VIEW_TYPE_ITEM
import org.threeten.bp.format.TextStyle

class HistoryAdapter(private val context:Context, val isOperatorLogin:Boolean, val locationPhrase:String) : SubjectRecyclerAdapter<HistoryAdapter.Event>() {

    data class Event(val type: EventType, val data: Any?)
    enum class EventType {
        ROW_TAP
    }

    /**
     * Only assigning a new list triggers a rebuild, so every update must replace the whole list.
     */
    var sessions: List<Session> = emptyList()
        set(sessions) {
            field = sessions
            rebuildItems()
        }

    /**
     * Header rows also carry the first session of their month, and only headers set a title;
     * session rows pass null.
     */
    class HistoryItem(val type: Int, val title: String?, val data: Session) {
        companion object {
            const val VIEW_TYPE_HEADER = 0
            const val VIEW_TYPE_ITEM = 1
        }
    }

    private val items: MutableList<HistoryItem> = ArrayList()


    /**
     * For sessions A and B in March followed by C in April, the rows become [March header, A, B,
     * April header, C], five in all. Months are compared only with the preceding session, so input
     * that is not grouped by month gets repeated headers for the same month.
     */
    private fun rebuildItems() {
        items.clear()
        var lastItem: HistoryItem? = null
        for (session in sessions) {
            val item = HistoryItem(VIEW_TYPE_ITEM, null, session)

            if (needsMonthHeader(lastItem, item)) {
                val monthHeader = formatMonthHeader(session)
                items.add(HistoryItem(VIEW_TYPE_HEADER, monthHeader, session))
            }
            items.add(item)
            lastItem = item
        }
        notifyDataSetChanged()
    }

    // true for the last position and for items whose next row is not a month header
    private fun isNotFollowedByHeader(position: Int): Boolean {
        val nextPosition = position + 1
        return if (nextPosition >= itemCount) {
            true
        } else {
            val nextItem = items[nextPosition]
            nextItem.type != VIEW_TYPE_HEADER
        }
    }

    /**
     * Both month and year are compared, so the same month in consecutive years still starts a new
     * group.
     */
    private fun needsMonthHeader(lastItem: HistoryItem?, item: HistoryItem): Boolean {
        if (lastItem == null) {
            return true // first item always has a header
        }

        return if (lastItem.type != VIEW_TYPE_HEADER) {
            val lastSession = lastItem.data
            val currentSession = item.data
            (lastSession.startTime.month != currentSession.startTime.month
                    || lastSession.startTime.year != currentSession.startTime.year)
        } else {
            false
        }
    }

    private fun formatMonthHeader(session: Session): String {
        // The month is spelled out in full in the context's current locale, then a space and the
        // numeric year are added.
        return session.startTime.month.getDisplayName(TextStyle.FULL, currentLocale(context)) + " " + session.startTime.year.toString()
    }

    override fun getItemViewType(position: Int): Int{
        return items[position].type
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // Any view type other than the header gets a session row.
        return when (viewType) {
            VIEW_TYPE_HEADER -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.view_list_header, parent, false)
                HeaderViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.view_history_list_item, parent, false)
                ItemViewHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = items[position]

        when (viewType.type) {
            VIEW_TYPE_HEADER -> {
                (holder as HeaderViewHolder).bind(viewType.title)
            }
            else -> {
                // Positions match rows in items, so the row after a session is either the next
                // session or the next month's header.
                val notFollowedByHeader = isNotFollowedByHeader(position)
                (holder as ItemViewHolder).bind(items[position].data, getLanguageCode(context), getCountryCode(context), notFollowedByHeader)
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Bind header to title
         *
         * @param title header title value
         */
        fun bind(title: String?) {
            // A null title is passed straight to the TextView.
            itemView.findViewById<TextView>(ViewIds.headerText).setText(title)
        }
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(data: Session, language: String, country: String, notFollowedByHeader: Boolean) {
            // Row taps are sent through publishSubject; the fragment reads the event data as a Long.
            bindSessionItem(itemView, data, language, country, locationPhrase, notFollowedByHeader, publishSubject, isOperatorLogin)
        }
    }
}
