/*
 * Pages a fixed list of wallet items, inflating one view per page that shows the item's title and
 * a formatted amount, and reports taps on a page's content area through clickEvents. Each page
 * view is its own key object: instantiateItem adds the view to the container and returns it,
 * isViewFromObject compares a view with that key, and destroyItem removes it again.
 */
package io.parking.core.ui.checkout

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.PagerAdapter
import com.passportparking.mobile.goparkcity.R
import io.parking.core.ViewIds
import io.parking.core.ui.animation.formatCurrencyForContext
import io.reactivex.subjects.PublishSubject

class WalletPagerAdapter(private val data: List<WalletItem>, private val context: Context) : PagerAdapter() {

    /**
     * A PublishSubject replays nothing, so subscribers only see taps made after they subscribe.
     */
    val clickEvents = PublishSubject.create<CarouselEvent>()

    data class WalletItem(
        val offerId: Long,
        val type: String,
        val currency: String,
        val balance: Float?,
        val cost: Float,
        val title: String,
        val color: Int?
    )

    data class CarouselEvent(val data: WalletItem, val type: EventType) {
        enum class EventType {
            CARD_TAP
        }
    }

    override fun isViewFromObject(p0: View, p1: Any): Boolean {
        // Works because instantiateItem returns the page view itself as the key.
        return p0 == p1 as View
    }

    override fun getCount(): Int = data.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = data[position]
        val vi =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Not attached here; it is added to the container explicitly below.
        val v = vi.inflate(R.layout.view_wallet_pager_item, container, false)

        v.findViewById<ConstraintLayout>(ViewIds.content).setOnClickListener {
            // Captures this page's item, so each page reports its own WalletItem.
            clickEvents.onNext(CarouselEvent(item, CarouselEvent.EventType.CARD_TAP))
        }

        val walletTitle = v.findViewById<AppCompatTextView>(ViewIds.walletName)
        walletTitle.text = item.title

        val balance = v.findViewById<AppCompatTextView>(ViewIds.balance)
        // A null balance falls back to the cost, e.g. balance null and cost 5.0 shows 5.0 in the
        // item's currency.
        balance.text = formatCurrencyForContext(item.balance ?: item.cost, item.currency, context)

        container.addView(v)
        return v
    }

    override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
        container.removeView(view as View)
    }
}
