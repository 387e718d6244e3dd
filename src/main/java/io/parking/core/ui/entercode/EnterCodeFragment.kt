/*
 * Shows the screen where a user types the verification code sent to a phone number or email
 * address, and reacts to the view model's results. initViews injects dependencies, passes the
 * method, value and ISO code from the arguments to PhoneVerificationViewModel, and fetches the
 * activity-scoped bottom sheet view model. onViewCreated uses that state to wire the code field,
 * number pad, buttons and LiveData observers. Code changes flow into the view model, whose
 * validity, loading and credential-error streams drive the UI, and the result of confirmCode picks
 * the next onboarding scene. The "didn't receive" button opens an options sheet, and the choice
 * made there comes back through the shared view model to resend the code, request a call or go
 * back.
 */
package io.parking.core.ui.entercode

import android.os.Bundle
import android.telephony.PhoneNumberUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.passportparking.mobile.goparkcity.R
import io.parking.core.ViewIds
import io.parking.core.data.Status
import io.parking.core.data.auth.AuthService
import io.parking.core.data.auth.CredentialException
import io.parking.core.data.auth.InvalidInputException
import io.parking.core.data.auth.UnknownErrorException
import io.parking.core.data.auth.WrongCredentialException
import io.parking.core.data.reObserve
import io.parking.core.di.controller.FragmentInjector
import io.parking.core.ui.addDisposable
import io.parking.core.ui.throttledClicks
import io.parking.core.ui.activities.onboarding.OnBoardingNavigator
import io.parking.core.ui.animation.BottomSheetOptionsViewModel
import io.parking.core.ui.animation.OptionsBottomSheet
import io.parking.core.ui.base.BaseController
import io.parking.core.ui.widgets.AlphaButton
import io.parking.core.ui.widgets.LoadingButton
import io.parking.core.ui.widgets.codeentry.CodeField
import io.parking.core.ui.widgets.codeentry.CodeFieldNumberPadListener
import io.parking.core.ui.widgets.notification.NotificationConfig
import io.parking.core.ui.widgets.notification.NotificationQueue
import io.parking.core.ui.widgets.numberpad.NumberPad

/**
 * Instances are normally built through Factory.newInstance, so args carries the "value", "iso" and
 * "authMethod" keys that initViews reads.
 */
class EnterCodeFragment(args: Bundle) : BaseController(args) {

    override val tag: String
        get() = entryTag

    private val entryTag = "login_code_entry"


    /**
     * Set by FragmentInjector.inject in initViews; as a lateinit, reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: PhoneVerificationViewModel

    /**
     * Obtained from the hosting activity's ViewModelProviders scope, so any component asking the
     * same activity for this class gets the same instance; its selection carries the option picked
     * in the sheet.
     */
    private lateinit var bottomSheetOptionsListViewModel: BottomSheetOptionsViewModel

    /**
     * Injected together with viewModel; it goes back or shows the auth or validation scene using
     * this controller's router.
     */
    lateinit var navigationEventHandler: OnBoardingNavigator


    // A complete, valid code starts the confirmation without pressing verify
    private val navigationFlagObserver = Observer<Boolean> { readyForNavigation ->
        if (readyForNavigation == true) observeNavigation()
    }


    /**
     * A null value clears the error display; showCredentialError does the mapping.
     */
    private val credentialErrorObserver = Observer<CredentialException?> { throwable ->
        showCredentialError(throwable)
    }


    /**
     * Handles the status from resendCode. SUCCESS queues a notification naming the formatted
     * destination, ERROR shows the server error, and any other Status does nothing. Without an
     * activity the message is empty and no queue is created, so nothing is shown.
     */
    private val codeSentObserver = Observer<Status> { status ->
        when (status) {
            Status.SUCCESS -> {
                val message = activity?.getString(R.string.code_sent, getFormattedValue()) ?: ""
                val config = NotificationConfig(message = message)
                val notificationQueue = activity?.let { NotificationQueue(it) }
                notificationQueue?.run {
                    enqueue(config)
                    showIfIdle()
                }
            }
            Status.ERROR -> showServerError()
        }

    }

    /**
     * Same handling as codeSentObserver, but for requestVoiceCode and with the call_initiated
     * message.
     */
    private val callInitiatedObserver = Observer<Status> { status ->
        when (status) {
            Status.SUCCESS -> {
                val message = activity?.getString(R.string.call_initiated, getFormattedValue()) ?: ""
                val config = NotificationConfig(message = message)
                val notificationQueue = activity?.let { NotificationQueue(it) }
                notificationQueue?.run {
                    enqueue(config)
                    showIfIdle()
                }
            }
            Status.ERROR -> showServerError()
        }
    }

    /**
     * The selection is the string resource id of the chosen option. Both resend options go through
     * observeSendStatus, only the phone list offers a call, and both change options call goBack. A
     * null or unmatched id does nothing.
     */
    private val optionSelectedObserver = Observer<Int?> { selection ->
        when (selection) {
            R.string.resend_text -> {
                analytics.logEvent("login_resend_sms")
                observeSendStatus()
            }
            R.string.change_phone_number -> {
                analytics.logEvent("login_change_phone")
                navigationEventHandler.goBack(router)
            }
            R.string.call_me -> {
                analytics.logEvent("login_call_me")
                observeCallStatus()
            }

            R.string.resend_email -> {
                analytics.logEvent("login_resend_email")
                observeSendStatus()
            }
            R.string.change_email -> {
                analytics.logEvent("login_change_email")
                navigationEventHandler.goBack(router)
            }
        }
    }

    /**
     * Options for PHONE; each Option pairs an icon with the string id that optionSelectedObserver
     * matches on.
     */
    private val phoneOptions = arrayListOf(
            OptionsBottomSheet.Option(R.drawable.ic_message, R.string.resend_text),
            OptionsBottomSheet.Option(R.drawable.ic_update, R.string.change_phone_number),
            OptionsBottomSheet.Option(R.drawable.ic_call, R.string.call_me))

    /**
     * Email gets no call option.
     */
    private val emailOptions = arrayListOf(
            OptionsBottomSheet.Option(R.drawable.ic_message, R.string.resend_email),
            OptionsBottomSheet.Option(R.drawable.ic_update, R.string.change_email))


    companion object Factory {
        // authMethod is stored as a Serializable and cast back in initViews, and iso may be null.
        fun newInstance(value: String, iso: String?, authMethod: AuthService.Method): EnterCodeFragment {
            val args = Bundle()
            args.putString("value", value)
            args.putString("iso", iso)
            args.putSerializable("authMethod", authMethod)
            return EnterCodeFragment(args)
        }
    }

    override fun initViews() {
        super.initViews()
        // Injection must come first, because the next lines use viewModel.
        FragmentInjector.inject(this)

        // If args has no authMethod, the cast to a non-null type throws, so instances not built by
        // newInstance fail here.
        val method = args.getSerializable("authMethod") as AuthService.Method
        viewModel.selectMethod(method, args.getString("value"), args.getString("iso"))
        // Scoped to the activity rather than this controller; a null activity throws.
        bottomSheetOptionsListViewModel = activity?.run {
            ViewModelProviders.of(this as FragmentActivity).get(BottomSheetOptionsViewModel::class.java)
        } ?: throw Exception("Invalid Activity")
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.view_enter_code, container, false)
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)

        bindToolbar(view.findViewById(ViewIds.toolbar))

        val codeEntryField = view.findViewById<CodeField>(ViewIds.codeField)
        val numberPad = view.findViewById<NumberPad>(ViewIds.numberPad)

        CodeFieldNumberPadListener(codeEntryField, numberPad, null)

        val instructionsTextView = view.findViewById<TextView>(ViewIds.instructionTextView)

        instructionsTextView.text = activity?.getString(R.string.mfa_enter_instructions, getFormattedValue())

        // Only EMAIL is labelled as email; PHONE and any other method are labelled as SMS.
        val deliveredTo = if (viewModel.method == AuthService.Method.EMAIL) R.string.email else R.string.sms

        val destination = activity?.getString(deliveredTo)

        view.findViewById<AlphaButton>(ViewIds.mfaButton)
                .text = activity?.getString(R.string.mfa_didnt_receive, destination)

        // Each click logs an event for the channel and opens OptionsBottomSheet with the matching
        // list; the subscription is held in disposables.
        disposables.addDisposable(view.findViewById<AlphaButton>(ViewIds.mfaButton).throttledClicks()
                .subscribe {
                    if (viewModel.method == AuthService.Method.EMAIL) {
                        analytics.logEvent("login_no_email")
                    } else {
                        analytics.logEvent("login_no_sms")
                    }
                    // Any method other than PHONE or EMAIL falls back to the phone options.
                    val items = when (viewModel.method) {
                        AuthService.Method.PHONE -> phoneOptions
                        AuthService.Method.EMAIL -> emailOptions
                        else -> phoneOptions
                    }
                    val bottomSheet = OptionsBottomSheet.newInstance(items)
                    // The cast requires the host activity to be an AppCompatActivity and throws
                    // otherwise.
                    bottomSheet.show((activity as AppCompatActivity).supportFragmentManager, "bottom sheet")
                })

        // Every change, whether partial or complete, is pushed to the view model, whose validInput
        // and credentialError are observed below.
        disposables.addDisposable(view.findViewById<CodeField>(ViewIds.codeField).getCodeChanges().subscribe { viewModel.enterCode(it) })

        viewModel.validInput.reObserve(this, navigationFlagObserver)

        // The verify button runs the same confirmation path as a valid code. The safe calls mean
        // no subscription is made when button is null.
        disposables.addDisposable(
                view.findViewById<LoadingButton>(ViewIds.verifyButton).button
                        ?.throttledClicks()?.subscribe {
                    observeNavigation()
                })

        // The view model's loading state drives LoadingButton.loading, and a null value counts as
        // false.
        viewModel.loading.reObserve(this, VerifyButtonLoadingObserver(view))


        view.findViewById<LoadingButton>(ViewIds.verifyButton).buttonText = activity?.getString(R.string.button_text_verify)

        viewModel.credentialError.reObserve(this, credentialErrorObserver)

        // Plain observe is used here on the activity-scoped selection, not reObserve.
        bottomSheetOptionsListViewModel.selection.observe(this, optionSelectedObserver)


    }


    private fun observeCallStatus() {
        // Each call starts a new voice-code request, and its status LiveData goes to
        // callInitiatedObserver.
        viewModel.requestVoiceCode().reObserve(this, callInitiatedObserver)
    }

    /**
     * Each call observes a fresh LiveData from confirmCode. A null result is ignored. EXISTING
     * opens the auth scene with the token and true, and NEW opens the validation scene with the
     * token.
     */
    private fun observeNavigation() {
        viewModel.confirmCode()
                .observe(this, Observer {
                    it?.let {
                        when (it.type) {
                            PhoneVerificationViewModel.ConfirmationResult.ConfirmationType.EXISTING -> navigationEventHandler.showAuthScene(router, viewModel.method, viewModel.destination, it.token, true)
                            PhoneVerificationViewModel.ConfirmationResult.ConfirmationType.NEW -> navigationEventHandler.showValidationScene(router, viewModel.method, viewModel.destination, it.token)
                        }
                    }
                })
    }

    /**
     * Only a phone destination with a non-null dialCode is formatted: separators are stripped
     * first, then the result is formatted for dialCode. For example, "555-123-4567" with "US"
     * becomes "5551234567" and then "(555) 123-4567". Email, or a missing dialCode, returns
     * destination unchanged.
     */
    private fun getFormattedValue(): String {
        return if (viewModel.method == AuthService.Method.PHONE && viewModel.dialCode != null) {
            PhoneNumberUtils.formatNumber(PhoneNumberUtils.stripSeparators(viewModel.destination), viewModel.dialCode)
        } else {
            viewModel.destination
        }
    }

    /**
     * Serves both the SMS and email resend options.
     */
    private fun observeSendStatus() {
        viewModel.resendCode().reObserve(this, codeSentObserver)

    }

    /**
     * Maps each credential error onto the error text and the code field's error state. Wrong code
     * and invalid input show a message and mark the field. An unknown error shows the server error
     * and clears the field's error, and null clears both. Views are looked up on every call, and
     * each step is skipped once the view is gone.
     */
    fun showCredentialError(exception: CredentialException?) {
        when (exception) {
            is WrongCredentialException -> {
                analytics.logEvent("login_incorrect_code", null)
                view?.findViewById<TextView>(ViewIds.errorView)?.text = activity?.getString(R.string.error_invalid_code)
                view?.findViewById<TextView>(ViewIds.errorView)?.visibility = View.VISIBLE
                view?.findViewById<CodeField>(ViewIds.codeField)?.setError(true)
            }
            is InvalidInputException -> {
                // desiredLength fills the invalid_code string, so the message can state the
                // expected code length.
                view?.findViewById<TextView>(ViewIds.errorView)?.text = activity?.getString(R.string.invalid_code, exception.desiredLength)
                view?.findViewById<TextView>(ViewIds.errorView)?.visibility = View.VISIBLE
                view?.findViewById<CodeField>(ViewIds.codeField)?.setError(true)
            }
            is UnknownErrorException -> {
                showServerError()
                view?.findViewById<TextView>(ViewIds.errorView)?.visibility = View.GONE
                view?.findViewById<CodeField>(ViewIds.codeField)?.setError(false)
            }
            null -> {
                view?.findViewById<TextView>(ViewIds.errorView)?.visibility = View.GONE
                view?.findViewById<CodeField>(ViewIds.codeField)?.setError(false)
            }
        }
    }

    /**
     * Keeps the root view and looks up the verify button on each change. Because the class is
     * nested rather than inner, it holds no reference to the fragment.
     */
    private class VerifyButtonLoadingObserver(val view: View) : Observer<Boolean> {
        override fun onChanged(isLoading: Boolean?) {
            view.findViewById<LoadingButton>(ViewIds.verifyButton).loading = isLoading ?: false
        }
    }
}
