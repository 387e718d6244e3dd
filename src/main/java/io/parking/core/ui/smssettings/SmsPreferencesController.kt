/*
 * Shows and edits SMS notification settings: a phone number with its country, plus switches for
 * SMS receipts and reminders. A saved country and phone number are read back into countryAndPhone
 * on restore, and initViews hands the view model that value and the session id. onViewCreated
 * wires the widgets and starts observing viewState; the observer sends each state to a method that
 * fills fields, toggles progress or closes. Confirm builds SmsNewSettings for
 * viewModel.saveSettings, and the Close state and the cancel button both pop the controller and
 * remove the observer.
 */
package io.parking.core.ui.smssettings

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.passportparking.mobile.goparkcity.R
import io.parking.core.ViewIds
import io.parking.core.data.user.UserType
import io.parking.core.di.controller.FragmentInjector
import io.parking.core.ui.addDisposable
import io.parking.core.ui.animation.getFlagDrawable
import io.parking.core.ui.base.BaseController
import io.parking.core.ui.countryselect.CountrySelectController
import io.parking.core.ui.navigation.AppNavigator
import io.parking.core.ui.throttledClicks
import io.parking.core.ui.widgets.PhoneNumberEditText
import io.parking.core.ui.widgets.greyScale
import io.parking.core.utils.ifNotNull

/**
 * Implements CountrySelectedListener so the country picker opened in bindCountrySelector can hand
 * the chosen ISO back through onCountrySelected.
 */
class SmsPreferencesController(args: Bundle) : BaseController(args), CountrySelectController.CountrySelectedListener {

    override val tag = "account_SMS_settings"


    /**
     * Both are lateinit, so reading either before it is assigned throws; initViews calls
     * FragmentInjector.inject before its first use of viewModel.
     */
    lateinit var viewModel: SmsPreferencesViewModel
    lateinit var mainNavigationEventHandler: AppNavigator
    /**
     * Stays null unless onRestoreInstanceState finds both saved keys; it is passed to the view
     * model as is.
     */
    private var countryAndPhone: SmsRestoredState? = null

    /**
     * One observer instance is kept so stopObservingViewModel removes the same object
     * observeViewModel registered; a fresh instance would leave the original attached.
     */
    private val stateObserver = createStateObserver()

    /**
     * These listeners only log analytics. They are attached in setupView before observing starts,
     * so the isChecked assignments in applySettings also fire them whenever they change a switch.
     */
    private fun setupSwitchListeners() {
        view?.findViewById<SwitchCompat>(ViewIds.swReceipts)?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                analytics.logEvent("account_SMS_receipts_on")
            } else {
                analytics.logEvent("account_SMS_receipts_off")
            }
        }

        view?.findViewById<SwitchCompat>(ViewIds.swReminders)?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                analytics.logEvent("account_SMS_reminders_on")
            } else {
                analytics.logEvent("account_SMS_reminders_off")
            }
        }

    }

    /**
     * Every state type maps to one action; Close pops this controller and then detaches the
     * observer, so later states are not delivered here.
     */
    private fun createStateObserver(): Observer<SmsViewState> = Observer {
        when (it) {
            is SmsUiModel -> applySettings(it)
            is RestoredState -> applyPhoneState(it)
            is PhoneNumRequiredError -> showMessage(R.string.sms_mobile_num_required_error)
            is NetworkError -> showServerError()
            is ShowProgress -> showProgress()
            is HideProgress -> hideProgress()
            is Close -> releaseViewModel()
        }
    }

    /**
     * Removing the listener as well as hiding the view keeps the phone text from being cleared
     * once input is locked.
     */
    private fun hideClearButton() {
        view?.findViewById<ImageView>(ViewIds.clearButton)?.setOnClickListener(null)
        view?.findViewById<ImageView>(ViewIds.clearButton)?.visibility = View.INVISIBLE
    }

    /**
     * Paints the mask white; the text watcher in attachPhoneListeners calls this for blank text
     * and hideClearButtonMask, which makes it transparent, otherwise.
     */
    private fun showClearButtonMask() {
        activity?.let { context ->
            view?.findViewById<View>(ViewIds.clearButtonMask)?.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
        }
    }

    private fun hideProgress() {
        view?.findViewById<ProgressBar>(ViewIds.progressBar)?.visibility = View.INVISIBLE
    }

    /**
     * Shared by the Close state and the cancel button, so both exits pop the screen and stop
     * observing in the same order.
     */
    private fun releaseViewModel() {
        popController()
        stopObservingViewModel()
    }

    private fun applyDefaultCountry() {
        val defaultCountry = (activity as Context).getString(R.string.app_setting_default_country_iso)
        setCountryIso(defaultCountry ?: "")
    }

    /**
     * Called for PHONE users to make the number and country read-only: focusability is removed,
     * the field is disabled, the flag is greyed, the clear button is hidden and the hint is
     * blanked.
     */
    private fun configurePhoneInput() = view?.run {

        // setTextAppearance taking only a style id exists from API 23; older versions need the
        // Context overload.
        if (Build.VERSION.SDK_INT < 23) {
            findViewById<PhoneNumberEditText>(ViewIds.phoneNumberEditText)?.setTextAppearance(context, R.style.CustomDeselectedCaptions)
        } else {
            findViewById<PhoneNumberEditText>(ViewIds.phoneNumberEditText)?.setTextAppearance(R.style.CustomDeselectedCaptions)
        }
        findViewById<ImageView>(ViewIds.countryButtonImage)?.greyScale()
        // setFocusable(int) with NOT_FOCUSABLE exists from API 26; older versions instead turn off
        // focusableInTouchMode on the children.
        if (Build.VERSION.SDK_INT >= 26) {
            // O Version
            findViewById<LinearLayout>(ViewIds.phoneLayout)?.setFocusable(View.NOT_FOCUSABLE)
            findViewById<LinearLayout>(ViewIds.selectCountryLayout)?.setFocusable(View.NOT_FOCUSABLE)
        } else {
            findViewById<LinearLayout>(ViewIds.phoneLayout)?.findViewById<ImageView>(ViewIds.countryButtonImage)?.setFocusableInTouchMode(false)
            findViewById<LinearLayout>(ViewIds.phoneLayout)?.findViewById<PhoneNumberEditText>(ViewIds.phoneNumberEditText)?.setFocusableInTouchMode(false)
        }

        // The receiver of run is the root view, so any focus change on these views clears focus
        // from the whole tree.
        findViewById<LinearLayout>(ViewIds.phoneLayout)?.setOnFocusChangeListener { _, _ ->
            clearFocus()
        }
        findViewById<PhoneNumberEditText>(ViewIds.phoneNumberEditText)?.setOnFocusChangeListener { _, _ ->
            clearFocus()
        }
        findViewById<ImageView>(ViewIds.countryButtonImage)?.setOnFocusChangeListener { _, _ ->
            clearFocus()
        }

        // Stops taps on this layout from opening the country picker bound in bindCountrySelector.
        findViewById<LinearLayout>(ViewIds.selectCountryLayout)?.isClickable = false
        findViewById<LinearLayout>(ViewIds.selectCountryLayout)?.isFocusable = false
        hideClearButton()

        findViewById<LinearLayout>(ViewIds.phoneLayout)?.findViewById<PhoneNumberEditText>(ViewIds.phoneNumberEditText)?.run { isEnabled = false }

        if (Build.VERSION.SDK_INT >= 26) {
            // O Version
            findViewById<LinearLayout>(ViewIds.phoneLayout)?.setFocusable(View.NOT_FOCUSABLE)
        } else {
            findViewById<LinearLayout>(ViewIds.phoneLayout)?.setFocusableInTouchMode(false)
        }
        findViewById<PhoneNumberEditText>(ViewIds.phoneNumberEditText)?.customHint = ""
    }

    private fun hideClearButtonMask() {
        activity?.let {
            view?.findViewById<View>(ViewIds.clearButtonMask)?.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    private fun showProgress() {
        view?.findViewById<ProgressBar>(ViewIds.progressBar)?.visibility = View.VISIBLE
    }

    /**
     * Passing this as the lifecycle owner means states are delivered only while this controller is
     * active.
     */
    private fun observeViewModel() {
        viewModel.viewState.observe(this, stateObserver)
    }

    private fun stopObservingViewModel() {
        viewModel.viewState.removeObserver(stateObserver)
    }

    /**
     * Uses non-null findViewById, so a layout without frameMain throws here.
     */
    private fun clearFrameClick(view: View) {
        view.findViewById<FrameLayout>(ViewIds.frameMain).setOnClickListener(null)
    }

    /**
     * The phone field is looked up twice with the same id, so editTextPhone and phoneNumber refer
     * to the same view.
     */
    private fun bindFields(view: View) {
        val editTextPhone = view.findViewById<PhoneNumberEditText>(ViewIds.phoneNumberEditText)
        val btnClear = view.findViewById<ImageView>(ViewIds.clearButton)
        attachPhoneListeners(editTextPhone)
        bindClearButton(btnClear, editTextPhone)

        val submitButton = view.findViewById<Button>(ViewIds.btnConfirm)
        val phoneNumber = view.findViewById<PhoneNumberEditText>(ViewIds.phoneNumberEditText)
        val checkReceipt = view.findViewById<SwitchCompat>(ViewIds.swReceipts)
        val checkReminder = view.findViewById<SwitchCompat>(ViewIds.swReminders)
        bindSubmitButton(submitButton, phoneNumber, checkReceipt, checkReminder)
    }


    /**
     * The default country is applied first so the field has an ISO before any view-model state
     * replaces it.
     */
    private fun setupView(view: View) {
        applyDefaultCountry()
        clearFrameClick(view)
        bindCountrySelector(view)
        bindFields(view)
        val cancel = view.findViewById<Button>(ViewIds.btnCancel)
        bindCancelButton(cancel)
        setupSwitchListeners()
    }

    /**
     * Keeps the field's iso and the flag image in step; every country change in this class goes
     * through here.
     */
    private fun setCountryIso(iso: String) {
        view?.findViewById<PhoneNumberEditText>(ViewIds.phoneNumberEditText)?.iso = iso
        view?.findViewById<ImageView>(ViewIds.countryButtonImage)?.setImageDrawable(getFlagDrawable(activity as Context, iso))
    }


    /**
     * Injection must precede viewModel use. Bundle.getLong returns 0 when the key is absent, so a
     * controller built without newInstance passes session id 0.
     */
    override fun initViews() {
        super.initViews()
        FragmentInjector.inject(this)
        args.getLong(SESSION_ID).let { sessionId ->
            viewModel.setSessionId(sessionId)
        }
        // This is null unless onRestoreInstanceState found both a saved country and a saved phone.
        viewModel.setRestoredState(countryAndPhone)
    }

    /**
     * Any pause of the host activity pops this controller.
     */
    override fun onActivityPaused(activity: Activity) {
        super.onActivityPaused(activity)
        popController()
    }

    /**
     * Throttled clicks limit repeated taps; the subscription is held in disposables.
     */
    private fun bindCancelButton(view: View) {
        disposables.addDisposable(view.throttledClicks().subscribe {
            releaseViewModel()
        })
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.view_sms_preferences, container, false)
    }

    /**
     * The field's current ISO is passed to the picker along with this controller as the listener.
     */
    private fun bindCountrySelector(view: View) {
        val selectCountryLayout = view.findViewById<LinearLayout>(ViewIds.selectCountryLayout)
        disposables.addDisposable(selectCountryLayout.throttledClicks().subscribe {
            mainNavigationEventHandler.openCountryPicker(router, this@SmsPreferencesController, view.findViewById<PhoneNumberEditText>(ViewIds.phoneNumberEditText).iso)
        })
    }

    /**
     * The keys "countryIso" and "phone" must match the ones read in onRestoreInstanceState. When there is no
     * view, the country is saved as an empty string.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val iso = view?.findViewById<PhoneNumberEditText>(ViewIds.phoneNumberEditText)?.iso ?: ""
        val phoneNational = view?.findViewById<PhoneNumberEditText>(ViewIds.phoneNumberEditText)?.text.toString()
        outState.putString("countryIso", iso)
        outState.putString("phone", phoneNational)
    }

    /**
     * An empty value clears the existing Editable in place instead of calling setText; both leave
     * the field empty.
     */
    private fun setPhoneText(phone: String) {
        if (phone.isEmpty()) {
            view?.findViewById<PhoneNumberEditText>(ViewIds.phoneNumberEditText)?.text?.clear()
        } else {
            view?.findViewById<PhoneNumberEditText>(ViewIds.phoneNumberEditText)?.setText(phone)
        }
    }

    /**
     * onSaveInstanceState always writes both keys, so a bundle it produced yields a non-null
     * countryAndPhone, possibly with an empty ISO.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)

        ifNotNull(savedInstanceState.getString("countryIso"),
                savedInstanceState.getString("phone")
        ) { inCountryIso, inPhone ->
            countryAndPhone = SmsRestoredState(inCountryIso, inPhone)
        }
    }

    /**
     * Null or empty falls back to the default ISO resource; for example a saved ISO of "" is
     * replaced by app_setting_default_country_iso, while "GB" is applied directly.
     */
    private fun applyCountryIso(iso: String?) {
        iso?.let {
            if (it.isEmpty()) {
                applyDefaultCountry()
            } else {
                setCountryIso(it)
            }
        } ?: applyDefaultCountry()
    }

    /**
     * Widgets are bound before observing, so the first state delivered finds its listeners and
     * fields already in place.
     */
    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        setupView(view)
        observeViewModel()
        adjustResize()
    }

    /**
     * PHONE users get a locked number field; everyone gets the country, number and both switch
     * values from the model.
     */
    private fun applySettings(uiModel: SmsUiModel) {
        if (uiModel.userType == UserType.PHONE) {
            configurePhoneInput()
        }
        applyCountryIso(uiModel.userIso)
        setPhoneText(uiModel.mobileNationalNumber)
        view?.findViewById<SwitchCompat>(ViewIds.swReceipts)?.isChecked = uiModel.smsReceiptsEnabled
        view?.findViewById<SwitchCompat>(ViewIds.swReminders)?.isChecked = uiModel.smsRemindersEnabled
    }

    /**
     * An empty ISO from the picker falls back to the default country through applyCountryIso.
     */
    override fun onCountrySelected(country: String) {
        country?.let { applyCountryIso(it) }
    }

    /**
     * Same as applySettings minus the switches, which the restored state does not carry.
     */
    private fun applyPhoneState(state: RestoredState) {
        if (state.userType == UserType.PHONE) {
            configurePhoneInput()
        }
        applyCountryIso(state.countryIso)
        setPhoneText(state.phone)
    }

    /**
     * The focus listener set here is replaced by the one configurePhoneInput sets on the same
     * field, so for PHONE users focus no longer calls adjustResize.
     */
    private fun attachPhoneListeners(phoneNumberEditText: PhoneNumberEditText) {
        phoneNumberEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.isNullOrBlank()) {
                    showClearButtonMask()
                } else {
                    hideClearButtonMask()
                }
            }

            override fun afterTextChanged(s: Editable?) = Unit
        })
        phoneNumberEditText.setOnFocusChangeListener { _, isFocused ->
            if (isFocused) {
                adjustResize()
            }
        }
        phoneNumberEditText.setOnClickListener {
            adjustResize()
        }
    }

    private fun bindClearButton(clearButton: ImageView, phoneNumber: PhoneNumberEditText) {
        clearButton.setOnClickListener {
            phoneNumber.text?.clear()
        }
    }

    /**
     * Unlike the cancel and country bindings this is a plain click listener, so each tap calls
     * submitSettings.
     */
    private fun bindSubmitButton(submitButton: View, phoneNumber: PhoneNumberEditText, checkReceipt: SwitchCompat, checkReminder: SwitchCompat) {
        submitButton.setOnClickListener {
            submitSettings(phoneNumber, checkReceipt, checkReminder)
        }
    }

    /**
     * saveSettings runs only inside both callbacks: getFullNumber supplies the number with its
     * code, which is prefixed with prePreFix, and withText supplies the national number.
     */
    private fun submitSettings(phoneNumber: PhoneNumberEditText, checkReceipt: SwitchCompat, checkReminder: SwitchCompat) {
        phoneNumber.getFullNumber { phoneWithCode ->
            phoneNumber.withText { phoneNational ->
                val settings = SmsNewSettings(
                        nationalNumber = phoneNational,
                        mobileNumberWithCode = phoneNumber.prePreFix + phoneWithCode,
                        smsReceiptsEnabled = checkReceipt.isChecked,
                        smsRemindersEnabled = checkReminder.isChecked)
                viewModel.saveSettings(settings)
            }
        }
    }

    /**
     * newInstance stores the session id under SESSION_ID, the key initViews reads back.
     */
    companion object Factory {
        const val SESSION_ID = "sessionId"
        fun newInstance(sessionId: Long) = SmsPreferencesController(Bundle().apply {
            putLong(SESSION_ID, sessionId)
        })
    }
}
