/*
 * Runs the phone-number login screen in onboarding. It shows a number pad, lets the user pick a
 * country, shows validation, server and loading states from the view model, and, when a
 * verification request succeeds, saves the number and country and moves on to phone verification.
 * The args bundle carries two flags, "fbAvailable" and "showingFBalert", which decide whether the
 * Facebook notice dialog appears and stop it from being shown twice. currentCountryISO holds the
 * chosen country and is passed to the country picker. Injection in initViews must come before
 * onViewCreated, which reads the injected fields.
 */
package io.parking.core.ui.injection.fragment.onboarding

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import com.passportparking.mobile.goparkcity.R
import io.parking.core.data.reObserve
import io.parking.core.di.controller.FragmentInjector
import io.parking.core.ui.activities.onboarding.OnBoardingNavigator
import io.parking.core.ui.addDisposable
import io.parking.core.ui.animation.getFlagDrawable
import io.parking.core.ui.base.BaseController
import io.parking.core.ui.countryselect.CountrySelectController.CountrySelectedListener
import io.parking.core.ui.navigation.AppNavigator
import io.parking.core.ui.throttledClicks
import io.parking.core.ui.widgets.LoadingButton
import io.parking.core.ui.widgets.numberpad.EditTextNumberPadHandler
import java.util.Locale
import javax.inject.Inject
import kotlinx.android.synthetic.main.view_get_started_phone.view.*

class PhoneLoginFragment : BaseController, CountrySelectedListener {
    companion object Factory {
        /**
         * A true value makes onViewCreated open the Facebook notice each time the view is created,
         * until a dialog button clears the flag.
         */
        fun newInstance(fbAvailable: Boolean): PhoneLoginFragment {
            val bundle = Bundle()
            bundle.putBoolean("fbAvailable", fbAvailable)
            return PhoneLoginFragment(bundle)
        }
    }

    @Inject
    lateinit var viewModel: PhoneLoginViewModel
    @Inject
    lateinit var onBoardingNavigationHandler: OnBoardingNavigator
    @Inject
    lateinit var mainNavigationHandler: AppNavigator

    // Kept so that onDestroyView can dismiss a dialog that is still open.
    private var facebookAlert: AlertDialog? = null
    // Read by the country picker button; onViewCreated assigns it before any click can happen.
    private lateinit var currentCountryISO: String
    private var screenTag = "login_screen_phone"

    constructor() : super()
    constructor(args: Bundle) : super(args)

    override val tag: String get() = screenTag

    override fun initViews() {
        super.initViews()
        // Fills the @Inject fields; onViewCreated and the click handlers read them.
        FragmentInjector.inject(this)
    }

    override fun onDestroyView(view: View) {
        super.onDestroyView(view)
        if (facebookAlert?.isShowing == true) {
            facebookAlert?.dismiss()
            // Clearing the flag lets the recreated view show the dialog again, because
            // "fbAvailable" stays true.
            args.putBoolean("showingFBalert", false)
        }
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup) =
        inflater.inflate(R.layout.view_get_started_phone, container, false)

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        // A resource default; onCountrySelected below replaces it straight away.
        currentCountryISO = (activity as Context).getString(R.string.app_setting_default_country_iso)
        (activity as Activity).window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        bindToolbar(view.toolbar)
        // The soft keyboard is hidden just above, so the on-screen number pad is the only input.
        EditTextNumberPadHandler(view.phoneNumberEditText, view.numberPad, null)
        viewModel.clearError()
        bindButtons(view)
        setupEmailButton(view)
        viewModel.phoneInputEnabled.postValue(false)
        // INPUT puts the invalid-number text on the wrapper and hides the label, which
        // clearPhoneError restores; a null error does nothing.
        viewModel.errorType.observe(this, Observer { error ->
            error?.let {
                when (error) {
                    PhoneLoginViewModel.ErrorType.INPUT -> {
                        val errorMessage = resources?.getString(R.string.invalid_phone_number) ?: ""
                        view.phoneWrapper.error = errorMessage
                        view.phoneNumberLabel?.visibility = View.INVISIBLE
                    }
                    PhoneLoginViewModel.ErrorType.SERVER -> showServerError()
                    else -> Unit
                }
            }
        })
        viewModel.getLoading().reObserve(this, Observer {
            // A null loading value counts as not loading.
            view.acceptButton.loading = it ?: false
        })
        view.phoneNumberEditText.setText(viewModel.getPhoneNumber())
        // Fall back to the device locale's country when no ISO was saved for the user
        viewModel.getUserIso().takeIf { it.isNotEmpty() }?.also {
            onCountrySelected(it)
        } ?: onCountrySelected(Locale.getDefault().country ?: Locale.US.country)
        if (args.getBoolean("fbAvailable")) {
            showFacebookAlert()
        }
    }

    private fun showFacebookAlert() {
        // The flag keeps the alert from being shown twice while it is still open
        if (args.getBoolean("showingFBalert"))
            return
        activity?.also {
            val builder = AlertDialog.Builder(it)
            val inflater = it.layoutInflater
            // The controller's root view is used only for layout params and is not attached.
            val alertView = inflater.inflate(R.layout.view_facebook_alert, view as ViewGroup, false)
            builder.setView(alertView)
            facebookAlert = builder.create()
            facebookAlert?.show()
            // Set after show() so the guard above blocks a second dialog.
            args.putBoolean("showingFBalert", true)
            bindAlertButtons(alertView, facebookAlert, it)
        }
    }

    private fun bindAlertButtons(view: View, dialog: AlertDialog?, activity: Activity) {
        val confirm = view.findViewById<LoadingButton>(R.id.confirm)
        val support = view.findViewById<LoadingButton>(R.id.support)
        setupAlertActions(confirm, support, activity, dialog)
    }

    private fun setupAlertActions(
        confirm: LoadingButton,
        support: LoadingButton,
        activity: Activity,
        dialog: AlertDialog?
    ) {
        confirm.button?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: android.view.View?) {
                // Both buttons clear "fbAvailable", so later view creations skip the dialog.
                args.putBoolean("fbAvailable", false)
                args.putBoolean("showingFBalert", false)
                dialog?.dismiss()
            }
        })
        support.button?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: android.view.View?) {
                args.putBoolean("fbAvailable", false)
                args.putBoolean("showingFBalert", false)
                dialog?.dismiss()
                // The support button also opens a chooser for an email to support with a fixed
                // subject.
                val emailIntent = Intent(Intent.ACTION_SEND)
                emailIntent.type = "plain/text"
                emailIntent.putExtra(
                    Intent.EXTRA_EMAIL,
                    arrayOf("support@vendor.example")
                )
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Facebook login migration")
                activity.startActivity(Intent.createChooser(emailIntent, ""))
            }
        })
    }

    private fun bindButtons(view: View) {
        // Click subscriptions go into disposables, and throttling drops rapid repeat taps.
        disposables.addDisposable(
            view.selectCountryButton.throttledClicks().subscribe {
                // This controller is passed as the listener, so the picked country comes back
                // through onCountrySelected.
                mainNavigationHandler.openCountryPicker(router, this, currentCountryISO)
            })
        disposables.addDisposable(
            view.acceptButton.button?.throttledClicks()
                ?.subscribe { setupPhoneListeners() })
        view.phoneNumberEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Any edit removes a shown input error, and the clear button is shown only while
                // there is text.
                clearPhoneError()
                view.clearButton.visibility = if (s.isNullOrBlank()) View.INVISIBLE else View.VISIBLE
            }

        })
        view.clearButton.setOnClickListener {
            view.phoneNumberEditText.text?.clear()
        }
    }

    private fun setupEmailButton(view: View) {
        // The email-login option appears only in both-login mode; otherwise its layout is GONE.
        val showEmailButton = viewModel.isBothLoginMode()
        view.emailButtonLayout.visibility = if (showEmailButton) View.VISIBLE else View.GONE
        if (showEmailButton) {
            disposables.addDisposable(view.emailButton.throttledClicks().subscribe {
                onBoardingNavigationHandler.showEmailLogin(router)
            })
        }
    }

    override fun onCountrySelected(iso: String) {
        currentCountryISO = iso ?: return
        view?.countryButtonImage?.setImageDrawable(getFlagDrawable(activity as Context, iso))
        // The edit text's iso is later read as the country code when the number is submitted.
        view?.phoneNumberEditText?.iso = iso
    }

    private fun setupPhoneListeners() {
        clearPhoneError()
        // Falls back to an empty code if the view is already gone.
        val countryCode = view?.phoneNumberEditText?.iso ?: ""
        view?.phoneNumberEditText?.withText {
            viewModel.onPhoneTextChanged(it)
        }
        // getFullNumber gives the number with its country code, which is sent for verification;
        // withText gives it without the code, which is what gets saved.
        view?.phoneNumberEditText?.getFullNumber { phoneNumber ->
            view?.phoneNumberEditText?.withText { noCodePhone ->
                viewModel.requestPhoneVerification(phoneNumber).observe(this, Observer {
                    // Only an explicit true saves the data and navigates; false or null does
                    // nothing here.
                    if (it == true) {
                        analytics.logEvent("login_type_phone")
                        viewModel.savePhone(noCodePhone)
                        viewModel.saveUserIso(countryCode)
                        onBoardingNavigationHandler.showPhoneVerification(
                            router,
                            phoneNumber,
                            countryCode
                        )
                    }
                })
            }
        }
    }

    private fun clearPhoneError() {
        view?.phoneWrapper?.error = null
        view?.phoneNumberLabel?.visibility = View.VISIBLE
    }
}
