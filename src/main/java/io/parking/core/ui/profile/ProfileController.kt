/*
 * Runs the profile screen: it injects the view model and navigator, then watches the view model's
 * user, update-in-progress and update-error streams to fill or lock the form and report results.
 * The user's type decides which contact field is locked. A phone user gets the phone row and
 * country picker disabled, while an email user gets the email field disabled and the stored phone
 * shown as its national number. The save button, the keyboard's done action and an Enter key-up
 * all go through saveProfile, which formats the phone number on a worker thread and then returns
 * to the UI thread to check the email and submit the update.
 */
package io.parking.core.ui.profile

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.telephony.PhoneNumberUtils
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.passportparking.mobile.goparkcity.R
import io.parking.core.ViewIds
import io.parking.core.data.reObserve
import io.parking.core.data.user.User
import io.parking.core.data.user.UserService
import io.parking.core.data.user.UserType
import io.parking.core.data.user.userType
import io.parking.core.di.controller.FragmentInjector
import io.parking.core.ui.addDisposable
import io.parking.core.ui.throttledClicks
import io.parking.core.ui.toStringOrNull
import io.parking.core.ui.base.BaseController
import io.parking.core.ui.countryselect.CountrySelectController
import io.parking.core.ui.navigation.AppNavigator
import io.parking.core.ui.animation.getFlagDrawable
import io.parking.core.ui.animation.isValidEmail
import io.parking.core.ui.widgets.LoadingButton
import io.parking.core.ui.widgets.PhoneNumberEditText
import io.parking.core.ui.widgets.greyScale
import io.parking.core.ui.widgets.notification.NotificationConfig
import io.parking.core.ui.widgets.notification.NotificationQueue
import javax.inject.Inject
import kotlin.concurrent.thread

/**
 * Passes itself as the second argument to openCountryPicker, so the picker can report a choice
 * through onCountrySelected.
 */
class ProfileController : BaseController(), CountrySelectController.CountrySelectedListener {

    @Inject
    lateinit var viewModel: ProfileViewModel
    @Inject
    lateinit var mainNavigationHandler: AppNavigator
    /**
     * Set from the default-country resource in onViewCreated, before the country button's click
     * subscription can read it. After that, onCountrySelected replaces it. Being lateinit, any
     * read before onViewCreated throws.
     */
    private lateinit var currentCountryISO: String

    override val tag: String = "profile"


    /**
     * Injection fills the lateinit viewModel and mainNavigationHandler, so neither may be touched
     * before this runs. ADJUST_PAN makes the window pan rather than resize when the keyboard
     * opens.
     */
    override fun initViews() {
        super.initViews()
        FragmentInjector.inject(this)
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }


    override fun createView(inflater: LayoutInflater, container: ViewGroup): View = inflater.inflate(R.layout.view_profile, container, false)

    /**
     * Stores the chosen ISO so the next picker opening starts from it, then updates the flag image
     * and the phone field's iso to match. Each lookup is null-safe, so with no view attached only
     * the stored ISO changes.
     */
    override fun onCountrySelected(iso: String) {
        iso?.let {
            currentCountryISO = it

            view?.apply {
                findViewById<ImageView>(ViewIds.countryButtonImage)?.let { image -> image.setImageDrawable(getFlagDrawable(activity as Context, iso)) }
            }

            view?.apply {
                findViewById<PhoneNumberEditText>(ViewIds.phoneNumberEditText)?.apply {
                    this.iso = it
                }
            }
        }
    }

    /**
     * The default ISO is assigned before the click subscriptions so the country button always has
     * a value to pass on.
     */
    override fun onViewCreated(view: View) {

        super.onViewCreated(view)

        currentCountryISO = (activity as Context).getString(R.string.app_setting_default_country_iso)

        view.findViewById<TextView>(ViewIds.title).text = activity?.getString(R.string.profile)

        // Registers the three long-lived observers; savedObserver is not registered here but is
        // attached to each update in saveProfile.
        viewModel.user.reObserve(this, userObserver)
        viewModel.updateInProgress.reObserve(this, loadingObserver)
        viewModel.updateError.reObserve(this, errorObserver)

        // The LoadingButton's inner button can be null, in which case no click subscription is
        // made.
        disposables.addDisposable(view.findViewById<LoadingButton>(ViewIds.saveProfileButton).button
                ?.throttledClicks()
                ?.subscribe { saveProfile() })

        disposables.addDisposable(view.findViewById<LinearLayout>(ViewIds.selectCountryButton)
                .throttledClicks().subscribe {
                    mainNavigationHandler.openCountryPicker(router, this, currentCountryISO)
                })

        // Any edit to the phone number removes the error that errorObserver puts on phoneWrapper
        // for INVALID_INPUT.
        view.findViewById<PhoneNumberEditText>(ViewIds.phoneNumberEditText)
                .addTextChangedListener(object : TextWatcher {
                    override fun onTextChanged(text: CharSequence?, p1: Int, p2: Int, p3: Int) {
                        clearPhoneError()
                    }

                    override fun afterTextChanged(e: Editable?) {}
                    override fun beforeTextChanged(e: CharSequence?, p1: Int, p2: Int, p3: Int) {}
                })

        // Caption styles are linked to the phone and country labels only when an application
        // context exists.
        applicationContext?.let {
            view.findViewById<PhoneNumberEditText>(ViewIds.phoneNumberEditText)
                    .setCaptionStyles(view.findViewById(ViewIds.phoneNumberLabel), view.findViewById(ViewIds.countryLabel), it)
        }

        bindToolbar(view.findViewById<View>(ViewIds.toolbar) as Toolbar, true)

        // Only IME_ACTION_DONE saves and returns true to consume the action; every other action
        // returns false so the system handles it.
        val numberKeyListener = TextView.OnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    saveProfile()
                    true
                }
                else -> false
            }
        }

        // Saves only on the key-up of Enter, so one press, which sends a down and an up event,
        // saves once; the down event and other keys return false and pass through.
        val enterKeyListener = View.OnKeyListener { _, keyCode, keyEvent ->
            when {
                keyCode == KeyEvent.KEYCODE_ENTER -> {
                    if (keyEvent.action == KeyEvent.ACTION_UP) {
                        saveProfile()
                        true
                    } else false
                }
                else -> false
            }
        }

        // The email and phone fields both get both listeners, so either the soft keyboard's done
        // action or a hardware Enter can submit from them.
        view.findViewById<TextInputEditText>(ViewIds.emailAddressEditText).setOnEditorActionListener(numberKeyListener)
        view.findViewById<TextInputEditText>(ViewIds.emailAddressEditText).setOnKeyListener(enterKeyListener)
        view.findViewById<PhoneNumberEditText>(ViewIds.phoneNumberEditText).setOnEditorActionListener(numberKeyListener)
        view.findViewById<PhoneNumberEditText>(ViewIds.phoneNumberEditText).setOnKeyListener(enterKeyListener)
    }

    /**
     * Writes the four field texts under the companion keys; with no view attached nothing is
     * written, but super still runs.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        view?.let {
            val firstName = it.findViewById<TextInputEditText>(ViewIds.firstNameEditText).text.toString()
            val lastName = it.findViewById<TextInputEditText>(ViewIds.lastNameEditText).text.toString()
            val phoneNumber = it.findViewById<PhoneNumberEditText>(ViewIds.phoneNumberEditText).text.toString()
            val emailAddress = it.findViewById<TextInputEditText>(ViewIds.emailAddressEditText).text.toString()

            outState.putString(keyFirstName, firstName)
            outState.putString(keyLastName, lastName)
            outState.putString(keyPhoneNumber, phoneNumber)
            outState.putString(keyEmailAddress, emailAddress)
        }

        super.onSaveInstanceState(outState)
    }

    /**
     * Each field is restored only when its key holds a string, so a missing key leaves that field
     * as it is.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {

        view?.let {

            savedInstanceState.getString(keyFirstName)?.let { text -> it.findViewById<TextInputEditText>(ViewIds.firstNameEditText).setText(text) }
            savedInstanceState.getString(keyLastName)?.let { text -> it.findViewById<TextInputEditText>(ViewIds.lastNameEditText).setText(text) }
            savedInstanceState.getString(keyPhoneNumber)?.let { text -> it.findViewById<PhoneNumberEditText>(ViewIds.phoneNumberEditText).setText(text) }
            savedInstanceState.getString(keyEmailAddress)?.let { text -> it.findViewById<TextInputEditText>(ViewIds.emailAddressEditText).setText(text) }
        }

        super.onRestoreInstanceState(savedInstanceState)
    }

    /**
     * After the base menu is cleared, the profile menu is inflated and its sign-out icon is tinted
     * with the error color. Sign-out is consumed here, and any other item falls through to
     * onOptionsItemSelected.
     */
    override fun clearMenu(toolbar: Toolbar) {
        super.clearMenu(toolbar)
        toolbar.inflateMenu(R.menu.menu_profile)
        toolbar.menu.findItem(R.id.action_sign_out).icon?.setTint(ContextCompat.getColor(activity as Context, R.color.error))

        toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.action_sign_out -> {
                    showSignOutDialog()
                    true
                }
                else -> {
                    super.onOptionsItemSelected(it)
                }
            }
        }
    }

    /**
     * Locks the phone row for a phone user: it applies the deselected text style, greys the flag,
     * and removes focusability. Its focus listeners call clearFocus on the root view, and the
     * country button stops responding to clicks. The stored phone becomes the hint.
     */
    private fun applyPhoneSettings(user: User) {
        view?.apply {

            // Below API 23 only the Context-taking setTextAppearance exists; from 23 on the
            // single-argument form is used.
            if (Build.VERSION.SDK_INT < 23)
                findViewById<PhoneNumberEditText>(ViewIds.phoneNumberEditText)?.setTextAppearance(context, R.style.CustomDeselectedCaptions)
            else
                findViewById<PhoneNumberEditText>(ViewIds.phoneNumberEditText)?.setTextAppearance(R.style.CustomDeselectedCaptions)

            findViewById<View>(ViewIds.phoneLayout)?.apply {
                findViewById<ImageView>(ViewIds.countryButtonImage)?.apply {
                    greyScale()
                }
            }

            // From API 26, setFocusable(NOT_FOCUSABLE) is applied to the whole phone layout; older
            // versions instead turn off focus-in-touch-mode on the flag image and the phone field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                findViewById<View>(ViewIds.phoneLayout)?.setFocusable(View.NOT_FOCUSABLE)
            } else {
                findViewById<View>(ViewIds.phoneLayout)?.apply {
                    findViewById<ImageView>(ViewIds.countryButtonImage)?.setFocusableInTouchMode(false)
                }
                findViewById<View>(ViewIds.phoneLayout)?.apply {
                    findViewById<PhoneNumberEditText>(ViewIds.phoneNumberEditText)?.setFocusableInTouchMode(false)
                }
            }

            findViewById<TextInputLayout>(ViewIds.phoneWrapper)?.onFocusChangeListener = View.OnFocusChangeListener { view, _ -> clearFocus() }
            findViewById<PhoneNumberEditText>(ViewIds.phoneNumberEditText)?.onFocusChangeListener = View.OnFocusChangeListener { view, _ -> clearFocus() }
            findViewById<ImageView>(ViewIds.countryButtonImage)?.onFocusChangeListener = View.OnFocusChangeListener { view, _ -> clearFocus() }
            findViewById<LinearLayout>(ViewIds.selectCountryButton)?.isClickable = false
            findViewById<LinearLayout>(ViewIds.selectCountryButton)?.isFocusable = false
            findViewById<TextInputLayout>(ViewIds.phoneWrapper)?.apply { findViewById<PhoneNumberEditText>(ViewIds.phoneNumberEditText)?.isEnabled = false }


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                findViewById<TextInputLayout>(ViewIds.phoneWrapper)?.setFocusable(View.NOT_FOCUSABLE)
            } else {
                findViewById<TextInputLayout>(ViewIds.phoneWrapper)?.setFocusableInTouchMode(false)
            }

            // The flag and the field's iso come from viewModel.userIso, not currentCountryISO, so
            // the stored picker state is left unchanged.
            findViewById<PhoneNumberEditText>(ViewIds.phoneNumberEditText)?.apply { customHint = user.phone }
            findViewById<ImageView>(ViewIds.countryButtonImage)?.apply {
                setImageDrawable(getFlagDrawable(activity as Context, viewModel.userIso))
            }
            findViewById<PhoneNumberEditText>(ViewIds.phoneNumberEditText)?.apply {
                iso = viewModel.userIso
            }
        }
    }

    /**
     * Locks the email field for an email user, shows the stored email as its hint, and fills the
     * phone field with the stored phone's national number.
     */
    private fun applyEmailSettings(user: User) {
        view?.apply {

            if (Build.VERSION.SDK_INT < 23)
                findViewById<TextInputEditText>(ViewIds.emailAddressEditText)?.setTextAppearance(context, R.style.CustomDeselectedCaptions)
            else
                findViewById<TextInputEditText>(ViewIds.emailAddressEditText)?.setTextAppearance(R.style.CustomDeselectedCaptions)

            val phone = user.phone
            // Parsing runs on a new thread with "US" as the default region. For example, "+1 (415)
            // 555-0100" is stripped to "+14155550100" and parsed, and its nationalNumber
            // 4155550100 is shown as "4155550100". A parse failure ends the thread and leaves the
            // field untouched, and the text is set only through runOnUiThread while an activity
            // exists.
            if (phone != null && phone.isNotEmpty()) {
                thread {
                    val phoneNumber = try {
                        PhoneNumberUtil.getInstance().parse(PhoneNumberUtils.stripSeparators(phone), "US")
                    } catch (e: NumberParseException) {
                        return@thread
                    }
                    val formatted = phoneNumber.nationalNumber.toString()
                    activity?.runOnUiThread {
                        findViewById<PhoneNumberEditText>(R.id.phoneNumberEditText)?.apply {
                            setText(formatted)
                        }
                    }
                }
            }

            findViewById<TextInputLayout>(ViewIds.emailAddressInput)?.onFocusChangeListener = View.OnFocusChangeListener { view, _ -> clearFocus() }
            findViewById<TextInputLayout>(ViewIds.emailAddressInput)?.apply { findViewById<TextInputEditText>(ViewIds.emailAddressEditText)?.isEnabled = false }


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                findViewById<TextInputLayout>(ViewIds.emailAddressInput)?.setFocusable(View.NOT_FOCUSABLE)
            } else {
                findViewById<TextInputLayout>(ViewIds.emailAddressInput)?.setFocusableInTouchMode(false)
            }

            // Tabbing forward from the last name skips the locked email field and goes to the
            // country button.
            findViewById<TextInputEditText>(ViewIds.lastNameEditText)?.nextFocusForwardId = R.id.selectCountryButton

            findViewById<EditText>(R.id.emailAddressEditText)?.setHint(user.email)

        }
    }

    /**
     * A null error removes both the message and the error state from phoneWrapper.
     */
    private fun clearPhoneError() {
        view?.findViewById<TextInputLayout>(ViewIds.phoneWrapper)?.error = null
    }

    /**
     * Confirming dismisses the dialog, logs out, and, when an activity is present, navigates to
     * onboarding. Cancel goes through CancelDialogListener.
     */
    private fun showSignOutDialog() {

        val builder = AlertDialog.Builder(activity)

        builder.setPositiveButton(R.string.button_text_sign_out) { dialog, _ ->
            dialog.dismiss()
            viewModel.logout()
            activity?.let { mainNavigationHandler.goToOnboarding(it) }
        }.setNegativeButton(R.string.cancel, CancelDialogListener)

        // Create the AlertDialog object and show it
        builder.setView(View.inflate(activity as Context, R.layout.view_sign_out_dialog, null)).create().show()
    }

    /**
     * Ignores a null user and a user whose userType is null. The form is locked and filled only
     * when the controller's args bundle is empty. A userType other than PHONE or EMAIL skips the
     * locking but still fills the names, email, user id and version labels.
     */
    private val userObserver = Observer<User> {
        it?.let {
            it.userType?.let { userType ->
                val currentView = view

                if (args.isEmpty) {
                    when (userType) {
                        UserType.PHONE -> applyPhoneSettings(it)
                        UserType.EMAIL -> applyEmailSettings(it)
                    }
                    currentView?.apply {
                        findViewById<EditText>(R.id.firstNameEditText)?.setText(it.firstName)
                        findViewById<EditText>(R.id.lastNameEditText)?.setText(it.lastName)
                        findViewById<EditText>(R.id.emailAddressEditText)?.setText(it.email)
                        findViewById<TextView>(R.id.userIdLabel)?.setText(activity?.getString(R.string.user_id, it.id.toString()))
                        findViewById<TextView>(R.id.versionNameLabel)?.setText(activity?.getString(R.string.version_name, "1.1.1.1.1.1.35.0"))
                    }
                }

            }
        }
    }

    /**
     * A null value counts as not loading, so the button's spinner stops.
     */
    private val loadingObserver = Observer<Boolean> { loading ->
        view?.apply {
            findViewById<LoadingButton>(R.id.saveProfileButton)?.loading = loading == true
        }
    }

    /**
     * Attached to each update's result in saveProfile. Only true shows the "profile saved"
     * notification, through a fresh NotificationQueue, and hides the keyboard; false or null does
     * nothing.
     */
    private val savedObserver = Observer<Boolean> {
        if (it == true) {
            activity?.let { activity ->
                val config = NotificationConfig.PRESETS.success(activity.resources.getString(R.string.profile_saved))
                NotificationQueue(activity).apply {
                    enqueue(config)
                    showIfIdle()
                }
                hideKeyboard()
            }
        }
    }

    /**
     * SERVER_ERROR shows the shared server error. INVALID_INPUT shows a general message and places
     * the invalid-phone text on phoneWrapper, and that text stays until the phone field is edited.
     * If resources are null, the error becomes an empty string.
     */
    private val errorObserver = Observer<ProfileViewModel.UpdateError> { error ->

        error?.let {
            when (it) {
                ProfileViewModel.UpdateError.SERVER_ERROR -> {
                    showServerError()
                }
                ProfileViewModel.UpdateError.INVALID_INPUT -> {
                    showMessage(R.string.invalid_inputs)
                    val msg = resources?.getString(R.string.invalid_phone_number) ?: ""
                    view?.let { it.findViewById<TextInputLayout>(ViewIds.phoneWrapper)?.error = msg }
                }
            }
        }
    }

    /**
     * Builds and submits the update from the form. The phone string is turned into E.164 with "US"
     * as the default region, so "4155550100" becomes "+14155550100", and an unparseable number is
     * sent as null. Back on the UI thread, a non-empty email that fails isValidEmail shows an
     * error and nothing is sent. An empty email is sent as "", and the names go through
     * toStringOrNull.
     */
    private fun saveProfile() {

        view?.findViewById<PhoneNumberEditText>(R.id.phoneNumberEditText)?.withText { phoneNumberString ->

            // Formats the entered number as E.164 off the main thread, then submits the update
            thread {
                val phoneNumberUtil = PhoneNumberUtil.getInstance()
                val phoneNumber = try {
                    phoneNumberUtil.format(phoneNumberUtil.parse(phoneNumberString, "US"), PhoneNumberUtil.PhoneNumberFormat.E164)
                } catch (e: NumberParseException) {
                    null
                }
                activity?.runOnUiThread {
                    var emailString = view?.findViewById<EditText>(R.id.emailAddressEditText)?.text?.toStringOrNull() ?: ""
                    if (!emailString.isValidEmail() && emailString.isNotEmpty())
                        showMessage(R.string.error_invalid_email_address)
                    else {
                        viewModel.updateUser(
                                UserService.UserUpdates(
                                        view?.findViewById<EditText>(R.id.firstNameEditText)?.text?.toStringOrNull(),
                                        view?.findViewById<EditText>(R.id.lastNameEditText)?.text?.toStringOrNull(),
                                        phoneNumber,
                                        emailString
                                )
                        ).reObserve(this@ProfileController, savedObserver)
                    }
                }
            }
        }
    }

    /**
     * A single shared listener whose click cancels whichever dialog it is attached to.
     */
    private object CancelDialogListener : DialogInterface.OnClickListener {
        override fun onClick(dialogInterface: DialogInterface, i: Int) = dialogInterface.cancel()
    }

    /**
     * These are the bundle keys used by onSaveInstanceState and onRestoreInstanceState. Both must use the same names.
     */
    companion object {
        private const val keyFirstName = "FIRST_NAME"
        private const val keyLastName = "LAST_NAME"
        private const val keyPhoneNumber = "PHONE_NUMBER"
        private const val keyEmailAddress = "EMAIL_ADDRESS"
    }
}
