/*
 * Keyboard calls go through InputMethodManager and are skipped when the system returns no such
 * service; every view argument may be null.
 */
package io.parking.core.utils.keyboard

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Moves focus to a field and shows or hides the soft keyboard for it. */
object FocusHelper {

    fun requestFocus(context: Context, view: View?) {
        view?.requestFocus()
    }

    /**
     * SHOW_IMPLICIT makes a non-explicit request, so the system may decline to show the keyboard.
     */
    fun showKeyboard(context: Context, view: View?) {
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Flags of 0 hide the keyboard however it was shown.
     */
    fun hideKeyboard(context: Context, view: View?) {
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    fun focusAndShowKeyboard(context: Context, view: View?) {
        requestFocus(context, view)
        showKeyboard(context, view)
    }
}
