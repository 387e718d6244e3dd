/*
 * Renders a fee breakdown as a table of rows under a header title. showFees appends a TOTAL line
 * item, sorts all items by their FeeType order and stores them. renderFees then rebuilds one
 * FeeItemView per item, taking the layout and label from the type and formatting the amount in the
 * stored currency. A line item's type must name a FeeType, ignoring case, or valueOf throws
 * IllegalArgumentException.
 */
package io.parking.core.ui.widgets.fees

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TableLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import java.util.Locale
import com.passportparking.mobile.goparkcity.R
import io.parking.core.ViewIds
import io.parking.core.data.lineitem.LineItem
import io.parking.core.ui.animation.formatCurrencyForContext

class FeeView : TableLayout {
    /**
     * order sets the row order and TOTAL's 99 puts it last; VALIDATION and DISCOUNT share 4 and
     * keep their input order, since sortedBy is stable.
     */
    enum class FeeType(
            @get:StringRes val displayName: Int,
            @get:LayoutRes val layoutRes: Int,
            val order: Int) {
        FEE(R.string.fee_parking, R.layout.view_receipt_item, 0),
        SURCHARGE(R.string.fee_surcharge, R.layout.view_receipt_item, 1),
        TAX(R.string.fee_tax, R.layout.view_receipt_item, 2),
        CONVENIENCE(R.string.fee_convenience, R.layout.view_receipt_item, 3),
        VALIDATION(R.string.fee_validation, R.layout.view_receipt_item, 4),
        DISCOUNT(R.string.fee_validation, R.layout.view_receipt_item, 4),
        ORIGINAL(R.string.fee_original, R.layout.view_receipt_item, 5),
        SMS(R.string.fee_sms, R.layout.view_receipt_item, 6),
        TOTAL(R.string.fee_total, R.layout.view_fee_total_item, 99),
    }

    private var lineItems: List<LineItem>? = null
    /**
     * Used for formatting until showFees supplies a code.
     */
    private var currencyCode = "USD"

    constructor(context: Context) : super(context) {
        View.inflate(context, R.layout.view_fees, this)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        View.inflate(context, R.layout.view_fees, this)

        context.theme.obtainStyledAttributes(attrs, R.styleable.FeeView, 0, 0).apply {
            try {
                title = getString(0)
            } finally {
                recycle()
            }
        }
    }

    var title: String? = null
        set(value) {
            field = value
            findViewById<TextView>(ViewIds.headerText).text = value
        }

    fun showFees(currencyCode: String, fees: List<LineItem>, total: Float) {
        this.currencyCode = currencyCode
        setFees(fees.toMutableList().apply {
            // TOTAL.toString() is the enum name "TOTAL", which feeTypeFor maps back to TOTAL and
            // its separate total layout.
            add(LineItem(FeeView.FeeType.TOTAL.toString(), amount = total))
        }.sortedBy { feeTypeFor(it).order })
    }

    private fun setFees(fees: List<LineItem>) {
        this.lineItems = fees
        renderFees()
    }

    fun renderFees() {
        // Cleared first, so calling renderFees again replaces the rows instead of appending
        // duplicates.
        findViewById<LinearLayout>(ViewIds.feesContainer).removeAllViews()
        lineItems?.apply {
            forEach {
                val type = feeTypeFor(it)
                val feeView = FeeItemView(context, type.layoutRes)
                feeView.bind(
                        fee = formatCurrencyForContext(it.amount, currencyCode, context),
                        title = context.getString(type.displayName))
                findViewById<LinearLayout>(ViewIds.feesContainer).addView(feeView)
            }
        }
    }

    private fun feeTypeFor(it: LineItem): FeeType {
        // Locale.ROOT keeps the upper-casing independent of the device locale, so for example
        // "tax" always becomes "TAX".
        return FeeType.valueOf(it.type.toUpperCase(Locale.ROOT))
    }
}
