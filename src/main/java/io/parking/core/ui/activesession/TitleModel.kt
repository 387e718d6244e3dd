/*
 * Epoxy model for a heading row; bind copies title, which must be set first, into the holder's
 * text view.
 */
package io.parking.core.ui.activesession

import android.widget.TextView
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.passportparking.mobile.goparkcity.R

abstract class TitleModel : EpoxyModelWithHolder<TitleModel.TitleHolder>() {
    lateinit var title: String

    class TitleHolder : ViewBindingHolder() {
        val titleView by lazyView<TextView>(R.id.title)
    }

    override fun bind(holder: TitleHolder) = holder.run {
        titleView.text = title
    }
}
