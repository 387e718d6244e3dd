/*
 * Shows a number pad and a code field for entering a PIN, and forwards each code change to
 * PinEntryViewModel. Once the view model marks the PIN valid, the fragment moves on to PIN
 * verification. The verify button asks the view model to check the current PIN; a short PIN shows
 * the error view and clears the field. After navigating, the fragment feeds an empty PIN back to
 * the view model, so the field clears and pinValid falls back to false. The method, value and
 * tempPassword arguments come from the bundle that newInstance builds.
 */
package io.parking.core.ui.injection.fragment.signup.phone

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import com.passportparking.mobile.goparkcity.R
import io.parking.core.ViewIds
import io.parking.core.data.auth.AuthService
import io.parking.core.di.controller.FragmentInjector
import io.parking.core.ui.activities.onboarding.OnBoardingNavigator
import io.parking.core.ui.addDisposable
import io.parking.core.ui.base.BaseController
import io.parking.core.ui.widgets.LoadingButton
import io.parking.core.ui.widgets.codeentry.CodeField
import io.parking.core.ui.widgets.codeentry.CodeFieldNumberPadListener
import io.parking.core.ui.widgets.numberpad.NumberPad

class PinEntryFragment : BaseController {

    constructor() : super()
    constructor(bundle: Bundle) : super(bundle)

    private val pinTag = "login_create_pin"

    lateinit var viewModel: PinEntryViewModel
    lateinit var navigationEventHandler: OnBoardingNavigator

    override val tag: String get() = pinTag

    override fun initViews() {
        super.initViews()
        // Injection runs here, before onViewCreated reads viewModel and navigationEventHandler.
        FragmentInjector.inject(this)
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View =
        inflater.inflate(R.layout.view_pin_entry, container, false)

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)

        bindToolbar(view.findViewById<Toolbar>(ViewIds.toolbar))

        val codeField: CodeField = view.findViewById(ViewIds.codeField)
        val numPad: NumberPad = view.findViewById(ViewIds.numberPad)
        CodeFieldNumberPadListener(codeField, numPad, null)

        // propagate changes from the UI to the LiveData objects
        disposables.addDisposable(
            view.findViewById<CodeField>(ViewIds.codeField)
                .getCodeChanges()
                .subscribe(
                    { pin ->
                        viewModel.onPinInput(pin)
                    }
                )
        )

        // listen for fully entered pin input
        viewModel.pinValid.observe(this, Observer { pinValid ->
            if (pinValid as Boolean) navigateWithPin(viewModel.pinValue.value)
        })

        // hooks for a submit action
        view.findViewById<LoadingButton>(ViewIds.verifyButton).buttonText = activity?.getString(R.string.button_text_verify)
        // validateCurrent checks with postEvent true, so a short or empty PIN turns on the error
        // state.
        view.findViewById<LoadingButton>(ViewIds.verifyButton).button?.setOnClickListener { viewModel.validateCurrent() }

        viewModel.errorState.observe(this, Observer { errorState ->
            errorState?.let { setErrorState(it) }
        })

        // A null or empty pinValue, posted after an error or after navigation, clears the code
        // field through CodeObserver.
        viewModel.pinValue.observe(this, CodeObserver(view))
    }

    private fun setErrorState(error: Boolean) {
        view?.findViewById<CodeField>(ViewIds.codeField)?.setError(error)
        // If the controller has no view, both calls are skipped.
        view?.findViewById<TextView>(ViewIds.errorView)?.visibility = if (error) View.VISIBLE else View.GONE
    }

    private fun navigateWithPin(pin: String?) {
        pin?.let {
            navigationEventHandler.showPinVerification(
                router,
                args.getSerializable("method") as AuthService.Method,
                args.getString("value"),
                args.getString("tempPassword"),
                it
            )

            // With a pinLength of 4, the empty string has length 0, so validate posts pinValid
            // false and the code field is cleared.
            viewModel.onPinInput("")
        }
    }

    companion object Factory {
        fun newInstance(
            method: AuthService.Method,
            value: String,
            tempPassword: String?
        ): PinEntryFragment {

            val bundle = Bundle()
            // These keys must match the ones navigateWithPin reads from args; tempPassword may be
            // null and then reads back as null.
            bundle.putSerializable("method", method)
            bundle.putString("value", value)
            bundle.putString("tempPassword", tempPassword)
            return PinEntryFragment(
                bundle
            )
        }
    }
}
