/*
 * Backs the account list with one header row followed by menu rows. Position 0 is view type 0 and
 * shows today's date and a name. Every later position maps to `menuData` at position minus one.
 * Clicking a menu row sends that row's `Event` into the inherited `publishSubject` for a
 * subscriber to act on. The resources row is added either here when `showResources` is true or
 * later by a caller through `menuItems`, who then has to notify the adapter.
 */
package io.parking.core.ui.account

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.passportparking.mobile.goparkcity.R
import io.parking.core.ViewIds
import io.parking.core.ui.base.SubjectRecyclerAdapter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class AccountMenuAdapter(private val locale:Locale,
                         private val context: Context,
                         showResources: Boolean?) : SubjectRecyclerAdapter<Any>() {

    companion object {}

    enum class MenuEventType {
        ACCOUNT, PARKING_HISTORY, PAYMENT, VEHICLES, SUPPORT, RESOURCES, SETTINGS
    }

    data class Event(val type: MenuEventType, val data: Any? = null)
    data class MenuItem(val title: String, val event: Event)

    /**
     * Default order of the menu rows; the resources row, when present, is appended after settings.
     */
    private var menuData = arrayListOf<MenuItem>(
            MenuItem(context.getString(R.string.profile), Event(MenuEventType.ACCOUNT)),
            MenuItem(context.getString(R.string.parking_history), Event(MenuEventType.PARKING_HISTORY)),
            MenuItem(context.getString(R.string.payment), Event(MenuEventType.PAYMENT)),
            MenuItem(context.getString(R.string.vehicles), Event(MenuEventType.VEHICLES)),
            MenuItem(context.getString(R.string.support), Event(MenuEventType.SUPPORT)),
            MenuItem(context.getString(R.string.settings), Event(MenuEventType.SETTINGS)))

    /**
     * Public so a caller can append this same row after construction.
     */
    val resourcesItem =  MenuItem(context.getString(R.string.resources), Event(MenuEventType.RESOURCES))

    private val headerItemCount = 1
    private var username: String? = null

    init {
        // Both null and false leave the resources row out.
        showResources?.let {
            if(showResources){
                menuData.add(resourcesItem)
            }
        }
    }

    /**
     * The getter exposes the live list, not a copy; the setter swaps lists without notifying
     * RecyclerView.
     */
    var menuItems: ArrayList<MenuItem>
        get(){
            return menuData
        }
        set(value) {
            menuData = value
        }

    inner class MenuItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Null until `bind`, so a click before binding publishes nothing.
         */
        var event: Event? = null
            private set

        init {
            // Set once per holder but reads `event` at click time, so a recycled holder publishes
            // the row it currently shows.
            itemView.setOnClickListener {
                event?.let {
                    publishSubject.onNext(it)
                }
            }
        }

        fun bind(item: MenuItem) {
            itemView.findViewById<TextView>(ViewIds.title).text = item.title
            itemView.findViewById<TextView>(ViewIds.title).contentDescription  = item.title
            event = item.event
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            val itemView = LayoutInflater.from(viewGroup.context).inflate(R.layout.view_account_header, viewGroup, false)
            HeaderViewHolder(itemView)
        } else {
            val itemView = LayoutInflater.from(viewGroup.context).inflate(R.layout.view_menu_item, viewGroup, false)
            MenuItemViewHolder(itemView)
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            // Falls back to the `my_account` string while `username` is null.
            0 -> (viewHolder as HeaderViewHolder).bind(todayDate, username ?: context.getString(R.string.my_account))
            1 -> (viewHolder as MenuItemViewHolder).bind(getMenuItem(position))
        }
    }

    override fun getItemCount(): Int {
        // The extra count is the header; six menu items give seven rows.
        return menuData.size + headerItemCount
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            0
        } else 1
    }

    private fun getMenuItem(position: Int): MenuItem {
        // Subtracts the header offset, so position 3 reads `menuData[2]`, the payment row in the
        // default order.
        return menuData[position - headerItemCount]
    }

    private val todayDate: String
        get() {
            // Formatted again on every bind from the current time: full weekday name, full month
            // name and an unpadded day number, in the given locale.
            val dateFormat = SimpleDateFormat("EEEE, MMMM d", locale)
            return dateFormat.format(Date())
        }

    class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(date: String, username: String?) {
            itemView.findViewById<TextView>(ViewIds.dateTextView).text = date
            itemView.findViewById<TextView>(ViewIds.usernameTextView).text = username
        }
    }
}
