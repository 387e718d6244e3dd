/*
 * Mirrors a String LiveData into the view's code field: null or empty text clears the field, and
 * any other text replaces its code.
 */
package io.parking.core.ui.injection.fragment.signup.phone

import android.view.View
import androidx.lifecycle.Observer
import io.parking.core.ViewIds
import io.parking.core.ui.widgets.codeentry.CodeField

class CodeObserver(private val view: View) : Observer<String?> {

    override fun onChanged(t: String?) {
        if (t.isNullOrEmpty()) {
            view.findViewById<CodeField>(ViewIds.codeField).clear()
        } else {
            view.findViewById<CodeField>(ViewIds.codeField).code = t
        }
    }
}
