/*
 * Builds the fixed three-row support menu and turns row taps into a stream of SupportEventType
 * values. Each bound row pushes its item's event into a subject, and the public stream passes at
 * most one event per second on to the fragment.
 */
package io.parking.core.ui.legal

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.passportparking.mobile.goparkcity.R
import io.parking.core.ViewIds
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class SupportMenuAdapter(context: Context) : RecyclerView.Adapter<SupportMenuAdapter.MenuViewHolder>() {

    /**
     * Emits only to subscribers present at the tap and replays nothing. With throttleFirst, taps
     * at 0, 300 and 1200 ms let through the ones at 0 and 1200, because the first opens a 1000 ms
     * window that drops the second.
     */
    private val clickSubject = PublishSubject.create<SupportEventType>()

    /**
     * Menu item clicks, throttled to at most one per second.
     */
    val throttledClicks = clickSubject.throttleFirst(1000, TimeUnit.MILLISECONDS)

    /**
     * List order sets the row positions: 0 is FAQ, 1 is Terms, 2 is Privacy. Names are resolved
     * from the context once, at construction.
     */
    private val menuItems = listOf(
        SupportMenuItem(name = context.getString(R.string.faq), event = SupportEventType.FAQ),
        SupportMenuItem(name = context.getString(R.string.terms_and_conditions), event = SupportEventType.TERMS),
        SupportMenuItem(name = context.getString(R.string.privacy_policy), event = SupportEventType.PRIVACY)
    )

    override fun onBindViewHolder(holder: MenuViewHolder, position: Int) =
        holder.bind(menuItems[position])

    override fun getItemCount(): Int = menuItems.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_menu_item, parent, false)

        return MenuViewHolder(view)
    }

    inner class MenuViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(item: SupportMenuItem) {
            itemView.findViewById<TextView>(ViewIds.title).text = item.name
            // Binding a recycled row replaces its listener, so a tap always sends the event of the
            // item bound last.
            itemView.setOnClickListener {
                clickSubject.onNext(item.event)
            }
        }
    }

    data class SupportMenuItem(
        val name: String,
        val event: SupportEventType
    )

    enum class SupportEventType { FAQ, TERMS, PRIVACY }
}
