/*
 * Shows and edits a user's SMS receipt and reminder settings in a fragment that removes itself
 * from the activity when closed. The view model's viewState LiveData drives rendering through
 * stateObserver. Loaded settings fill the phone field, country flag and switches, while error,
 * progress and close states map to messages, the progress bar or removal. Country changes arrive
 * from an activity-scoped shared view model and land in the phone field's iso and the flag image.
 * Confirm builds an SmsNewSettings from the field and switches and passes it to
 * viewModel.saveSettings. Injection must come before onCreate, which uses viewModel.
 */
package io.parking.core.ui.smssettings

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.passportparking.mobile.goparkcity.R
import dagger.android.support.AndroidSupportInjection
import io.parking.core.ViewIds
import io.parking.core.data.user.UserType
import io.parking.core.ui.countryselect.CountrySelectFragment
import io.parking.core.ui.countryselect.CountrySelectedSharedViewModel
import io.parking.core.ui.addDisposable
import io.parking.core.ui.animation.getFlagDrawable
import io.parking.core.ui.base.BaseFragment
import io.parking.core.ui.throttledClicks
import io.parking.core.ui.widgets.PhoneNumberEditText
import io.parking.core.ui.widgets.greyScale
import io.parking.core.utils.ifNotNull

class SmsPreferencesFragment : BaseFragment() {

    private var sessionCallback: SmsRestoredState? = null

    private val screenName = "account_SMS_settings"

    lateinit var countrySelectedSharedViewModel: CountrySelectedSharedViewModel

    /**
     * Built once at construction so the same instance can be passed to both observe and
     * removeObserver; a fresh Observer would not be found for removal.
     */
    private val stateObserver = createStateObserver()

    private val countryObserver = object : Observer<String> {
        // Null emissions are ignored, and an empty ISO falls back to the app's default country
        // through setCountryIsoOrDefault.
        override fun onChanged(t: String?) {
            t?.let { setCountryIsoOrDefault(it) }
        }
    }

    lateinit var viewModel: SmsPreferencesViewModel

    override fun onPause() {
        super.onPause()
        // Leaving the foreground removes this fragment by its tag and detaches the state observer,
        // so the screen does not survive a pause.
        showPreferencesFragment()
    }

    override fun getScreenName(): String = screenName

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so viewModel is set by the time onCreate calls it
        // directly.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.view_sms_preferences, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews(view)
        // Views are bound before observing, so the first emitted state renders into widgets that
        // are already configured.
        observeState()

        adjustResize()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getLong yields 0 when the key is absent, so the session id is skipped only when
        // there are no arguments at all; newInstance always stores it.
        arguments?.getLong("KEY_SESSION_ID")?.let { sessionId ->
            viewModel.setSessionId(sessionId)
        }
        viewModel.setRestoredState(sessionCallback)

        // A fragment created without an activity fails here with an exception instead of running
        // without the country feed.
        activity?.let {
            // Scoped to the activity, so other fragments of the same activity that request this
            // class from ViewModelProviders get the same instance, and their countrySelected
            // updates reach this fragment.
            countrySelectedSharedViewModel = ViewModelProviders.of(it).get(CountrySelectedSharedViewModel::class.java)
            // Observed with the fragment's lifecycle, not the view's; an update that arrives while
            // view is null finds no widgets and changes nothing.
            countrySelectedSharedViewModel.countrySelected.observe(this, countryObserver)
        } ?: throw Exception("Invalid Activity")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val phoneCountryIso = view?.findViewById<PhoneNumberEditText>(ViewIds.phoneNumberEditText)?.iso ?: ""
        val phoneText = view?.findViewById<PhoneNumberEditText>(ViewIds.phoneNumberEditText)?.text.toString()
        outState.putString("KEY_COUNTRY_ISO", phoneCountryIso)
        outState.putString("KEY_PHONE", phoneText)
    }

    private fun createStateObserver(): Observer<SmsViewState> = Observer {
        // Each view state maps to one UI action; Close goes through the same removal path as
        // cancel and onPause.
        when (it) {
            is SmsUiModel -> renderPhoneState(it)
            is RestoredState -> renderState(it)
            is PhoneNumRequiredError -> showMessage(R.string.sms_mobile_num_required_error)
            is NetworkError -> showServerError()
            is ShowProgress -> showProgress()
            is HideProgress -> hideProgress()
            is Close -> showPreferencesFragment()
        }
    }

    private fun setupViews(view: View) {
        // The default country is set first so the phone field has an iso before the picker or any
        // rendered state reads or replaces it.
        loadDefaultCountry()
        disableFrameClicks(view)
        bindCountryPicker(view)
        bindViews(view)
        bindCancelButton(view.findViewById(ViewIds.btnCancel))
        setupSwitchListeners()
    }

    private fun bindViews(view: View) {
        val phoneNumberEditText = view.findViewById<PhoneNumberEditText>(ViewIds.phoneNumberEditText)
        val clearTextButton = view.findViewById<ImageView>(ViewIds.clearButton)
        attachPhoneWatchers(phoneNumberEditText)
        bindClearButton(clearTextButton, phoneNumberEditText)

        // The confirm button reads the field and both switches only when clicked, so the values
        // used are the ones current at submit time.
        bindSubmitButton(
            view.findViewById(ViewIds.btnConfirm),
            view.findViewById(ViewIds.phoneNumberEditText),
            view.findViewById(ViewIds.swReceipts),
            view.findViewById(ViewIds.swReminders)
        )
    }

    private fun setupSwitchListeners() {
        // Each switch logs an on or off analytics event for every checked change.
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

    private fun hideClearButton() {
        view?.findViewById<ImageView>(ViewIds.clearButton)?.setOnClickListener(null)
        // INVISIBLE keeps the button's layout space, so surrounding views do not shift when it is
        // hidden.
        view?.findViewById<ImageView>(ViewIds.clearButton)?.visibility = View.INVISIBLE
    }

    private fun showClearMask() {
        activity?.let {
            // A white background on the mask view covers the clear button; clearClearMask turns it
            // transparent again.
            view?.findViewById<View>(ViewIds.clearButtonMask)?.setBackgroundColor(
                ContextCompat.getColor(it, R.color.white)
            )
        }
    }

    private fun hideProgress() {
        view?.findViewById<ProgressBar>(ViewIds.progressBar)?.visibility = View.INVISIBLE
    }

    private fun showPreferencesFragment() {
        // Removes the fragment the activity's manager finds under the SMS_PREFERENCES_FRAGMENT
        // tag, using the manager and that fragment as the two values given to ifNotNull.
        ifNotNull(
            activity?.supportFragmentManager,
            activity?.supportFragmentManager?.findFragmentByTag("SMS_PREFERENCES_FRAGMENT")
        ) { fragmentManager, fragment ->
            fragmentManager.beginTransaction().remove(fragment).commit()
            // Removal uses the same observer instance that observeState registered, so later
            // emissions are no longer rendered.
            removeStateObserver()
        }
    }

    private fun loadDefaultCountry() {
        // Requires an attached activity, because the non-null cast throws when activity is null;
        // the ISO comes from the app_setting_default_country_iso string resource.
        val context = activity as Context
        val defaultCountryIso = context.getString(R.string.app_setting_default_country_iso).orEmpty()
        setCountryIso(defaultCountryIso)
    }

    // Makes the phone field read-only.
    private fun configurePhoneField() {
        // Everything below acts only while the fragment has a view; with none, the call does
        // nothing.
        view?.let { view ->
            if (android.os.Build.VERSION.SDK_INT < 23) {
                view.findViewById<PhoneNumberEditText>(ViewIds.phoneNumberEditText)?.let {
                    it.setTextAppearance(view.context, R.style.CustomDeselectedCaptions)
                }
            } else {
                view.findViewById<PhoneNumberEditText>(ViewIds.phoneNumberEditText)?.let {
                    it.setTextAppearance(R.style.CustomDeselectedCaptions)
                }
            }

            view.findViewById<ImageView>(ViewIds.countryButtonImage)?.let {
                it.greyScale()
            }

            // setFocusable with NOT_FOCUSABLE exists from Android O onward; earlier releases
            // instead turn off focusable-in-touch-mode on the flag image and on the phone field
            // inside the phone layout.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                view.findViewById<LinearLayout>(ViewIds.phoneLayout)?.setFocusable(View.NOT_FOCUSABLE)
                view.findViewById<LinearLayout>(ViewIds.selectCountryLayout)?.setFocusable(View.NOT_FOCUSABLE)
            } else {
                view.findViewById<LinearLayout>(ViewIds.phoneLayout)?.findViewById<ImageView>(
                    ViewIds.countryButtonImage
                )?.isFocusableInTouchMode = false

                view.findViewById<LinearLayout>(ViewIds.phoneLayout)?.findViewById<PhoneNumberEditText>(
                    ViewIds.phoneNumberEditText
                )?.isFocusableInTouchMode = false
            }

            // Each of these three listeners calls clearFocus on the fragment's root view when
            // focus changes on its child.
            view.findViewById<LinearLayout>(ViewIds.phoneLayout)?.setOnFocusChangeListener(
                PhoneLayoutFocusListener(view)
            )

            // This replaces the focus listener set in attachPhoneWatchers, since a view holds only
            // one OnFocusChangeListener, so focusing the field no longer calls adjustResize for
            // PHONE users.
            view.findViewById<PhoneNumberEditText>(ViewIds.phoneNumberEditText)?.setOnFocusChangeListener(
                PhoneEditFocusListener(view)
            )

            view.findViewById<ImageView?>(ViewIds.countryButtonImage)?.setOnFocusChangeListener(
                CountryImageFocusListener(view)
            )

            // The country selector stops being clickable or focusable here.
            view.findViewById<LinearLayout?>(ViewIds.selectCountryLayout)?.isClickable = false
            view.findViewById<LinearLayout?>(ViewIds.selectCountryLayout)?.isFocusable = false

            // Hiding the clear button removes the one-tap way to empty the field.
            hideClearButton()

            // Disabling the field blocks typing, while the text already rendered stays in place.
            view.findViewById<LinearLayout>(ViewIds.phoneLayout)?.findViewById<PhoneNumberEditText>(
                ViewIds.phoneNumberEditText
            )?.isEnabled = false

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                view.findViewById<LinearLayout>(ViewIds.phoneLayout)?.setFocusable(View.NOT_FOCUSABLE)
            } else {
                view.findViewById<LinearLayout>(ViewIds.phoneLayout)?.isFocusableInTouchMode = false
            }

            view.findViewById<PhoneNumberEditText>(ViewIds.phoneNumberEditText)?.let { pnEditText ->
                pnEditText.customHint = ""
            }
        }
    }

    private fun clearClearMask() {
        // The activity check mirrors showClearMask; a transparent background uncovers the clear
        // button once the field has text.
        if (activity != null) {
            view?.findViewById<View?>(ViewIds.clearButtonMask)?.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    private fun showProgress() {
        view?.findViewById<ProgressBar>(ViewIds.progressBar)?.visibility = View.VISIBLE
    }

    private fun observeState() {
        // The fragment itself is the lifecycle owner, so updates stop after onDestroy;
        // removeStateObserver can detach the observer earlier.
        viewModel.viewState.observe(this, stateObserver)
    }

    private fun removeStateObserver() {
        viewModel.viewState.removeObserver(stateObserver)
    }

    private fun disableFrameClicks(view: View) {
        // The layout must contain frameMain, because the lookup result is used without a null
        // check.
        view.findViewById<FrameLayout>(ViewIds.frameMain).setOnClickListener(null)
    }

    private fun bindCountryPicker(view: View) {
        disposables.addDisposable(
            view.findViewById<LinearLayout>(ViewIds.selectCountryLayout).throttledClicks()
                .subscribe {
                    // The picker opens with the field's current ISO and is added rather than
                    // replaced in activeSessionFragmentContainer, so this screen stays beneath it,
                    // and it goes on the back stack so Back pops it.
                    activity?.supportFragmentManager?.let { fragmentManager ->
                        val fragment = CountrySelectFragment.newInstance(
                            view.findViewById<PhoneNumberEditText>(ViewIds.phoneNumberEditText).iso
                        )
                        val fragmentTransaction = fragmentManager.beginTransaction()
                        fragmentTransaction.add(R.id.activeSessionFragmentContainer, fragment, "COUNTRY_SELECTED_FRAGMENT")
                        fragmentTransaction.addToBackStack(null)
                        fragmentTransaction.commit()
                    }
                }
        )
    }

    private fun setCountryIsoOrDefault(iso: String?) {
        // Null or empty selects the default country from resources; for example, an empty userIso
        // in SmsUiModel shows the default flag.
        if (iso.isNullOrEmpty()) loadDefaultCountry() else setCountryIso(iso)
    }

    private fun setCountryIso(iso: String) {
        // Keeps the phone field's iso and the flag image in step, and both lookups are skipped
        // when there is no view.
        view?.findViewById<PhoneNumberEditText>(ViewIds.phoneNumberEditText)?.iso = iso
        view?.findViewById<ImageView>(ViewIds.countryButtonImage)?.let { imageView ->
            val context = activity as Context
            imageView.setImageDrawable(getFlagDrawable(context, iso))
        }
    }

    private fun setPhoneText(phone: String) {
        view?.findViewById<PhoneNumberEditText>(ViewIds.phoneNumberEditText)?.let { phoneNumberEditText ->
            if (phone.isEmpty()) {
                phoneNumberEditText.text?.clear()
            } else {
                phoneNumberEditText.setText(phone)
            }
        }
    }

    private fun attachPhoneWatchers(phoneNumberEditText: PhoneNumberEditText) {
        // Only onTextChanged does work; the other two callbacks are required by TextWatcher and
        // are left empty.
        phoneNumberEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // The white mask covers the clear button while the field is blank.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.isNullOrBlank()) {
                    showClearMask()
                } else {
                    clearClearMask()
                }
            }
        })
        phoneNumberEditText.setOnFocusChangeListener { _, hasfocus ->
            if (hasfocus) {
                adjustResize()
            }
        }
        phoneNumberEditText.setOnClickListener {
            adjustResize()
        }
    }

    private fun bindClearButton(clearTextButton: ImageView, phoneNumberEditText: PhoneNumberEditText) {
        // Clicking empties the field through ClearTextOnClickListener, which triggers
        // onTextChanged with blank text and brings back the white mask.
        clearTextButton.setOnClickListener(ClearTextOnClickListener(phoneNumberEditText))
    }

    private fun bindSubmitButton(
        confirmButton: View,
        phoneNumberEditText: PhoneNumberEditText,
        receiptSwitch: SwitchCompat,
        reminderSwitch: SwitchCompat
    ) {
        confirmButton.setOnClickListener {
            submitPhone(phoneNumberEditText, receiptSwitch, reminderSwitch)
        }
    }

    private fun submitPhone(
        phoneNumberEditText: PhoneNumberEditText,
        receiptSwitch: SwitchCompat,
        reminderSwitch: SwitchCompat
    ) {
        // The settings are built and saved inside both callbacks, and the switch states are read
        // at that moment; mobileNumberWithCode is prePreFix concatenated in front of the full
        // number string.
        phoneNumberEditText.getFullNumber { phoneWithCode ->
            phoneNumberEditText.withText { phoneNational ->
                val settings = SmsNewSettings(
                    nationalNumber = phoneNational,
                    mobileNumberWithCode = phoneNumberEditText.prePreFix + phoneWithCode,
                    smsReceiptsEnabled = receiptSwitch.isChecked,
                    smsRemindersEnabled = reminderSwitch.isChecked
                )
                viewModel.saveSettings(settings)
            }
        }
    }

    private fun bindCancelButton(cancelButton: View) {
        // Cancel removes the fragment the same way Close and onPause do, and its subscription is
        // kept in disposables.
        disposables.addDisposable(
            cancelButton.throttledClicks()
                .subscribe {
                    showPreferencesFragment()
                }
        )
    }

    private fun renderPhoneState(state: SmsUiModel) {
        state.run {
            // Only PHONE users get the locked phone field, while country, number and both switches
            // are always overwritten from the model.
            if (userType == UserType.PHONE) configurePhoneField()
            setCountryIsoOrDefault(userIso)
            setPhoneText(mobileNationalNumber)
            view?.findViewById<SwitchCompat>(ViewIds.swReceipts)?.isChecked = smsReceiptsEnabled
            view?.findViewById<SwitchCompat>(ViewIds.swReminders)?.isChecked = smsRemindersEnabled
        }
    }

    private fun renderState(state: RestoredState) {
        state.run {
            // Restored state carries the country and phone but no switch values, so the switches
            // keep whatever they already show.
            if (userType == UserType.PHONE) configurePhoneField()
            setCountryIsoOrDefault(countryIso)
            setPhoneText(phone)
        }
    }

    companion object {

        /**
         * The id stored under KEY_SESSION_ID is read back in onCreate and passed to the view
         * model.
         */
        fun newInstance(sessionId: Long): SmsPreferencesFragment {
            val fragment = SmsPreferencesFragment()
            Bundle().apply {
                putLong("KEY_SESSION_ID", sessionId)
            }.also {
                fragment.arguments = it
            }
            return fragment
        }
    }
}
