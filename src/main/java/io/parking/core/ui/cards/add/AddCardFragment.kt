/*
 * Runs the add-card screen: it reads the card form, checks it on the client, sends it through
 * AddCardViewModel and reacts to the returned resource. initViews injects dependencies and fetches
 * the activity-scoped CardSavedViewModel. That must happen before onViewCreated, which reads
 * viewModel.saving and wires the save button and nickname field to submitCard. submitCard runs
 * validateInputs, parses the fields and observes the LiveData that addCard returns. It toggles the
 * save button's spinner, shows an error message chosen by HTTP status, or signals the shared event
 * and pops the screen on success.
 */
package io.parking.core.ui.cards.add

import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.passportparking.mobile.goparkcity.R
import io.parking.core.ViewIds
import io.parking.core.data.Resource
import io.parking.core.data.Status
import io.parking.core.data.payments.cards.Card
import io.parking.core.data.reObserve
import io.parking.core.di.controller.FragmentInjector
import io.parking.core.ui.base.BaseController
import io.parking.core.ui.payments.isInvalidExpiry
import io.parking.core.ui.payments.CardSavedViewModel
import io.parking.core.ui.toStringOrNull
import io.parking.core.ui.widgets.LoadingButton
import io.parking.core.ui.widgets.payment.CreditCardEditText
import io.parking.core.ui.widgets.payment.ExpirationEditText
import io.parking.core.utils.keyboard.FocusHelper

class AddCardFragment: BaseController() {

    /**
     * Returned by the tag getter, so this controller's tag is always this fixed screen name.
     */
    private var screenName: String = "account_add_card"

    override val tag: String get() = screenName

    override fun initViews() {
        super.initViews()
        FragmentInjector.inject(this)
        // Scoping the ViewModel to the host activity means every screen that asks the same
        // activity for CardSavedViewModel shares one savedEvent. With no activity, initialization
        // fails with an exception.
        activity?.let {
            cardListSharedViewModel = ViewModelProviders.of(it as FragmentActivity).get(CardSavedViewModel::class.java)
        } ?: throw Exception("Invalid Activity")
    }

    lateinit var viewModel: AddCardViewModel

    /**
     * Keeps the save button's spinner in step with viewModel.saving; a null emission is treated as
     * not saving.
     */
    private val savingObserver =
        androidx.lifecycle.Observer<Boolean> { t ->
            view?.findViewById<LoadingButton>(ViewIds.saveButton)?.loading = t ?: false
        }
    lateinit var cardListSharedViewModel: CardSavedViewModel

    /**
     * Sends nothing unless validation passes and the expiry text splits on "/" into exactly two
     * parts. For example, "04/27" becomes month 4 and year 27. Any other split silently does
     * nothing and shows no error.
     */
    fun submitCard() {
        if (validateInputs()) {
            analytics.logEvent("account_add_card_save")
            val expirationDate =
                view?.findViewById<ExpirationEditText>(ViewIds.expirationEditText)?.text.toString()

            val dateParts = expirationDate.split("/")
            if (dateParts.size == 2) {
                val cardNumber =
                    view?.findViewById<CreditCardEditText>(ViewIds.cardNumberEditText)?.text.toString()
                val expirationMonth = dateParts[0].toInt()
                val expirationYear = dateParts[1].toInt()
                // The CVV is sent as an Int, so a leading zero does not survive: "012" is sent as
                // 12.
                val securityCode =
                    view?.findViewById<TextInputEditText>(ViewIds.cvvCodeEditText)?.text.toString()
                        .toInt()
                val zipCode =
                    view?.findViewById<TextInputEditText>(ViewIds.zipCodeEditText)?.text.toString()

                // The nickname is the only field passed through toStringOrNull, making it the
                // optional input.
                val nickName =
                    view?.findViewById<TextInputEditText>(ViewIds.nicknameEditText)?.text?.toStringOrNull()

                // Each call returns a fresh LiveData observed with this controller as owner, so
                // every save attempt adds its own observer.
                viewModel.addCard(
                    cardNumber,
                    securityCode,
                    expirationMonth,
                    expirationYear,
                    zipCode,
                    nickName
                )
                    .observe(this, androidx.lifecycle.Observer<Resource<Card>> { t ->
                        when (t?.status) {
                            // While the request runs, the save button shows its spinner and focus
                            // moves to the nickname field through FocusHelper.
                            Status.LOADING -> {
                                view?.findViewById<LoadingButton>(ViewIds.saveButton)
                                    ?.loading = true
                                activity?.let {
                                    FocusHelper.requestFocus(
                                        it,
                                        view?.findViewById<TextInputEditText>(ViewIds.nicknameEditText)
                                    )
                                }
                            }
                            Status.ERROR -> {
                                view?.findViewById<LoadingButton>(ViewIds.saveButton)
                                    ?.loading = false
                                // Any 5xx status shows the generic server error, 409 means the
                                // card already exists, and 400 or 404 mean the card was rejected.
                                // Other codes, or a null error, only stop the spinner.
                                when (t.error?.code) {
                                    in 500..599 -> {
                                        showServerError()
                                    }
                                    409 -> {
                                        showMessage(R.string.card_already_added_error)
                                    }
                                    404, 400 -> {
                                        showMessage(R.string.invalid_card)
                                    }
                                }
                            }
                            // Publishing true on the shared event lets other screens in the
                            // activity learn a card was saved before this screen is popped.
                            Status.SUCCESS -> {
                                cardListSharedViewModel.savedEvent.value = true
                                popController()
                            }
                        }
                    })
            }
        }
    }

    /**
     * Clears earlier messages first so fixed fields lose their errors. Every field is then checked
     * without returning early, so all problems show at once. The card number text must be at least
     * 10 characters long.
     */
    fun validateInputs(): Boolean {
        clearErrors()
        var valid = true
        val expirationDate =
            view?.findViewById<ExpirationEditText>(ViewIds.expirationEditText)?.text.toString()
        val cardNumber =
            view?.findViewById<CreditCardEditText>(ViewIds.cardNumberEditText)?.text.toString()
        if (cardNumber.length < 10) {
            valid = false
            view?.findViewById<TextInputLayout>(ViewIds.cardInputLayout)?.error =
                activity?.getString(R.string.error_invalid_card_number)
        }
        // An empty expiry gets the "required" message. Only non-empty text is passed to
        // isInvalidExpiry.
        if (expirationDate.isEmpty()) {
            valid = false
            view?.findViewById<TextInputLayout>(ViewIds.expirationInputLayout)?.error =
                activity?.getString(R.string.error_expiration_required)
        } else if (isInvalidExpiry(expirationDate)) {
            valid = false
            view?.findViewById<TextInputLayout>(ViewIds.expirationInputLayout)?.error =
                activity?.getString(R.string.error_invalid_date)
        }
        val zip =
            view?.findViewById<TextInputEditText>(ViewIds.zipCodeEditText)?.text
        // An empty ZIP fails; otherwise any text is accepted.
        if (zip.isNullOrEmpty()) {
            valid = false
            view?.findViewById<TextInputLayout>(ViewIds.zipCodeInputLayout)?.error =
                activity?.getString(R.string.error_invalid_zip)
        }
        val cvv =
            view?.findViewById<TextInputEditText>(ViewIds.cvvCodeEditText)?.text
        // The CVV must be 3 or 4 digits: "123" and "1234" pass, while "12", "12a" and "12345"
        // fail.
        if (cvv.isNullOrEmpty() || !TextUtils.isDigitsOnly(cvv) || cvv.length !in 3..4) {
            valid = false
            view?.findViewById<TextInputLayout>(ViewIds.cvvCodeInputLayout)?.error =
                activity?.getString(R.string.error_invalid_cvv)
        }
        return valid
    }

    /**
     * Resets only the four layouts that validateInputs can mark; the nickname field has no error
     * to clear.
     */
    private fun clearErrors() {
        view?.findViewById<TextInputLayout>(ViewIds.expirationInputLayout)?.error = null
        view?.findViewById<TextInputLayout>(ViewIds.zipCodeInputLayout)?.error = null
        view?.findViewById<TextInputLayout>(ViewIds.cardInputLayout)?.error = null
        view?.findViewById<TextInputLayout>(ViewIds.cvvCodeInputLayout)?.error = null
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.view_add_card, container, false)
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        // Pan mode shifts the window over the keyboard rather than resizing the layout.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        view.findViewById<TextView>(ViewIds.title).text =
            activity?.getString(R.string.add_payment)
        bindToolbar(view.findViewById(ViewIds.toolbar))
        view.findViewById<LoadingButton>(ViewIds.saveButton).button?.setOnClickListener {
            submitCard()
        }
        // Requires viewModel to have been injected by initViews already, or this lateinit access
        // throws.
        viewModel.saving.reObserve(this, savingObserver)

        // The nickname is the last field, so the keyboard's "next" action submits the form.
        // Returning true consumes the action.
        view.findViewById<TextInputEditText>(ViewIds.nicknameEditText).setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                submitCard()
                true
            } else
                false
        }
        // Enter submits only on key release, so one press submits once instead of on both down and
        // up.
        view.findViewById<TextInputEditText>(ViewIds.nicknameEditText).setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                submitCard()
                true
            } else false
        }

    }
}
