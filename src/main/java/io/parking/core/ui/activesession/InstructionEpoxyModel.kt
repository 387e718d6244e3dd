/*
 * Epoxy list model that shows one line of instruction text: Epoxy sets instructionText as a model
 * attribute, and bind copies it into the holder's TextView with id instructionTextView.
 */
package io.parking.core.ui.activesession

import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.passportparking.mobile.goparkcity.R

abstract class InstructionEpoxyModel : EpoxyModelWithHolder<InstructionEpoxyModel.InstructionViewHolder>() {
    @EpoxyAttribute
    lateinit var instructionText: String

    override fun bind(holder: InstructionViewHolder) {
        holder.instructionText.text = instructionText
    }

    class InstructionViewHolder : ViewBindingHolder() {
        val instructionText by lazyView<TextView>(R.id.instructionTextView)
    }
}
