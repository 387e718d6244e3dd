/*
 * Drives the PIN step of login. It inflates the entry layout, passes every code change to
 * PinEntryViewModel and reacts to that model's LiveData for errors, loading, automatic login and
 * completion. Login starts in one of two ways: a throttled click on the verify button, or the
 * model reporting that the typed PIN is valid. Both paths call viewModel.login with the method,
 * value and temporary password read from the arguments bundle. The reset button opens a reset
 * confirmation, or an authentication-error dialog when the screen was reached through auto-login.
 */
package io.parking.core.ui.injection.fragment.signup.method

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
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
import io.parking.core.data.auth.InvalidInputException
import io.parking.core.data.auth.WrongCredentialException
import io.parking.core.data.reObserve
import io.parking.core.di.controller.FragmentInjector
import io.parking.core.ui.addDisposable
import io.parking.core.ui.activities.onboarding.OnBoardingNavigator
import io.parking.core.ui.base.BaseController
import io.parking.core.ui.throttledClicks
import io.parking.core.ui.widgets.AlphaButton
import io.parking.core.ui.widgets.LoadingButton
import io.parking.core.ui.widgets.codeentry.CodeField
import io.parking.core.ui.widgets.codeentry.CodeFieldNumberPadListener
import io.parking.core.ui.widgets.numberpad.NumberPad

import io.reactivex.functions.Consumer

import javax.inject.Inject

class PinEntryController(bundle: Bundle) : BaseController(bundle) {

    @Inject
    lateinit var viewModel: PinEntryViewModel
    @Inject
    lateinit var navigationEventHandler: OnBoardingNavigator

    /**
     * Serves as the controller tag and is also the basis for analytics naming on this screen.
     */
    private val loginTag = "login_enter_pin"
    override val tag: String get() = loginTag

    /**
     * These keys must match the ones newInstance writes. A missing or renamed key fails here, when
     * the controller is constructed.
     */
    private val method: AuthService.Method = args.getSerializable("method") as AuthService.Method
    private val value: String = args.getString("value")
    /**
     * newInstance stores an empty string in place of a null temporary password, so login always
     * receives a non-null value from this screen.
     */
    private val tempPassword: String = args.getString("tempPassword")
    /**
     * When true, the reset button leads to the authentication-error dialog instead of the PIN
     * reset flow.
     */
    private val fromAutoLogin: Boolean = args.getBoolean("fromAutoLogin")

    override fun initViews() {
        super.initViews()
        // Injection runs here, before onViewCreated, because the observers set up there read
        // viewModel and navigationEventHandler.
        FragmentInjector.inject(this)
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.view_pin_entry, container, false)
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)

        val toolbar = view.findViewById<Toolbar>(ViewIds.toolbar)
        bindToolbar(toolbar, false, true)

        val codeField = view.findViewById<CodeField>(ViewIds.codeField)
        val numberPad = view.findViewById<NumberPad>(ViewIds.numberPad)
        // Links the on-screen number pad to the code field, so the pad's input reaches the
        // getCodeChanges stream used below.
        CodeFieldNumberPadListener(codeField, numberPad, null)

        view.findViewById<TextView>(ViewIds.instructionTextView).text = activity?.getString(R.string.enter_pin_instruction)
        view.findViewById<TextView>(ViewIds.titleTextView).text = activity?.getString(R.string.login)
        view.findViewById<AlphaButton>(ViewIds.resetButton).visibility = View.VISIBLE
        view.findViewById<LoadingButton>(ViewIds.verifyButton).buttonText = activity?.getString(R.string.button_login)

        // Each change goes to onPinChanged, which clears any shown error and recomputes
        // loginRequested.
        disposables.addDisposable(view.findViewById<CodeField>(ViewIds.codeField)
                .getCodeChanges()
                .subscribe(Consumer<String> { viewModel.onPinChanged(it) }))


        viewModel.error.observe(this, Observer { error -> showErrorState(error) })

        // loginRequested becomes true as soon as the current PIN passes local validation. Login
        // therefore starts without a button press once a valid code is typed.
        viewModel.loginRequested.observe(this, Observer { loginButtonEnabled ->
            if (loginButtonEnabled == true) {
                analytics.logEvent("login_pin_login")
                viewModel.login(method, value, tempPassword)
            }
        })

        // The model sets completed only in the success callback of authenticate, so navigation to
        // the main screen happens after the server accepts the PIN.
        viewModel.completed.observe(this, Observer { complete ->
            if (complete == true)
                navigationEventHandler.navigateToMain(router)
        })

        // The button is looked up with a safe call, so when it is null no subscription is made or
        // added.
        disposables.addDisposable(view.findViewById<LoadingButton>(ViewIds.verifyButton)
                .button?.throttledClicks()
                ?.subscribe(Consumer<Unit> {
                    analytics.logEvent("login_pin_login")
                    viewModel.login(method, value, tempPassword)
                }))

        // LoadingObserver keeps the verify button's spinner in step with the model's loading flag.
        viewModel.loading.reObserve(this, LoadingObserver(view))

        disposables.addDisposable(view.findViewById<AlphaButton>(ViewIds.resetButton)
                .throttledClicks()
                .subscribe(Consumer<Unit> {
                    if (fromAutoLogin) {
                        showAuthErrorDialog()
                    } else {
                        analytics.logEvent("login_reset_pin")
                        // The reset dialog's Continue button moves to contact input with the same
                        // method, value and temporary password. Cancel only dismisses the dialog.
                        AlertDialog.Builder(activity)
                                .apply {
                                    setPositiveButton(R.string.button_text_continue) { di, _ ->
                                        di.dismiss()
                                        navigationEventHandler.showContactInput(router, method, value, tempPassword)
                                    }
                                    setNegativeButton(R.string.cancel, ResetDialogCancelListener)
                                    setView(View.inflate(activity as Context, R.layout.view_pin_reset_dialog, null))
                                }
                                .create()
                                .show()
                    }
                }))
    }

    /**
     * Maps the model's error to the screen. A wrong credential shows the server message, and
     * invalid input shows a length hint using desiredLength. A null error clears the field's error
     * state and hides the error text. Any other error either ends this screen or shows a generic
     * server error.
     */
    private fun showErrorState(error: Exception?) {
        when (error) {
            is WrongCredentialException -> {
                view?.findViewById<CodeField>(ViewIds.codeField)?.setError(true)
                view?.findViewById<TextView>(ViewIds.errorView)?.visibility = View.VISIBLE
                view?.findViewById<TextView>(ViewIds.errorView)?.text = error.message
            }
            is InvalidInputException -> {
                view?.findViewById<CodeField>(ViewIds.codeField)?.setError(true)
                view?.findViewById<TextView>(ViewIds.errorView)?.visibility = View.VISIBLE
                view?.findViewById<TextView>(ViewIds.errorView)?.text = activity?.getString(R.string.invalid_pin, error.desiredLength)
            }
            null -> {
                view?.findViewById<CodeField>(ViewIds.codeField)?.setError(false)
                view?.findViewById<TextView>(ViewIds.errorView)?.visibility = View.GONE
            }
            else -> {
                // This relies on an exact text match. Any other wording falls through to the
                // generic server-error branch. A match shows a message and pops this controller.
                if (error.message == "Failed to retrieve account information for parker") {
                    showMessage(R.string.verfied_parker_token_invalid)
                    popController()
                } else {
                    view?.findViewById<CodeField>(ViewIds.codeField)?.setError(false)
                    view?.findViewById<TextView>(ViewIds.errorView)?.visibility = View.GONE
                    showServerError()
                }

            }
        }
    }

    /**
     * Does nothing when the controller has no activity.
     */
    private fun showAuthErrorDialog() {
        activity?.let { act ->
            AlertDialog.Builder(act)
                    .setMessage(R.string.error_account_authentication)
                    .setPositiveButton(R.string.ok) { dialog, _ ->
                        dialog.dismiss()
                        // EMAIL and PHONE each reopen their own login screen and VOICE goes back.
                        // For any other method the dialog just closes.
                        when (method) {
                            AuthService.Method.EMAIL -> {
                                navigationEventHandler.showEmailLogin(router)
                            }
                            AuthService.Method.PHONE -> {
                                navigationEventHandler.showPhoneLogin(router)
                            }
                            AuthService.Method.VOICE -> {
                                navigationEventHandler.goBack(router)
                            }
                            else -> {
                            }
                        }
                    }
                    .setNegativeButton(R.string.cancel, CancelDialogListener)
                    .create()
                    .show()
        }
    }

    /**
     * A null loading value is treated as false, which stops the spinner.
     */
    private class LoadingObserver(private val view: View) : Observer<Boolean> {
        override fun onChanged(loading: Boolean?) {
            view.findViewById<LoadingButton>(ViewIds.verifyButton).loading = loading ?: false
        }
    }

    companion object {
        /**
         * Builds the arguments bundle that the field initializers above read back by the same
         * keys.
         */
        fun newInstance(method: AuthService.Method, value: String, tempPassword: String?, fromAutoLogin: Boolean): PinEntryController {
            return PinEntryController(Bundle().apply {
                putSerializable("method", method)
                putString("value", value)
                putString("tempPassword", tempPassword ?: "")
                putBoolean("fromAutoLogin", fromAutoLogin)
            })
        }
    }

    /**
     * Cancels the authentication-error dialog. ResetDialogCancelListener below does the same for
     * the reset dialog.
     */
    private object CancelDialogListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            dialog?.cancel()
        }
    }

    private object ResetDialogCancelListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            dialog?.cancel()
        }
    }
}
