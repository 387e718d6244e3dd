/*
 * Shows the reset-PIN entry screen, wiring a code field and number pad to an injected
 * PinEntryViewModel and navigating onward once a full-length PIN is entered. Typed codes flow into
 * viewModel.onPinChanged, and the view observes the model's three LiveData values to navigate,
 * show errors and refill or clear the field. The auth method, value and temporary password travel
 * in the argument bundle built by create and are read back by both constructors. A secondary
 * button returns to the auth scene with the same three values.
 */
package io.parking.core.ui.injection.fragment.signup.verify

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import com.jakewharton.rxbinding2.view.clicks
import com.passportparking.mobile.goparkcity.R
import io.parking.core.ViewIds
import io.parking.core.data.auth.AuthService
import io.parking.core.di.controller.FragmentInjector
import io.parking.core.ui.activities.onboarding.OnBoardingNavigator
import io.parking.core.ui.base.BaseController
import io.parking.core.ui.widgets.AlphaButton
import io.parking.core.ui.widgets.LoadingButton
import io.parking.core.ui.widgets.codeentry.CodeField
import io.parking.core.ui.widgets.codeentry.CodeFieldNumberPadListener
import io.parking.core.ui.widgets.numberpad.NumberPad
import javax.inject.Inject

class PinResetController : BaseController {

    override val tag: String get() = tagName

    /**
     * Fills the lateinit viewModel and navigationEventHandler fields, which onViewCreated reads
     * when it wires listeners and observers.
     */
    override fun initViews() {
        super.initViews()
        FragmentInjector.inject(this)
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.view_pin_entry, container, false)
    }

    /**
     * The annotation silences the unused-result warning for the two Rx subscribe calls below.
     */
    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        bindToolbar(view.findViewById<Toolbar>(ViewIds.toolbar), hasBackButton = true, isModal = true)

        val codeField: CodeField = view.findViewById(ViewIds.codeField)
        val numPad: NumberPad = view.findViewById(ViewIds.numberPad)
        CodeFieldNumberPadListener(codeField, numPad, null)

        view.findViewById<TextView>(ViewIds.instructionTextView).text =
            activity?.getString(R.string.enter_pin_instruction)

        view.findViewById<TextView>(ViewIds.titleTextView).text =
            activity?.getString(R.string.reset_pin)

        view.findViewById<AlphaButton>(ViewIds.resetButton).visibility = View.VISIBLE
        view.findViewById<AlphaButton>(ViewIds.resetButton).text =
            activity?.resources?.getString(R.string.use_existing_pin)

        // Tapping use-existing-PIN goes back to the auth scene with the stored method, value and
        // temporary password.
        view.findViewById<AlphaButton>(ViewIds.resetButton).clicks()
            .subscribe {
                navigationEventHandler.showAuthScene(router, method, value, tempPassword, false)
            }

        view.findViewById<CodeField>(ViewIds.codeField).getCodeChanges().subscribe { value ->
            viewModel.onPinChanged(value)
        }

        view.findViewById<LoadingButton>(ViewIds.verifyButton).buttonText = activity?.getString(R.string.button_text_verify)
        // Verify re-checks the stored PIN with submit set, so a PIN shorter than codeLength turns
        // on the error state.
        view.findViewById<LoadingButton>(ViewIds.verifyButton).button?.setOnClickListener { viewModel.submitPin() }

        // A full-length code triggers completeReset with the PIN last stored in pinValue.
        // errorState drives the error display, and pinValue changes are mirrored into the code
        // field.
        viewModel.codeComplete.observe(this, Observer { if (it as Boolean) completeReset(viewModel.pinValue.value) })
        viewModel.errorState.observe(this, Observer { if (it != null) updateError(it) })
        viewModel.pinValue.observe(this, PinCodeObserver(view))
    }

    @Inject
    lateinit var viewModel: PinEntryViewModel

    @field:Inject
    lateinit var navigationEventHandler: OnBoardingNavigator

    /**
     * Returned through the tag property.
     */
    private var tagName = "login_reset_pin"
    private val method: AuthService.Method
    private var value: String
    private var tempPassword: String?

    private fun updateError(error: Boolean) {
        view?.findViewById<CodeField>(ViewIds.codeField)?.setError(error)
        view?.findViewById<TextView>(ViewIds.errorView)?.visibility = if (error) View.VISIBLE else View.GONE
    }

    /**
     * A null PIN does nothing. Otherwise this navigates to PIN verification with the bundle's
     * values plus this PIN, then calls onPinChanged with an empty string, which clears the field
     * and, for any nonzero codeLength, posts codeComplete false.
     */
    private fun completeReset(pinId: String?) {
        if (pinId != null) {
            navigationEventHandler.showPinVerification(
                    router,
                    args.getSerializable(METHOD) as AuthService.Method,
                    args.getString(VALUE),
                    args.getString(TEMP_PASSWORD),
                    pinId,
                    true)
            viewModel.onPinChanged("")
        }
    }

    /**
     * Null or empty values, as posted by a rejected submit or after completeReset, clear the
     * field. Any other value is written into it.
     */
    class PinCodeObserver(private val view: View) : Observer<String> {
        override fun onChanged(newPin: String?) {
            if (newPin.isNullOrEmpty()) {
                view.findViewById<CodeField>(ViewIds.codeField).clear()
            } else {
                view.findViewById<CodeField>(ViewIds.codeField).code = newPin
            }
        }
    }

    companion object {
        private const val METHOD = "method"
        private const val VALUE = "value"
        private const val TEMP_PASSWORD = "tempPassword"

        /**
         * Stores the three values under the companion keys that both constructors read back from
         * args.
         */
        fun create(method: AuthService.Method, value: String, tempPassword: String?): PinResetController {
            val bundle = Bundle().apply {
                putSerializable(METHOD, method)
                putString(VALUE, value)
                putString(TEMP_PASSWORD, tempPassword)
            }
            return PinResetController(bundle)
        }
    }

    constructor() : super() {
        this.method = args.getSerializable(METHOD) as AuthService.Method
        this.value = args.getString(VALUE)
        this.tempPassword = args.getString(TEMP_PASSWORD)    }

    constructor(bundle: Bundle) : super(bundle) {
        this.method = args.getSerializable(METHOD) as AuthService.Method
        this.value = args.getString(VALUE)
        this.tempPassword = args.getString(TEMP_PASSWORD)
    }
}
