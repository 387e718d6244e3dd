/*
 * Inflates the given row layout into itself, then fills its label and detail text views;
 * DetailsView builds one per receipt line.
 */
package io.parking.core.ui.widgets.details

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import io.parking.core.ViewIds

class DetailRowView(context: Context, @LayoutRes layoutId: Int) : RelativeLayout(context) {
    init {
        View.inflate(context, layoutId, this)
    }

    /**
     * Both views must exist in the inflated layout, or findViewById returns null and the text
     * assignment throws.
     */
    fun setLabelAndDetail(title: String, value: String) {
        findViewById<TextView>(ViewIds.label).text = title
        findViewById<TextView>(ViewIds.detail).text = value
        invalidate()
    }
}
