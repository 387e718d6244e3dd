/*
 * A single fee row inflated from a caller-chosen layout, which must contain the detail and label
 * TextViews that bind fills.
 */
package io.parking.core.ui.widgets.fees

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import io.parking.core.ViewIds

class FeeItemView(context: Context, @LayoutRes layoutRes: Int) : RelativeLayout(context) {
    init {
        View.inflate(context, layoutRes, this)
    }

    fun bind(fee: String, title: String) {
        findViewById<TextView>(ViewIds.detail).text = fee
        findViewById<TextView>(ViewIds.label).text = title
        invalidate()
    }
}
