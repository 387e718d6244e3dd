package io.parking.core.ui.widgets.payment

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText
import io.parking.core.ui.payments.CardType
import io.parking.core.ui.payments.fromNumber

/**
 * Field for a card number (view_add_card); AddCardFragment reads its text as typed. The card type
 * the number shows is detected as it is typed and its icon shown at the field's end.
 */
class CreditCardEditText : TextInputEditText {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * cardType is recomputed from the current text on every read; it is not cached.
     */
    val cardType: CardType
        get() = fromNumber(text.toString())

    /**
     * The init block runs after the super constructor in all three constructors, so every instance
     * gets the watcher.
     */
    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // This runs after every edit, setText included. The relative end slot keeps the
                // icon after the text in right-to-left layouts.
                setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, cardType.icon, 0)
            }
        })
    }
}
