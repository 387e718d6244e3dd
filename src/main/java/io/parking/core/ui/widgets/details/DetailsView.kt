/*
 * Renders a receipt-style list of details from a list of typed items into the view_fees layout.
 * For each item, its DetailType decides what its untyped data is cast to and how that data is
 * formatted. A TITLE item only sets the header text; every other type builds a DetailRowView and
 * appends it to the fees container. Rows are only ever added, so calling setDetailItems again
 * stacks new rows under the old ones.
 */
package io.parking.core.ui.widgets.details

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.passportparking.mobile.goparkcity.R
import io.parking.core.ViewIds
import io.parking.core.ui.animation.formatCurrencyForContext
import io.parking.core.ui.animation.formatZonedDateTime
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneId

class DetailsView : LinearLayout {

    /**
     * Each type fixes both the expected class of DetailItem.data and which row layout is used.
     */
    enum class DetailType {
        TITLE, TIME, FEE, STRING, TOTAL
    }

    /**
     * timezone goes straight to ZoneId.of, so it must be a valid zone id or that call throws.
     */
    data class TimeItem(val title: String, val time: OffsetDateTime, val timezone: String)

    data class FeeItem(val amount: Float, val currencyCode: String)

    /**
     * Expected data per type: TITLE String, STRING Pair of Strings, TIME TimeItem, FEE Pair of
     * String and FeeItem, TOTAL FeeItem; any other shape fails a cast with ClassCastException.
     */
    data class DetailItem(val type: DetailType, val data: Any?)

    constructor(context: Context) : super(context) {
        View.inflate(context, R.layout.view_fees, this)
    }

    /**
     * Used when the view is inflated from XML; it inflates the same content as the code
     * constructor.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        View.inflate(context, R.layout.view_fees, this)
    }

    fun setDetailItems(items: List<DetailItem?>) {
        for (item in items) {
            // Skips null items and items whose data is null, so the casts below never see null.
            item?.data ?: continue
            item?.let {
                when (it.type) {
                    DetailType.TITLE -> {
                        // Later TITLE items overwrite earlier ones, so the last one wins.
                        val view: TextView = this.findViewById(ViewIds.headerText)
                        view.text = it.data as String
                    }
                    DetailType.STRING -> {
                        val rowView = DetailRowView(context, R.layout.view_receipt_item)
                        val (title, value) = it.data as Pair<*, *>
                        rowView.setLabelAndDetail(title as String, value as String)
                        findViewById<LinearLayout>(ViewIds.feesContainer).addView(rowView)
                    }
                    DetailType.TIME -> {
                        val rowView = DetailRowView(context, R.layout.view_receipt_item)
                        val timeItem = it.data as TimeItem
                        val (title, time, timezone) = timeItem
                        rowView.setLabelAndDetail(title, formatZonedDateTime(time, context, ZoneId.of(timezone)))
                        findViewById<LinearLayout>(ViewIds.feesContainer).addView(rowView)
                    }
                    DetailType.FEE -> {
                        val rowView = DetailRowView(context, R.layout.view_receipt_item)
                        val (title, value) = it.data as Pair<*, *>
                        val (amount, currencyCode) = value as FeeItem
                        rowView.setLabelAndDetail(title as String, formatCurrencyForContext(amount, currencyCode, context))
                        // Negative amounts, such as a discount of -2.50, turn both the label and
                        // the value green; zero and positive amounts keep the layout colours.
                        if (amount < 0) {
                            rowView.findViewById<TextView>(ViewIds.label).setTextColor(ContextCompat.getColor(context, R.color.green))
                            rowView.findViewById<TextView>(ViewIds.detail).setTextColor(ContextCompat.getColor(context, R.color.green))
                        }
                        findViewById<LinearLayout>(ViewIds.feesContainer).addView(rowView)
                    }
                    DetailType.TOTAL -> {
                        // TOTAL uses its own layout and a fixed title from resources instead of a
                        // caller-supplied label.
                        val rowView = DetailRowView(context, R.layout.view_fee_total_item)
                        val (amount, currencyCode) = (it.data as FeeItem)
                        val total = formatCurrencyForContext(amount, currencyCode, context)
                        // If resources is null, no text is set, but the row is still added with
                        // the layout's default text.
                        resources?.getString(R.string.fee_total)?.let { title -> rowView.setLabelAndDetail(title, total) }
                        findViewById<LinearLayout>(ViewIds.feesContainer).addView(rowView)
                    }
                }
            }
        }
    }
}
