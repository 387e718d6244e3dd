/*
 * Collects a validation code in a dialog and reports Confirm and Cancel through the optional
 * Listener, skipping the call when it is null. Confirming leaves the dialog open, so the caller
 * then drives it with showProgress, showError and getCode. The confirm subscription lasts from
 * window attach to window detach.
 */
package io.parking.core.ui.widgets

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup.LayoutParams
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.passportparking.mobile.goparkcity.R
import io.parking.core.ViewIds
import io.parking.core.ui.throttledClicks
import io.reactivex.disposables.Disposable

class ValidationCodeDialog(context: Context, private val listener: Listener?): Dialog(context) {

    interface Listener {
        fun onValidationConfirm(code: String?)
        fun onValidationCancel()
    }

    lateinit var confirmDisposable: Disposable

    private val textWatcher = object: TextWatcher {
        override fun afterTextChanged(s: Editable?) {

        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // before is 0 only when no existing characters were replaced: typing "5" (before 0,
            // count 1) resets the error, but a backspace (before 1, count 0) keeps it.
            if (before == 0) {
                findViewById<TextInputLayout>(ViewIds.validationTextInputLayout).error = ""
            }
        }

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Subscribed here so that the dispose in onDetachedFromWindow undoes it. A click only
        // reports getCode() and does not dismiss the dialog.
        confirmDisposable = findViewById<Button>(ViewIds.buttonConfirm).throttledClicks().subscribe {
            listener?.onValidationConfirm(getCode())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(View.inflate(context, R.layout.view_validation_code_entry, null))
        // Cancelling by an outside touch does not reach onValidationCancel, because only the
        // Cancel button calls it.
        setCanceledOnTouchOutside(true)

        findViewById<TextInputEditText>(ViewIds.validationCodeEditText).run {
            addTextChangedListener(textWatcher)
        }

        findViewById<ImageView>(ViewIds.clearButton).setOnClickListener {
            findViewById<TextInputEditText>(ViewIds.validationCodeEditText).run {
                text?.clear()
            }
            findViewById<TextInputLayout>(ViewIds.validationTextInputLayout).run {
                error = ""
            }
        }

        findViewById<Button>(ViewIds.buttonCancel).setOnClickListener {
            listener?.onValidationCancel()
            dismiss()
        }
    }

    override fun onDetachedFromWindow() {
        // The lateinit field is set only in onAttachedToWindow, so this relies on attach having
        // run first.
        confirmDisposable.dispose()
    }

    override fun onStart() {
        super.onStart()
        // Set after super.onStart so the window spans the full width and wraps its content's
        // height.
        window?.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    fun showProgress(show: Boolean) {
        // The progress bar takes the confirm button's place, so Confirm can't be clicked again
        // while progress shows. Cancel stays usable.
        findViewById<ProgressBar>(ViewIds.progressBar).visibility = if (show) View.VISIBLE else View.GONE
        findViewById<Button>(ViewIds.buttonConfirm).visibility = if (show) View.GONE else View.VISIBLE
    }

    fun showError(message: String?) {
        findViewById<TextInputLayout>(ViewIds.validationTextInputLayout).apply {
            error = message
        }
    }

    fun getCode() = findViewById<TextInputEditText>(ViewIds.validationCodeEditText).text.toString()
}
