package io.parking.core.ui.widgets.email

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup.LayoutParams
import android.widget.Button
import android.widget.ProgressBar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.passportparking.mobile.goparkcity.R
import io.parking.core.ViewIds

/**
 * Dialog for entering the e-mail address receipts go to; the listener hears confirm and cancel, and
 * the host drives progress and error state through setLoading and setEmailError.
 */
class EmailEntryDialog(context: Context, private val listener: EmailEntryListener?) : Dialog(context) {

    interface EmailEntryListener {
        fun onConfirm(emailAddress: String?)
        fun onCancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(View.inflate(context, R.layout.view_email_entry, null))

        findViewById<Button>(ViewIds.buttonConfirm).setOnClickListener {
            // Confirm leaves the dialog open so that setLoading and setEmailError can still act on
            // it. The text may be null or empty; nothing checks it here.
            listener?.onConfirm(findViewById<TextInputEditText>(ViewIds.emailEditText).text?.toString())
        }
        findViewById<Button>(ViewIds.buttonCancel).setOnClickListener {
            listener?.onCancel()
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        // The layout is set in onStart, once the window exists, so the dialog spans the screen
        // width instead of wrapping its content.
        window?.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    /**
     * Call this only after onCreate has set the content view. Passing null clears the error.
     */
    fun setEmailError(message: String?) {
        findViewById<TextInputLayout>(ViewIds.emailTextInputLayout).error = message
    }

    /** Swaps the confirm button for the spinner while the address is being saved. */
    fun setLoading(loading: Boolean) {
        findViewById<ProgressBar>(ViewIds.progressBar).visibility = if (loading) View.VISIBLE else View.GONE
        findViewById<Button>(ViewIds.buttonConfirm).visibility = if (loading) View.GONE else View.VISIBLE
    }
}
