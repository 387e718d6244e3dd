/*
 * Runs the email login screen: it checks the typed address, asks EmailLoginViewModel for a login
 * token and, on success, logs an analytics event, saves the email and moves to email verification.
 * The accept button, the IME Next action and a hardware Enter release all lead to submitEmail. The
 * view model's errorState and loadingState LiveData drive the input error text and the accept
 * button's spinner. The args Bundle holds fbAvailable and showingFBalert. These flags keep a
 * second Facebook migration alert from opening while one is showing, and stop the alert for good
 * once either of its buttons is pressed.
 */
package io.parking.core.ui.injection.fragment.onboarding

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.passportparking.mobile.goparkcity.R
import io.parking.core.ViewIds
import io.parking.core.data.reObserve
import io.parking.core.di.controller.FragmentInjector
import io.parking.core.ui.activities.onboarding.OnBoardingNavigator
import io.parking.core.ui.addDisposable
import io.parking.core.ui.animation.isValidEmail
import io.parking.core.ui.base.BaseController
import io.parking.core.ui.injection.fragment.onboarding.PhoneLoginViewModel.ErrorType
import io.parking.core.ui.throttledClicks
import io.parking.core.ui.widgets.AlphaButton
import io.parking.core.ui.widgets.LoadingButton
import io.parking.core.utils.keyboard.FocusHelper

class EmailLoginScene : BaseController {

    private val loginScreenTag = "login_screen_email"

    companion object {
        /**
         * Builds the args Bundle that onViewCreated and the alert code read. showingFBalert starts
         * false, so the first onViewCreated can show the alert when fbAvailable is true.
         */
        fun newInstance(fbAvailable: Boolean): EmailLoginScene {
            val args = Bundle()
            args.putBoolean("fbAvailable", fbAvailable)
            args.putBoolean("showingFBalert", false)
            return EmailLoginScene(args)
        }
    }

    override val tag: String get() {
        return loginScreenTag
    }

    constructor()
    constructor(args: Bundle) : super(args)

    /**
     * Set by FragmentInjector.inject in initViews. Reading either lateinit property before that
     * throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: EmailLoginViewModel
    lateinit var navigationEventHandler: OnBoardingNavigator

    /**
     * onViewCreated reads viewModel and navigationEventHandler, so this injection must have run
     * before it.
     */
    override fun initViews() {
        super.initViews()
        FragmentInjector.inject(this)
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.view_get_started_email, container, false)
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)

        val toolbar = view.findViewById<Toolbar>(ViewIds.toolbar)
        bindToolbar(toolbar)

        // Errors are cleared and observed before any input wiring, so a submit can only post
        // errors to a live observer.
        observeViewModel()
        setupEmailInput(view)
        setupPhoneButton(view)

        // Drives the accept button's spinner from loadingState; a null value counts as not
        // loading.
        viewModel.loadingState.reObserve(this, LoadingObserver(view))

        // Prefills the field with the email stored after the last successful request.
        view.findViewById<TextInputEditText>(ViewIds.emailEditText).setText(
            viewModel.getSavedEmail()
        )

        // Detect IME 'Next' action and submit email
        view.findViewById<TextInputEditText>(ViewIds.emailEditText).setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                // Returning true consumes the Next action, so focus does not move on to another
                // field.
                EditorInfo.IME_ACTION_NEXT -> {
                    submitEmail()
                    true
                }
                else -> false
            }
        }

        // Detect hardware 'Enter' key press and submit email
        view.findViewById<TextInputEditText>(ViewIds.emailEditText).setOnKeyListener { _, keyCode, event ->
            when (keyCode) {
                KeyEvent.KEYCODE_ENTER -> {
                    // Only ACTION_UP submits, so one Enter press, which sends DOWN and then UP,
                    // makes one request. DOWN returns false and is left to default handling.
                    if (event.action == KeyEvent.ACTION_UP) {
                        submitEmail()
                        true
                    } else {
                        false
                    }
                }

                else -> false
            }
        }

        // Both alert buttons set fbAvailable to false, so later view creations skip the alert.
        if (args.getBoolean("fbAvailable")) {
            showFacebookAlert()
        }
    }

    /**
     * Resets showingFBalert after dismissing the alert. Without the reset, showFacebookAlert would
     * return early on the next onViewCreated even though fbAvailable is still true.
     */
    override fun onDetach(view: View) {
        super.onDetach(view)

        if (facebookAlertDialog != null && facebookAlertDialog!!.isShowing) {
            facebookAlertDialog?.dismiss()
            args.putBoolean("showingFBalert", false)
        }
    }

    /**
     * INPUT puts the invalid-email message on the input layout and SERVER calls showServerError;
     * null does nothing. Typing removes the layout error directly through clearEmailError.
     */
    private fun observeViewModel() {
        viewModel.clearErrorState()
        viewModel.errorState.observe(this) { errorType: ErrorType? ->
            when (errorType) {
                ErrorType.INPUT -> {
                    view?.findViewById<TextInputLayout>(ViewIds.emailInputLayout)?.error =
                        this.activity?.getString(R.string.error_invalid_email)
                }

                ErrorType.SERVER -> showServerError()
                else -> {}
            }
        }
    }

    /**
     * Valid text hides the keyboard and starts a request. Invalid text reopens the keyboard and
     * posts INPUT, and the errorState observer then shows the message.
     */
    fun submitEmail() {
        view?.findViewById<TextInputEditText>(ViewIds.emailEditText)?.text.toString().let { text ->
            when {
                text.isValidEmail() -> {
                    clearEmailError()
                    activity?.let {
                        FocusHelper.hideKeyboard(it, view?.findViewById(ViewIds.emailEditText))
                    }
                    // Each call observes a new LiveData. A false value comes from LOADING, ERROR
                    // or any other status and is ignored here, since failures reach the UI through
                    // errorState; only true saves, logs and navigates.
                    viewModel.requestEmailLogin(text).observe(this@EmailLoginScene) { result ->
                        if (result == true) {
                            analytics.logEvent("login_type_email")
                            viewModel.saveEmail(text)
                            navigationEventHandler.showEmailVerification(router, text)
                        }
                    }
                }

                else -> {
                    activity?.let {
                        FocusHelper.showKeyboard(
                            it,
                            view?.findViewById(ViewIds.emailEditText)
                        )
                    }
                    // postValue delivers on the main thread later, so the error shows after this
                    // method returns.
                    viewModel.errorState.postValue(ErrorType.INPUT)

                }
            }
        }
    }

    fun clearEmailError() {
        view?.findViewById<TextInputLayout>(ViewIds.emailInputLayout)?.error = null
    }

    /**
     * Kept so onDetach can dismiss the dialog; it stays null until the alert is first shown.
     */
    private var facebookAlertDialog: AlertDialog? = null

    /**
     * The showingFBalert guard stops a second dialog from opening while one is already showing.
     */
    private fun showFacebookAlert() {
        if (args.getBoolean("showingFBalert")) {
            return
        }
        activity?.let { activity ->
            val dialogBuilder = AlertDialog.Builder(activity)
            val inflater = activity.layoutInflater
            // The scene's view serves only as the layout parent and the dialog view is not
            // attached to it. The non-null cast means the view must exist here.
            val dialogView = inflater.inflate(R.layout.view_facebook_alert, view as ViewGroup, false)
            dialogBuilder.setView(dialogView)
            facebookAlertDialog = dialogBuilder.create()
            facebookAlertDialog?.show()
            // Set only after show, and cleared again by onDetach or by either alert button.
            args.putBoolean("showingFBalert", true)
            setupFacebookAlert(dialogView, facebookAlertDialog, activity)
        }
    }

    private fun setupFacebookAlert(dialogView: View, alertDialog: AlertDialog?, activity: Activity) {
        val confirm = dialogView.findViewById<LoadingButton>(R.id.confirm)
        val support = dialogView.findViewById<LoadingButton>(R.id.support)
        setFacebookAlertButtons(confirm, support, activity, alertDialog)
    }

    /**
     * Both buttons clear both flags before dismissing the dialog. The support button also opens a
     * chooser for an email to the support address.
     */
    private fun setFacebookAlertButtons(
        confirm: LoadingButton,
        support: LoadingButton,
        activity: Activity,
        alertDialog: AlertDialog?
    ) {
        confirm.button?.setOnClickListener {
            args.putBoolean("fbAvailable", false)
            args.putBoolean("showingFBalert", false)
            alertDialog?.dismiss()
        }
        support.button?.setOnClickListener {
            args.putBoolean("fbAvailable", false)
            args.putBoolean("showingFBalert", false)
            alertDialog?.dismiss()
            val emailIntent = Intent(Intent.ACTION_SEND).apply {
                type = "plain/text"
                putExtra(Intent.EXTRA_EMAIL, arrayOf("support@vendor.example"))
                putExtra(Intent.EXTRA_SUBJECT, "Facebook login migration")
            }
            activity.startActivity(
                Intent.createChooser(
                    emailIntent,
                    ""
                )
            )
        }
    }

    private fun setupEmailInput(view: View) {
        // The accept button's throttled click stream calls submitEmail. Its subscription is added
        // to disposables.
        disposables.addDisposable(view.findViewById<LoadingButton>(ViewIds.acceptButton).button
            ?.throttledClicks()?.subscribe {
                submitEmail()
            }
        )
        view.findViewById<TextInputEditText>(ViewIds.emailEditText).addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                clearEmailError()
                // INVISIBLE rather than GONE keeps the icon's space, so the field does not shift
                // when text appears or disappears.
                view.findViewById<ImageView>(ViewIds.clearButton).visibility = if (!s.isNullOrBlank()) View.VISIBLE else View.INVISIBLE
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        view.findViewById<ImageView>(ViewIds.clearButton).setOnClickListener(ClearClickListener(view))
    }

    private fun setupPhoneButton(view: View) {
        // The phone option shows only for login type BOTH. When it is hidden, no click
        // subscription is made.
        val showPhoneButton = viewModel.isPhoneLoginAvailable()
        val button = view.findViewById<LinearLayout>(ViewIds.phoneButtonLayout)
        button.visibility = if (showPhoneButton) View.VISIBLE else View.GONE
        if (showPhoneButton) {
            view.findViewById<AlphaButton>(ViewIds.phoneButton).let { btn ->
                disposables.addDisposable(btn.throttledClicks().subscribe {
                    navigationEventHandler.showPhoneLogin(router)
                })
            }
        }
    }

    /**
     * Clearing the text fires onTextChanged, which removes the error and hides the clear icon.
     */
    private class ClearClickListener(private val rootView: View) : View.OnClickListener {
        override fun onClick(v: View?) {
            rootView.findViewById<TextInputEditText>(ViewIds.emailEditText).text?.clear()
        }
    }

    private class LoadingObserver(private val view: View) : Observer<Boolean> {
        override fun onChanged(t: Boolean?) {
            // A null value turns the spinner off.
            view.findViewById<LoadingButton>(ViewIds.acceptButton).loading = t ?: false
        }
    }
}
