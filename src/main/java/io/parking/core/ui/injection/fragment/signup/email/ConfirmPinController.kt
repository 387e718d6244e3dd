/*
 * Screen that confirms a PIN during onboarding. It is built from a Bundle whose keys come from
 * newInstance. initViews injects the view model and gives it the PIN from the previous step, so
 * injection finishes before onViewCreated uses the view model. Code-field changes and Verify
 * clicks go to the view model. When pinValid turns true, the screen submits, and when
 * submitEnabled turns true it navigates to main. showError renders the view model's error stream
 * into the field and error text. The submitting stream drives the button's spinner.
 */
package io.parking.core.ui.injection.fragment.signup.email

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import com.passportparking.mobile.goparkcity.R
import io.parking.core.ViewIds
import io.parking.core.data.auth.AuthException
import io.parking.core.data.auth.AuthService
import io.parking.core.data.auth.InvalidInputException
import io.parking.core.data.auth.MismatchedInputException
import io.parking.core.data.reObserve
import io.parking.core.di.controller.FragmentInjector
import io.parking.core.ui.activities.onboarding.OnBoardingNavigator
import io.parking.core.ui.addDisposable
import io.parking.core.ui.base.BaseController
import io.parking.core.ui.throttledClicks
import io.parking.core.ui.widgets.LoadingButton
import io.parking.core.ui.widgets.codeentry.CodeField
import io.parking.core.ui.widgets.codeentry.CodeFieldNumberPadListener
import io.parking.core.ui.widgets.notification.NotificationConfig
import io.parking.core.ui.widgets.numberpad.NumberPad

class ConfirmPinController(bundle: Bundle) : BaseController(bundle) {
    companion object Factory {
        /**
         * These keys must match the ones read by the property initializers and by initViews.
         * tempPassword may be null.
         */
        fun newInstance(method: AuthService.Method,
                        value: String,
                        tempPassword: String?,
                        pin: String,
                        isReset: Boolean): ConfirmPinController {
            val args = Bundle()
            args.putSerializable("method", method)
            args.putString("value", value)
            args.putString("tempPassword", tempPassword)
            args.putString("pin", pin)
            args.putBoolean("isReset", isReset)
            return ConfirmPinController(args)
        }
    }

    /**
     * Both are assigned by FragmentInjector.inject in initViews. Reading them earlier throws.
     */
    lateinit var viewModel: PinSetupViewModel
    lateinit var navigationEventHandler: OnBoardingNavigator

    private val loginTag = "login_confirm_pin"

    override val tag: String get() = loginTag

    /**
     * Read when the controller is constructed, so the bundle must already hold "method" and
     * "value".
     */
    private val method = args.getSerializable("method") as AuthService.Method
    private val value: String = args.getString("value")

    override fun initViews() {
        super.initViews()
        FragmentInjector.inject(this)
        viewModel.proposedPIN = args.getString("pin")
        // If "isReset" is absent, it is treated as false.
        viewModel.setPinSet(args.getBoolean("isReset", false))
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.view_pin_entry, container, false)
    }

    /**
     * A null error clears the field's error state and hides the error text. Any unmatched
     * exception does the same and then shows the generic server error.
     */
    private fun showError(e: Exception?) {
        when (e) {
            is AuthException -> {
                // AuthException reasons other than CANNOT_RESET leave the screen unchanged.
                if (e.reason == AuthException.Reason.CANNOT_RESET) {
                    showNotifications(
                        NotificationConfig(message = resources?.getString(R.string.cannot_reset_pin) ?: ""))
                    // Leaves this screen right after queuing the notification.
                    popController()
                }
            }

            is MismatchedInputException -> {
                view?.findViewById<CodeField>(ViewIds.codeField)?.setError(true)
                view?.findViewById<TextView>(ViewIds.errorView)?.visibility = View.VISIBLE
                view?.findViewById<TextView>(ViewIds.errorView)?.text = activity?.getString(
                    R.string.pin_match_error
                )
            }

            is InvalidInputException -> {
                view?.findViewById<CodeField>(ViewIds.codeField)?.setError(true)
                view?.findViewById<TextView>(ViewIds.errorView)?.visibility = View.VISIBLE
                view?.findViewById<TextView>(ViewIds.errorView)?.text = activity?.getString(R.string
                    .invalid_pin, e.desiredLength)
            }

            null -> {
                view?.findViewById<CodeField>(ViewIds.codeField)?.setError(false)
                view?.findViewById<TextView>(ViewIds.errorView)?.visibility = View.GONE
            }

            else -> {
                view?.findViewById<CodeField>(ViewIds.codeField)?.setError(false)
                view?.findViewById<TextView>(ViewIds.errorView)?.visibility = View.GONE
                showServerError()
            }
        }
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        bindToolbar(view.findViewById(ViewIds.toolbar))
        view.findViewById<TextView>(ViewIds.titleTextView).text = activity?.getString(R.string
            .page_title_confirm_pin)
        view.findViewById<TextView>(ViewIds.instructionTextView).text = activity?.getString(R.string
            .confirm_pin_instructions)
        // Starts as the mismatch message. Its visibility decides whether it shows, and showError
        // may replace the text.
        view.findViewById<TextView>(ViewIds.errorView).text = activity?.getString(R.string
            .pin_match_error)
        val codeField = view.findViewById<CodeField>(ViewIds.codeField)
        val numPad = view.findViewById<NumberPad>(ViewIds.numberPad)
        // Created only for the wiring it does between the pad and the field. The instance is not
        // kept.
        CodeFieldNumberPadListener(codeField, numPad, null)

        // Registered in disposables so the subscription ends along with them.
        disposables.addDisposable(
            view.findViewById<CodeField>(ViewIds.codeField).getCodeChanges().subscribe { code ->
                viewModel.onPinChanged(code)
            })

        viewModel.error.observe(this, Observer { e -> showError(e) })

        // Submits each time pinValid emits true, using the tempPassword from the bundle.
        viewModel.pinValid.observe(this, Observer {
            if (it == true)
                viewModel.submit(method, value, args.getString("tempPassword"))
        })
        viewModel.submitEnabled.observe(this, Observer {
            if (it == true) {
                navigationEventHandler.navigateToMain(router)
            }
        })

        // The observer keeps the root view and looks up the button on every change.
        viewModel.submitting.reObserve(this, VerifyButtonLoadingObserver(view))

        val button = view.findViewById<LoadingButton>(ViewIds.verifyButton).button
        // A click first pushes the field's current code, then validates with error reporting on.
        val clicks = (button?.throttledClicks()?.subscribe { _ ->
            viewModel.onPinChanged(codeField.code)
            viewModel.validatePin(true)
        })

        disposables.addDisposable(clicks)

        view.findViewById<LoadingButton>(ViewIds.verifyButton).buttonText =
                activity?.getString(R.string.button_text_verify)
    }


    class VerifyButtonLoadingObserver(private val view: View) : Observer<Boolean> {
        override fun onChanged(t: Boolean?) {
            // A null value is treated as not loading.
            view.findViewById<LoadingButton>(ViewIds.verifyButton)?.loading = t ?: false
        }
    }
}
