/*
 * Shows the chosen payment method in an inflated layout: with no item an add-payment prompt, for a
 * card its icon and name in one text view, and for a wallet a name and balance block beside a
 * wallet icon. Assigning paymentItem does all the rendering. Views are fetched through a lazy id
 * cache, which is filled only after the constructor inflates the layout.
 */
package io.parking.core.ui.widgets.payment

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.passportparking.mobile.goparkcity.R
import io.parking.core.ViewIds

class PaymentSelector : RelativeLayout {

    /**
     * Read only when paymentItem is assigned; it stays NORMAL unless the XML attribute sets it.
     */
    private var nameLength: NameLength = NameLength.NORMAL

    var paymentItem: PaymentItem? = null
        set(value) {
            field = value

            // Only the prompt and the wallet icon are toggled here; the card and wallet text views
            // change only in the branch below.
            if (field == null) {
                findCachedView<TextView>(ViewIds.addPayment).visibility = View.VISIBLE
                findCachedView<ImageView>(ViewIds.walletIcon).visibility = View.GONE
            } else {
                findCachedView<TextView>(ViewIds.addPayment).visibility = View.GONE
                findCachedView<ImageView>(ViewIds.walletIcon).visibility = View.VISIBLE
            }

            value?.let { p ->
                val context = context
                // The icon goes on the left side of the card name for every type, but wallet items
                // hide that view.
                findCachedView<TextView>(ViewIds.cardName)
                        .setCompoundDrawablesWithIntrinsicBounds(p.getIcon(context), null, null, null)

                findCachedView<TextView>(ViewIds.cardName).visibility = View.VISIBLE

                when (p.getType()) {
                    PaymentItem.PaymentType.CARD -> {
                        findCachedView<RelativeLayout>(ViewIds.walletText).visibility = View.GONE
                        findCachedView<TextView>(ViewIds.cardName).visibility = View.VISIBLE
                        findCachedView<ImageView>(ViewIds.walletIcon).visibility = View.GONE
                        findCachedView<TextView>(ViewIds.cardName).text = p.getDisplayName(nameLength, context)
                    }
                    PaymentItem.PaymentType.NEW_WALLET, PaymentItem.PaymentType.WALLET -> {
                        findCachedView<TextView>(ViewIds.cardName).visibility = View.GONE
                        findCachedView<RelativeLayout>(ViewIds.walletText).visibility = View.VISIBLE
                        findCachedView<ImageView>(ViewIds.walletIcon).visibility = View.VISIBLE
                        findCachedView<TextView>(ViewIds.walletName).text = p.getDisplayName(nameLength, context)
                        findCachedView<TextView>(ViewIds.walletBalance).text = p.getBalance(context)
                    }
                }
            }

            // This runs for null too, so a caret hidden earlier reappears; set caretVisibility
            // after paymentItem to keep it hidden.
            findCachedView<ImageView>(ViewIds.caret).visibility = View.VISIBLE

            invalidate()
        }

    var caretVisibility: Int = 0
        set(value) {
            findCachedView<ImageView>(ViewIds.caret).visibility = value
        }

    constructor(context: Context) : super(context) {
        View.inflate(context, R.layout.view_payment_selector, this)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        View.inflate(context, R.layout.view_payment_selector, this)

        val styleArray = context.theme.obtainStyledAttributes(attrs, R.styleable.PaymentSelector, 0, 0)

        try {
            // The attribute's int is used as a NameLength ordinal, so 0 gives SHORT and 2 gives
            // LONG; any other value throws, and the finally block still recycles the array.
            if (styleArray.hasValue(0)) {
                val value = styleArray.getInt(0, 0)
                this.nameLength = NameLength.values()[value]
            }
        } finally {
            styleArray.recycle()
        }
    }

    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Null lookups are not remembered, so they are retried on the next call; the cast to T is
     * unchecked, so the caller's type must match the layout.
     */
    private fun <T : View?> findCachedView(id: Int): T {
        var cache = viewCache
        if (cache == null) {
            cache = HashMap()
            viewCache = cache
        }
        var view: View? = cache[id]
        if (view == null) {
            view = findViewById(id)
            cache[id] = view
        }
        return view as T
    }

    enum class NameLength {
        SHORT,
        NORMAL,
        LONG
    }
}
