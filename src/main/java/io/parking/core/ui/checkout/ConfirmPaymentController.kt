/*
 * Drives the confirm-and-pay screen, both for starting a new parking session from a quote and for
 * extending an existing one; whether it extends is decided once in initViews from the "sessionId"
 * argument. The quote LiveData feeds the fee and time views and preselects a wallet or card. Taps
 * on the payment selector put a PaymentItem into the activity-scoped PaymentSharedViewModel, whose
 * observer re-binds the fees for that item. Confirming starts or extends the session through the
 * view model, after an optional wallet reload prompt. Success and error results then feed
 * PurchaseViewModel, alarms, analytics and messages before the controller pops or finishes the
 * activity.
 */
package io.parking.core.ui.checkout

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.material.textfield.TextInputLayout
import com.passportparking.mobile.goparkcity.R
import io.parking.core.R as CoreR
import io.parking.core.analytics.errorEvent
import io.parking.core.analytics.parkingExtendedEvent
import io.parking.core.analytics.parkingPurchasedEvent
import io.parking.core.data.Resource
import io.parking.core.data.Status
import io.parking.core.data.reObserve
import io.parking.core.data.payments.PaymentOption
import io.parking.core.data.payments.cards.Card
import io.parking.core.data.quote.Quote
import io.parking.core.data.quote.getAcceptedPaymentMethods
import io.parking.core.data.quote.getValidWallets
import io.parking.core.data.quote.getWalletFlags
import io.parking.core.data.session.Session
import io.parking.core.data.session.SessionAlarmManager
import io.parking.core.data.wallet.Wallet
import io.parking.core.data.wallet.WalletPurchaseData
import io.parking.core.di.controller.FragmentInjector
import io.parking.core.ui.base.BaseController
import io.parking.core.ui.animation.formatCurrencyForContext
import io.parking.core.ui.animation.isAlphanumeric
import io.parking.core.ui.navigation.AppNavigator
import io.parking.core.ui.addDisposable
import io.parking.core.ui.aftersession.DisplayAppReview
import io.parking.core.ui.aftersession.DisplaySmsPreferences
import io.parking.core.ui.aftersession.DisplayState
import io.parking.core.ui.injection.fragment.OperatorLoginPreferenceUtil
import io.parking.core.ui.payments.formatLabel
import io.parking.core.ui.payments.labelOrMask
import io.parking.core.ui.payments.loadIcon
import io.parking.core.ui.payments.tailLabel
import io.parking.core.ui.throttledClicks
import io.parking.core.ui.widgets.AlphaButton
import io.parking.core.ui.widgets.LoadingButton
import io.parking.core.ui.widgets.fees.FeeView
import io.parking.core.ui.widgets.notification.NotificationConfig
import io.parking.core.ui.widgets.notification.NotificationQueue
import io.parking.core.ui.widgets.payment.PaymentItem
import io.parking.core.ui.widgets.payment.PaymentSelector
import io.parking.core.ui.widgets.time.TimeView
import io.parking.core.utils.ifNotNull
import javax.inject.Inject
import org.threeten.bp.OffsetDateTime
import timber.log.Timber

/**
 * Every screen value comes from the args Bundle that newInstance builds, so any key added there
 * must be read under the same string here.
 */
class ConfirmPaymentController(args: Bundle) : BaseController(args) {
    /**
     * Set only in initViews. It switches quote binding, payment preselection, confirm handling and
     * analytics event names between the extend flow and the create flow.
     */
    private var isExtendingSession = false
    @Inject
    lateinit var viewModel: ConfirmPaymentViewModel
    @Inject
    lateinit var paymentSharedViewModel: PaymentSharedViewModel
    @Inject
    lateinit var confirmPaymentSharedViewModel: PurchaseViewModel
    @Inject
    lateinit var operatorPreferences: OperatorLoginPreferenceUtil
    @Inject
    lateinit var mainNavigationEventHandler: AppNavigator

    /**
     * Analytics tag for the screen; initViews overwrites it with "extend_session_confirm" when a
     * session is being extended.
     */
    override var tag = "create_session_confirm_pay"

    /**
     * Set to true when the validation dialog's cancel button is pressed and reset to false on the
     * next LOADING emission. A late SUCCESS for a cancelled validation therefore does not change
     * the quote.
     */
    private var validationCancelled: Boolean = false
    /**
     * Read from args in initViews; because Bundle.getLong returns 0 for a missing key, a
     * new-session screen ends up with 0 here rather than null.
     */
    var sessionId: Long? = null
        private set
    private lateinit var fusedLocationClient: FusedLocationProviderClient

    /**
     * errorType is compared against Resource.message of a failed 4xx response to choose the
     * user-facing errorString. PAYMENT_FAILED is only used for its string resource, by
     * observeCreateSession.
     */
    enum class PaymentErrorType(val errorType: String, val errorString: Int) {
        AUTO_RECHARGE("Auto recharge disabled", R.string.error_payment_auto_recharge_disabled),
        CARD_DECLINED("Card declined", R.string.error_payment_card_declined),
        DUPLICATE_TRANSACTION("Duplicate transaction", R.string.error_payment_duplicate_transaction),
        INVALID_CARD_ADDRESS(
            "Invalid card address",
            R.string.error_payment_invalid_card_address
        ),
        INVALID_EXPIRATION_DATE(
            "Invalid card expiration date",
            R.string.error_payment_invalid_card_expiration_date
        ),
        INVALID_CARD_NUMBER(
            "Invalid card number",
            R.string.error_payment_invalid_card_number
        ),
        INVALID_CARD_TYPE("Invalid card type", R.string.error_payment_invalid_card_type),
        QUOTE_EXPIRED("Quote Expired", R.string.error_payment_quote_expired),
        REPARK_LOCKOUT("Repark lockout", R.string.error_payment_repark_lockout),
        PAYMENT_FAILED("", R.string.error_payment_failed)
    }

    /**
     * Selector entry for a wallet offer the user does not own yet. Its id is the offer id, and
     * bindPaymentItem turns it into startSessionWithOffer.
     */
    class FutureWalletSelectorItem(val wallet: WalletPurchaseData) : PaymentItem() {
        override fun getType(): PaymentItem.PaymentType =
            PaymentItem.PaymentType.NEW_WALLET

        override fun getId(): Long = wallet.offerId

        override fun getDisplayName(displayType: PaymentSelector.NameLength, context: Context): String =
            wallet.title

        override fun getBalance(context: Context): String =
            formatCurrencyForContext(wallet.balance, wallet.currency, context)

        override fun getIcon(context: Context): Drawable =
            context.getDrawable(R.drawable.ic_offer)
    }

    /**
     * Selector entry wrapping a saved card. The name shown depends on the length the selector asks
     * for, and the balance is always empty.
     */
    class CardSelectorItem(val card: Card) : PaymentItem() {
        override fun getType(): PaymentItem.PaymentType =
            PaymentItem.PaymentType.CARD

        /**
         * Cards and owned wallets both report -1 here; only the new-wallet item carries a real id.
         */
        override fun getId(): Long = -1

        override fun getDisplayName(displayType: PaymentSelector.NameLength, context: Context): String {
            return when (displayType) {
                PaymentSelector.NameLength.SHORT -> tailLabel(card)
                PaymentSelector.NameLength.NORMAL -> labelOrMask(card)
                PaymentSelector.NameLength.LONG -> formatLabel(card, context)
            }
        }

        override fun getBalance(context: Context): String = ""

        override fun getIcon(context: Context): Drawable = loadIcon(card, context)
    }

    /**
     * Selector entry for a wallet the user already holds. Its balance is formatted in the currency
     * of the wallet's offer.
     */
    class WalletSelectorItem(val wallet: Wallet) : PaymentItem() {
        override fun getType(): PaymentItem.PaymentType =
            PaymentItem.PaymentType.WALLET

        override fun getId(): Long = -1
        override fun getDisplayName(displayType: PaymentSelector.NameLength, context: Context): String =
            wallet.offer.name

        override fun getBalance(context: Context): String =
            formatCurrencyForContext(wallet.balance, wallet.offer.currency, context)

        override fun getIcon(context: Context): Drawable =
            context.getDrawable(R.drawable.ic_offer)
    }

    /**
     * Binds the quote and preselects a payment item that fits it.
     */
    private val quoteObserver = Observer<Quote> {
        // Fees and zone details are redrawn on every quote emission, before any payment
        // preselection runs.
        view?.let { view -> bindQuote(it, view) }

        // While extending, the existing session is loaded instead, and sessionObserver preselects
        // the payment method that session used.
        if (isExtendingSession) {
            sessionId?.let {
                viewModel.setSessionId(it)
            }
        } else {
            // If the quote names valid wallets, a wallet is preselected; otherwise the last-used
            // card is tried.
            val validWalletIds = viewModel.quote.value?.getValidWallets() ?: emptyList()

            if (validWalletIds.isNotEmpty()) {
                // Preselection only happens while nothing is chosen yet. That way a choice the
                // user made, or one restored in the shared view model, is never overwritten by a
                // later emission.
                viewModel.wallets.observe(this, Observer<Resource<List<Wallet>>> {
                    if (it?.status == Status.SUCCESS && paymentSharedViewModel.methodData.value == null) {
                        // Takes the first owned wallet that is valid for the quote and has a card
                        // attached. Example: wallets [A(no card), B(card), C(card)], all valid,
                        // gives B.
                        val firstWallet = it.data?.let { walletList ->
                            walletList.filter { validWalletIds.contains(it.id) }
                                .filter { it.card != null }
                        }?.firstOrNull()
                        firstWallet?.let { wallet ->
                            paymentSharedViewModel.setMethod(WalletSelectorItem(wallet))
                            paymentSharedViewModel.onWalletChanged(wallet)
                        }
                    }
                })
            } else {
                // Same no-overwrite rule as the wallet branch, applied to the user's cards.
                viewModel.cards.observe(this, Observer<Resource<List<Card>>> {
                    if (it != null && it.status == Status.SUCCESS && paymentSharedViewModel.methodData.value == null) {
                        // A card qualifies only if its lowercased type is in the quote's accepted
                        // methods and its id equals viewModel.lastUsedCard. When there is no such
                        // card, nothing is preselected and the user must pick one.
                        val validCards = viewModel.quote.value?.getAcceptedPaymentMethods()
                        val firstCard = it.data
                            ?.filter {
                                validCards?.contains(it.type.toLowerCase()) == true
                            }
                            ?.filter { it.id == viewModel.lastUsedCard }
                            ?.firstOrNull()
                        firstCard?.let { card ->
                            paymentSharedViewModel.setMethod(CardSelectorItem(card))
                            paymentSharedViewModel.setCard(card)
                        }
                    }
                })
            }
            // The selector opens a payment list filtered by the quote's accepted methods, valid
            // wallets and wallet flags. Nothing opens if the quote is null when tapped.
            view?.findViewById<PaymentSelector?>(CoreR.id.paymentSelector)
                ?.throttledClicks()
                ?.subscribe {
                    val acceptedPayments = viewModel.quote.value?.getAcceptedPaymentMethods()
                    val acceptedWallets = viewModel.quote.value?.getValidWallets() ?: emptyList()
                    analytics.logEvent("create_session_add_payment")
                    viewModel.quote.value?.let {
                        val walletFlags = viewModel.quote.value?.getWalletFlags() ?: emptyList()
                        mainNavigationEventHandler.openFilteredList(
                            false,
                            walletFlags,
                            router,
                            it.zoneId.toLong(),
                            it.id,
                            acceptedPayments,
                            acceptedWallets,
                            this
                        )
                    }
                }
        }
    }

    /**
     * Runs whenever the shared payment choice changes. It hides the reload banner, writes the item
     * into the selector and re-binds the fees for the matching payment option.
     */
    private val paymentItemObserver = Observer<PaymentItem> {
        view?.let {
            val reloadBanner = it.findViewById<View?>(CoreR.id.reloadBanner)
            reloadBanner?.visibility = View.GONE
        }
        // In the extend flow the payment method comes from the session, so the selector's caret is
        // hidden.
        if (isExtendingSession) {
            view?.let {
                val selector =
                    it.findViewById<PaymentSelector?>(CoreR.id.paymentSelector)
                selector?.caretVisibility = View.GONE
            }
        }
        // A null emission (e.g. after paymentSharedViewModel.clear()) leaves the selector and fees
        // as they were.
        it?.let {
            view?.let { view ->
                val selector =
                    view.findViewById<PaymentSelector?>(CoreR.id.paymentSelector)
                selector?.paymentItem = it
            }
            bindPaymentOptionSelection(it)
        }
    }

    /**
     * Receives the post-purchase display state set by the view model after notifySessionId. It
     * hands the matching success screen options to PurchaseViewModel.
     */
    private val paymentResultObserver = Observer<DisplayState> {
        when (it) {
            is DisplayAppReview -> {
                confirmPaymentSharedViewModel.extensionId = it.userId
                confirmPaymentSharedViewModel.showSuccess(true)
            }
            is DisplaySmsPreferences -> {
                confirmPaymentSharedViewModel.sessionId = it.sessionId
                confirmPaymentSharedViewModel.showSuccess(showSms = true)
            }
            else -> confirmPaymentSharedViewModel.showSuccess()
        }
        // When opened from active sessions the screen lives in its own activity, so finishing that
        // activity closes it. Otherwise only this controller is popped.
        if (args.getBoolean("KEY_FROM_ACTIVE_SESSIONS"))
            activity?.finish()
        else
            popController()
    }

    /**
     * Extend flow only: preselects the payment method already attached to the loaded session,
     * preferring its card over its wallet.
     */
    private val sessionObserver: Observer<Resource<Session>> = Observer { res ->
        when (res?.status) {
            Status.SUCCESS -> {
                if (res.data?.card != null) {
                    res.data?.card?.let {
                        paymentSharedViewModel.setMethod(CardSelectorItem(it))
                        paymentSharedViewModel.setCard(it)
                    }
                } else {
                    res.data?.wallet?.let {
                        paymentSharedViewModel.setMethod(WalletSelectorItem(it))
                        paymentSharedViewModel.onWalletChanged(it)
                    }
                }
            }
        }
    }

    /**
     * Handles the result of viewModel.extendSession started by payExtension.
     */
    private val extendSessionObserver: Observer<Resource<Session>> = Observer {
        when (it?.status) {
            Status.SUCCESS -> {
                it.data?.let { session ->
                    SessionAlarmManager.updateSessionAlarms(session, applicationContext)
                    session.transactions?.lastOrNull()?.let { tx ->
                        analytics.parkingExtendedEvent(session, tx)
                    }
                }
                confirmPaymentSharedViewModel.showSuccess()
                if (args.getBoolean("KEY_FROM_ACTIVE_SESSIONS"))
                    activity?.finish()
                else
                    popController()
            }
            Status.ERROR -> {
                analytics.errorEvent("extend_session_confirm_pay_error", it)
                val errorCode = it.error?.code
                // A missing code or any code outside 400..499 (e.g. 500 or a network failure) is
                // shown as a generic server error. Only client errors have their message
                // inspected.
                if (errorCode == null || errorCode !in 400..499)
                    showServerError()
                else {
                    // Among the client errors, only an expired quote gets its own dialog; all
                    // others show the generic extension failure.
                    if (it.message == PaymentErrorType.QUOTE_EXPIRED.errorType)
                        showQuoteExpiredDialog()
                    else
                        showMessage(R.string.error_payment_extension_failed)
                }
            }
        }
    }

    /**
     * Runs before the view is built; the extend flag and tag must be set before injection and
     * before onViewCreated reads them.
     */
    override fun initViews() {
        super.initViews()
        sessionId = args.getLong("sessionId")
        // Example: newInstance with sessionId = 42 gives true; with sessionId = null the key is
        // absent, getLong returns 0 and this is false.
        isExtendingSession = sessionId != null && sessionId != 0L
        if (isExtendingSession) {
            tag = "extend_session_confirm"
        }
        // Cast to Activity, so this requires the controller to be attached to an activity at this
        // point.
        fusedLocationClient =
            LocationServices.getFusedLocationProviderClient(activity as Activity)
        FragmentInjector.inject(this)
    }

    companion object {

        /**
         * Builds the argument Bundle for the screen. The nullable speedPassEnabled and sessionId
         * are stored only when present, so later reads fall back to false and 0.
         */
        fun newInstance(
            zoneName: String,
            zoneNumber: String,
            spaceOrLPN: String,
            extendedQuoteId: Long,
            sessionId: Long?,
            isQuickPark: Boolean,
            speedPassEnabled: Boolean?,
            fromActiveSessions: Boolean
        ): ConfirmPaymentController {
            val args = Bundle().apply {
                putLong("quote_id", extendedQuoteId)
                putString("zoneName", zoneName)
                putString("spaceOrLPN", spaceOrLPN)
                putString("zoneNumber", zoneNumber)
                putBoolean("isQuickPark", isQuickPark)
                putBoolean("KEY_FROM_ACTIVE_SESSIONS", fromActiveSessions)
                if (speedPassEnabled != null) {
                    putBoolean("zoneSmsEnabled", speedPassEnabled)
                }
                if (sessionId != null) {
                    putLong("sessionId", sessionId)
                }
            }

            return ConfirmPaymentController(args)
        }
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View =
        inflater.inflate(R.layout.view_confirm_payment, container, false)

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)

        // An activity-launched screen from active sessions gets a modal toolbar.
        val fromActiveSessions = args.getBoolean("KEY_FROM_ACTIVE_SESSIONS", false)
        val toolbar = view.findViewById<Toolbar>(CoreR.id.toolbar)
        bindToolbar(
            toolbar,
            true,
            isModal = fromActiveSessions
        )
        // Replaces the injected instance with the activity-scoped one. The payment choice is then
        // shared with the payment list screens opened from the selector, and this must happen
        // before the observers below use it.
        paymentSharedViewModel = activity?.let {
            ViewModelProviders.of(it as FragmentActivity)[PaymentSharedViewModel::class.java]
        } ?: throw Exception("Invalid Activity")

        viewModel.quote.reObserve(this, quoteObserver)
        val quoteId = args.getLong("quote_id")

        // Only a different or missing quote id resets the view model quote and clears the shared
        // payment choice. Returning to the same quote keeps the user's selection.
        if (viewModel.getSelectedQuoteId() == null || viewModel.getSelectedQuoteId() != quoteId) {
            viewModel.setQuoteId(args.getLong("quote_id"))
            paymentSharedViewModel.clear()
        }

        // The confirm button shows a spinner while the view model reports loading; null counts as
        // not loading.
        viewModel.loading.reObserve(this, Observer {
            view.findViewById<LoadingButton>(CoreR.id.confirmButton).loading = it ?: false
        })

        // When we interact with the payment selector, the payment item changes, which will change
        // all of our fee items accordingly.
        paymentSharedViewModel.methodData.reObserve(this, paymentItemObserver)
        disposables.addDisposable(view.findViewById<LoadingButton>(CoreR.id.confirmButton)
            .button
            ?.throttledClicks()
            ?.subscribe {
                val paymentItem = paymentSharedViewModel.methodData.value
                // A positive recharge count means the chosen wallet must be reloaded before
                // paying. In that case the item is cast to a wallet and the user is asked to
                // confirm the charge.
                val rechargeCount = viewModel.rechargeCountFor(paymentItem, isExtendingSession)
                if (rechargeCount > 0) {
                    val walletSelectorItem = paymentItem as WalletSelectorItem
                    walletSelectorItem.wallet.offer.chargeOptions.firstOrNull()?.let { charge ->
                        val fee: Float =
                            (rechargeCount * charge.fee)

                        val totalFeeString =
                            formatCurrencyForContext(fee, walletSelectorItem.wallet.offer.currency, activity as Context)
                        showWalletReloadAlert(totalFeeString) {
                            confirmPayment(view)
                        }
                    }
                } else {
                    confirmPayment(view)
                }
            })

        // The device location is passed to the view model only if fine location is already
        // granted; no permission request is made here. A null last location is ignored.
        if (ContextCompat.checkSelfPermission(
                activity as Context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED) {
            fusedLocationClient.lastLocation
                .addOnSuccessListener { location ->
                    if (location != null) {
                        viewModel.setLocation(location)
                    }
                }
        }

        // Opens the validation code dialog, which can replace the quote with a validated one.
        view.findViewById<AlphaButton>(CoreR.id.redeemButton).setOnClickListener {
            showValidationDialog()
        }

        viewModel.sessionCreatedState.reObserve(this, paymentResultObserver)

        // Passes the zone's SMS flag, read as false when absent from args, to the view model.
        viewModel.notifyHasCard(args.getBoolean("zoneSmsEnabled"))

        viewModel.session.reObserve(this, sessionObserver)
    }

    /**
     * Session creation errors are routed by status code and message. Unrecognised 4xx messages
     * fall through to observeCreateSession, which checks whether a session was created anyway.
     */
    private fun bindPaymentItem(paymentItem: PaymentItem?) {
        // The chosen payment type picks which view model call starts the session; with no item,
        // viewModel.startSession() is used, which confirmPayment relies on for zero-price quotes.
        val source = when (paymentItem?.getType()) {
            null -> viewModel.startSession()
            PaymentItem.PaymentType.CARD -> {
                viewModel.startSessionWithCard((paymentItem as CardSelectorItem).card)
            }
            PaymentItem.PaymentType.WALLET -> {
                viewModel.startSessionWithWallet((paymentItem as WalletSelectorItem).wallet)
            }
            PaymentItem.PaymentType.NEW_WALLET -> {
                viewModel.startSessionWithOffer((paymentItem as FutureWalletSelectorItem).wallet)
            }
        }
        // On success the session is recorded and its alarms scheduled. The shared choice is
        // cleared, and notifySessionId leads to a DisplayState for paymentResultObserver.
        source.observe(this, Observer<Resource<Session>> {
            when (it?.status) {
                Status.SUCCESS -> {
                    it.data?.let {
                        analytics.parkingPurchasedEvent(it)
                        viewModel.setLastUsedCard(it.card?.id)
                        SessionAlarmManager.updateSessionAlarms(it, applicationContext)
                        paymentSharedViewModel.clear()
                        viewModel.notifySessionId(it.id)
                    }
                }
                Status.ERROR -> {
                    Timber.e("Create session confirm pay error: ${it.message}")
                    analytics.errorEvent("create_session_confirm_pay_error", it)
                    val errorCode = it.error?.code
                    // Same split as the extension flow: only responses with a code in 400..499 are
                    // mapped to specific payment messages.
                    if (errorCode == null || errorCode !in 400..499)
                        showServerError()
                    else
                        when (it.message) {
                            // Each known message maps to its enum's string resource. An expired
                            // quote instead gets a dialog that can send the user back with a fresh
                            // quote.
                            PaymentErrorType.AUTO_RECHARGE.errorType -> showMessage(PaymentErrorType.AUTO_RECHARGE.errorString)
                            PaymentErrorType.CARD_DECLINED.errorType -> showMessage(PaymentErrorType.CARD_DECLINED.errorString)
                            PaymentErrorType.DUPLICATE_TRANSACTION.errorType -> showMessage(PaymentErrorType.DUPLICATE_TRANSACTION.errorString)
                            PaymentErrorType.INVALID_CARD_ADDRESS.errorType -> showMessage(PaymentErrorType.INVALID_CARD_ADDRESS.errorString)
                            PaymentErrorType.INVALID_EXPIRATION_DATE.errorType -> showMessage(
                                PaymentErrorType.INVALID_EXPIRATION_DATE.errorString
                            )
                            PaymentErrorType.INVALID_CARD_NUMBER.errorType -> showMessage(PaymentErrorType.INVALID_CARD_NUMBER.errorString)
                            PaymentErrorType.INVALID_CARD_TYPE.errorType -> showMessage(PaymentErrorType.INVALID_CARD_TYPE.errorString)
                            PaymentErrorType.REPARK_LOCKOUT.errorType -> showMessage(PaymentErrorType.REPARK_LOCKOUT.errorString)
                            PaymentErrorType.QUOTE_EXPIRED.errorType -> showQuoteExpiredDialog()
                            else -> observeCreateSession()
                        }
                }
            }
        })
    }

    /**
     * Simple one-button dialog; the callback runs only when OK is pressed.
     */
    private fun showAlert(title: String, message: String, onPressed: () -> Unit) {
        val builder = AlertDialog.Builder(activity as AppCompatActivity)
        builder.setTitle(title)
        builder.setMessage(message)
        builder.setPositiveButton(R.string.ok) { _, _ ->
            onPressed()
        }
        builder.create().show()
    }

    /**
     * Does nothing if the controller is detached. The dialog is shown before its views are wired,
     * so its buttons are set up right after show().
     */
    private fun showValidationDialog() {
        val currentActivity = activity ?: return
        val builder = AlertDialog.Builder(currentActivity)
        val alertView = currentActivity.layoutInflater
            .inflate(
                R.layout.view_validation_code_entry,
                view as ViewGroup,
                false
            )
        val dialog = builder.setView(alertView).create()
        dialog.show()
        analytics.logEvent("create_session_validation")
        setupValidationDialog(alertView, dialog, currentActivity)
    }

    /**
     * Looks up the dialog's widgets from the inflated layout and hands them to
     * setupValidationButtons.
     */
    private fun setupValidationDialog(
        view: View,
        dialog: AlertDialog,
        activity: Activity
    ) {
        val inputEditText =
            view.findViewById<EditText>(R.id.validationCodeEditText)
        val inputLayout = view.findViewById<TextInputLayout>(R.id.validationTextInputLayout)
        val confirmButton = view.findViewById<Button>(R.id.buttonConfirm)
        val cancelButton = view.findViewById<Button>(R.id.buttonCancel)
        val clearButton = view.findViewById<ImageView>(R.id.clearButton)
        val progressBar = view.findViewById<ProgressBar>(R.id.progressBar)
        setupValidationButtons(
            inputEditText,
            inputLayout,
            clearButton,
            confirmButton,
            activity,
            dialog,
            cancelButton,
            progressBar
        )
    }

    /**
     * Wires typing, clear, cancel and confirm for the validation dialog. Progress and button
     * visibility are then driven by validateCode's result states.
     */
    private fun setupValidationButtons(
        inputEditText: EditText,
        inputLayout: TextInputLayout,
        clearButton: ImageView,
        confirmButton: Button,
        activity: Activity,
        dialog: AlertDialog,
        cancelButton: Button,
        progressBar: ProgressBar
    ) {
        inputEditText.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // An error is cleared only when text is inserted without replacing characters
                // (before == 0). Deleting characters leaves the error in place.
                if (before == 0) inputLayout.error = ""
            }
        })

        clearButton.setOnClickListener {
            inputEditText.text.clear()
            inputLayout.error = ""
        }

        // dismiss validation dialog
        cancelButton.setOnClickListener {
            // Flags the validation as cancelled so a pending SUCCESS is ignored, and tells the
            // user that no code was applied.
            validationCancelled = true
            dialog.dismiss()
            val message =
                activity.resources.getString(R.string.no_code_validated)
            val notification = NotificationConfig.info(message)
            val queue = NotificationQueue(activity)
            queue.enqueue(notification)
            queue.showIfIdle()
        }

        //validate code
        disposables.addDisposable(confirmButton.throttledClicks().subscribe {
            // Re-enables outside-touch dismissal for each attempt; LOADING in validateCode turns
            // it off again while the request runs.
            dialog.setCanceledOnTouchOutside(true)
            val code = inputEditText.text.toString()
            // The entered code must pass isAlphanumeric before any request is made; otherwise an
            // error is shown and the confirm button is restored.
            if (isAlphanumeric(code)) {
                validateCode(
                    code,
                    dialog,
                    activity,
                    inputLayout,
                    confirmButton,
                    progressBar
                )
            } else {
                setLayoutError(
                    inputLayout,
                    activity.resources.getString(R.string.error_invalid_validation_code)
                )
                progressBar.visibility = View.INVISIBLE
                confirmButton.visibility = View.VISIBLE
            }
        })
    }

    private fun setLayoutError(inputLayout: TextInputLayout, message: String) {
        inputLayout.error = message
    }

    /**
     * Sends the code to the view model and reflects each Resource state in the dialog. A
     * successful response yields a new quote that becomes the selected one.
     */
    private fun validateCode(
        code: String,
        dialog: AlertDialog,
        activity: Activity,
        inputLayout: TextInputLayout,
        confirmButton: Button,
        progressBar: ProgressBar
    ) {

        viewModel.addValidationCode(code).observe(this, Observer<Resource<Quote>> {
            when (it?.status) {
                // The new quote id replaces the selected quote, which drives quoteObserver to
                // rebind fees. The user is notified with the accepted code.
                Status.SUCCESS -> if (!validationCancelled) {
                    it.data?.let {
                        viewModel.setQuoteId(it.id)
                        dialog.dismiss()
                        val message = activity.resources.getString(
                            R.string.code_is_valid,
                            code
                        )
                        val notification = NotificationConfig.info(message)
                        val queue = NotificationQueue(activity)
                        queue.enqueue(notification)
                        queue.showIfIdle()
                    }
                }
                // While the request runs, outside-touch dismissal is blocked and a spinner
                // replaces the confirm button. The cancel flag is also reset so this request's
                // result is honoured.
                Status.LOADING -> {
                    dialog.setCanceledOnTouchOutside(false)
                    progressBar.visibility = View.VISIBLE
                    confirmButton.visibility = View.INVISIBLE
                    validationCancelled = false
                }
                // Any failure, whatever the cause, is shown as an invalid code, and the confirm
                // button comes back for another try.
                Status.ERROR -> {
                    progressBar.visibility = View.INVISIBLE
                    confirmButton.visibility = View.VISIBLE
                    inputLayout.error =
                        activity.resources.getString(R.string.error_invalid_validation_code)
                }
            }
        })
    }

    /**
     * Finds the quote's payment option that matches the chosen item and shows its fees and end
     * time. This replaces the first-option fees that bindQuote drew.
     */
    private fun bindPaymentOptionSelection(item: PaymentItem) {
        val quote = viewModel.quote.value
        val option = viewModel.findPaymentOption(item, quote?.paymentOptions)
        // bound is null if there is no matching option, no view or no quote. In each of those
        // cases only an error is logged and the fee view keeps its previous content.
        val bound = option?.let {
            view?.let { view ->
                quote?.let {
                    val zone = it.timezone
                    bindPaymentOption(option, zone, it.endTime, it.currency, view)
                }
            }
        }
        if (bound == null) {
            Timber.e("No matching quote option ${item.getType()} for quote: $quote")
        }
    }

    /**
     * Draws the quote's first payment option, plus the zone, space or vehicle, time details and
     * the new-wallet entry.
     */
    private fun bindQuote(quote: Quote, view: View) {
        val items = quote.paymentOptions?.firstOrNull()?.items
        // Extensions show the first option's adjustments instead of its total. Fees are drawn only
        // when both items and that amount are present.
        val total = if (isExtendingSession) quote.paymentOptions?.firstOrNull()?.adjustments
        else quote.paymentOptions?.firstOrNull()?.total
        if (items != null && total != null) {
            view.findViewById<FeeView?>(CoreR.id.feeView)
                ?.showFees(quote.currency, items, total)
        }

        // Zone labels combine the operator's location type word with "name" or "number".
        view.findViewById<TimeView?>(CoreR.id.timeView)?.zoneNameLabel =
            view.resources.getString(
                R.string.zone_label, operatorPreferences.getLocationType(view.context), view.resources.getString(R.string.name)
            )
        view.findViewById<TimeView?>(CoreR.id.timeView)?.zoneName = args.getString("zoneName")
        view.findViewById<TimeView?>(CoreR.id.timeView)?.zoneNumberLabel =
            view.resources.getString(
                R.string.zone_label,
                operatorPreferences.getLocationType(view.context), view.resources.getString(R.string.number)
            )
        view.findViewById<TimeView?>(CoreR.id.timeView)?.zoneNumber =
            args.getString("zoneNumber")

        // The label reads as a space when the quote has a space id, otherwise as a vehicle; the
        // value itself comes from args either way.
        view.findViewById<TimeView?>(CoreR.id.timeView)?.spaceOrLPNlabel =
            if (quote.spaceId != null) view.resources.getString(R.string.space)
            else view.resources.getString(R.string.vehicle)
        view.findViewById<TimeView?>(CoreR.id.timeView)?.spaceOrLPN =
            args.getString("spaceOrLPN")

        view.findViewById<TimeView?>(CoreR.id.timeView)?.timezone = quote.timezone
        view.findViewById<TimeView?>(CoreR.id.timeView)?.endTime = quote.endTime

        bindWalletOffer(quote, view)
    }

    /**
     * Called on every quote binding, so a later quote without offer support or with a valid wallet
     * hides the entry again.
     */
    private fun bindWalletOffer(quote: Quote, view: View) {
        val acceptedPayments = quote.getAcceptedPaymentMethods()
        // The new wallet entry only stays visible when the quote accepts "offer" and the user has
        // no wallet valid for it; tapping it opens the wallet offers for this quote.
        if (acceptedPayments?.contains("offer") == true && quote.getValidWallets().isEmpty()) {
            view.findViewById<View>(CoreR.id.newWallet).setOnClickListener {
                // Uses the currently selected quote id, which may have changed through validation,
                // rather than the id passed in args.
                viewModel.getSelectedQuoteId()?.let {
                    mainNavigationEventHandler.openRewardTarget(router, it, this)
                }
            }
        } else {
            view.findViewById<View>(CoreR.id.newWallet).visibility = View.GONE
        }
    }

    /**
     * Shows an option's own items and total, along with the quote's timezone and end time.
     */
    private fun bindPaymentOption(
        option: PaymentOption,
        timezone: String,
        expirationTime: OffsetDateTime,
        currency: String,
        view: View
    ) {
        val items = option.items
        val total = option.total

        view.findViewById<FeeView>(CoreR.id.feeView).showFees(currency, items, total)
        view.findViewById<TimeView>(CoreR.id.timeView).timezone = timezone
        view.findViewById<TimeView>(CoreR.id.timeView).endTime = expirationTime
    }

    /**
     * Builds the reload confirmation dialog. onConfirm is called only from its confirm button, so
     * no payment happens if the dialog is cancelled or cannot be shown.
     */
    private fun showWalletReloadAlert(totalFeeString: String, onConfirm: () -> Unit) {
        val currentActivity = activity ?: return
        val builder = AlertDialog.Builder(currentActivity)
        val alertView = currentActivity.layoutInflater
            .inflate(
                R.layout.view_wallet_reload_alert,
                view as ViewGroup,
                false
            )
        val dialog = builder.setView(alertView).create()

        val value = if (isExtendingSession) "extend_session_wallet_reload_alert" else "create_session_wallet_reload_alert"
        analytics.logEvent(value)

        // Wiring happens before show() so the text and handlers are in place when the dialog
        // appears.
        setupWalletReloadAlert(totalFeeString, alertView, dialog, onConfirm)

        dialog.show()
    }

    /**
     * Fills the reload message with the formatted fee and sets the confirm label to match the
     * flow. Each button logs its own event for the create or extend flow.
     */
    private fun setupWalletReloadAlert(
        totalFeeString: String,
        view: View,
        alertDialog: AlertDialog,
        onConfirm: () -> Unit
    ) {
        val confirmButton = view.findViewById<Button>(R.id.buttonConfirm)
        val cancelButton = view.findViewById<Button>(R.id.buttonCancel)
        val messageTextView = view.findViewById<TextView>(R.id.walletReloadMessage)

        val alertConfirmEvent =
            if (isExtendingSession) "extend_session_wallet_reload_confirm" else "create_session_wallet_reload_confirm"
        val alertCancelEvent =
            if (isExtendingSession) "extend_session_wallet_reload_cancel" else "create_session_wallet_reload_cancel"

        // resources is nullable when detached, in which case the button text is null.
        val buttonText =
            if (isExtendingSession) resources?.getString(R.string.extend)
            else resources?.getString(R.string.start_parking)

        messageTextView.text = resources?.getString(R.string.wallet_reload_message,
            totalFeeString
        )
        confirmButton.text = buttonText
        confirmButton.setOnClickListener { _ ->
            analytics.logEvent(alertConfirmEvent)
            // Payment starts before the dialog is dismissed.
            onConfirm()
            alertDialog.dismiss()
        }

        cancelButton.setOnClickListener { _ ->
            analytics.logEvent(alertCancelEvent)
            alertDialog.dismiss()
        }
    }

    /**
     * Extends the loaded session with the selected payment, guarded by two checks below.
     */
    private fun payExtension(session: Session) {
        // Without a first transaction nothing happens, silently.
        val transaction = session.transactions?.firstOrNull() ?: return
        // A zero-total first transaction means no extension can be bought; the user is told, and
        // no request is sent.
        if (transaction.total == 0f) {
            showNotifications(NotificationConfig.error(resources?.getString(R.string.extension_unavailable) ?: ""))
            return
        }

        // The selector's current item is required, even though extendSession itself is given only
        // the session id.
        val selectedPayment = view?.findViewById<PaymentSelector?>(CoreR.id.paymentSelector)?.paymentItem
        if (selectedPayment == null) {
            analytics.logEvent("create_session_confirm_payment_required")
            showNotifications(
                NotificationConfig.error(
                    resources?.getString(R.string.error_payment_type_required) ?: ""
                )
            )
            return
        }

        // Each call adds a new observation of the returned LiveData with extendSessionObserver.
        viewModel.extendSession(sessionId).observe(this, extendSessionObserver)
    }

    /**
     * Entry point for the confirm button, reached directly or after the reload dialog.
     */
    private fun confirmPayment(view: View) {
        if (isExtendingSession) {
            analytics.logEvent("extend_session_confirm_pay")
            // Extending needs the session already loaded into viewModel.session; if it is not, the
            // click does nothing.
            sessionId?.let {
                payExtension(viewModel.session.value?.data ?: return)
            }
            return
        }

        // No quote yet means nothing happens.
        val quote = viewModel.quote.value ?: return
        val priceForAlternate = quote.paymentOptions?.firstOrNull()?.total

        // A free quote (first option total exactly 0.0) proceeds even with no payment selected. A
        // null item then makes bindPaymentItem use startSession(). Priced quotes require a
        // selection first.
        if (priceForAlternate == 0.0F) {
            bindPaymentItem(view.findViewById<PaymentSelector>(CoreR.id.paymentSelector).paymentItem)
        } else if (view.findViewById<PaymentSelector>(CoreR.id.paymentSelector).paymentItem == null) {
            analytics.logEvent("create_session_confirm_payment_required")
            showNotifications(
                NotificationConfig.error(
                    resources?.getString(
                        R.string.error_payment_type_required
                    ) ?: ""
                )
            )
        } else {
            bindPaymentItem(view.findViewById<PaymentSelector>(CoreR.id.paymentSelector).paymentItem)
        }
    }

    /**
     * Fallback after an unrecognised 4xx error: it asks for an active session to see whether the
     * purchase went through. Observers are removed once a session is found or on error.
     */
    private fun observeCreateSession() {
        val sessionSource = viewModel.findActiveSession()
        sessionSource.observe(this, Observer<Resource<Session?>> {
            when (it.status) {
                Status.SUCCESS -> {
                    // A successful lookup that finds no session means the purchase failed. This
                    // path returns before removeObservers, so the observer stays registered.
                    if (it.data == null) {
                        showMessage(PaymentErrorType.PAYMENT_FAILED.errorString)
                        return@Observer
                    }
                    it.data?.let {
                        analytics.parkingPurchasedEvent(it)
                        viewModel.setLastUsedCard(it.card?.id)
                        SessionAlarmManager.updateSessionAlarms(it, applicationContext)
                        paymentSharedViewModel.clear()
                        viewModel.notifySessionId(it.id)
                        // Detaches so later emissions of the lookup do not repeat the purchase
                        // handling.
                        sessionSource.removeObservers(this)
                    }
                }
                Status.ERROR -> {
                    showMessage(PaymentErrorType.PAYMENT_FAILED.errorString)
                    sessionSource.removeObservers(this)
                }
            }
        })
    }

    private fun showQuoteExpiredDialog() {
        ifNotNull(
            resources?.getString(R.string.quote_expired),
            resources?.getString(R.string.error_payment_quote_expired)
        ) { title, message ->
            if (args.getBoolean("isQuickPark"))
                // Quick park only pops back. The normal flow first resets PurchaseViewModel and
                // hands it the current quote before popping.
                showAlert(title, message) {
                    popController()
                }
            else
                showAlert(title, message) {
                    confirmPaymentSharedViewModel.reset()
                    confirmPaymentSharedViewModel.quote = viewModel.quote.value
                    popController()
                }
        }
    }

}
