/*
 * Sets up a numeric field for expiry entry as MM/YY: only digits and a slash can be typed,
 * MonthFilter rejects months above 12, ExpirationTextWatcher inserts and removes the slash, and
 * both constructors apply the same setup.
 */
package io.parking.core.ui.widgets.payment

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText

class ExpirationEditText : TextInputEditText {

    constructor(context: Context) : super(context) {
        inputType = InputType.TYPE_CLASS_NUMBER
        addTextChangedListener(ExpirationTextWatcher())
        // Assigning filters replaces any filters set from XML, such as maxLength; the limit of 5
        // fits MM/YY.
        filters = arrayOf(MonthFilter(), InputFilter.LengthFilter(5))
        keyListener = DigitsKeyListener.getInstance("0123456789/")
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inputType = InputType.TYPE_CLASS_NUMBER
        addTextChangedListener(ExpirationTextWatcher())
        filters = arrayOf(MonthFilter(), InputFilter.LengthFilter(5))
        keyListener = DigitsKeyListener.getInstance("0123456789/")
    }
}
