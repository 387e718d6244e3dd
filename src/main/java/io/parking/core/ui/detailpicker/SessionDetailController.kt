/*
 * Shows the details of one parking session and lets the user act on it. The session id comes from
 * the arguments, and onViewCreated passes it to the view model. sessionObserver then receives each
 * view state: it binds the session into the header, stay history, map, countdown and action
 * carousel, and it handles the results of receipt, extension, stop, validation, user-refresh and
 * email-update requests. Action tiles and dialogs send new requests to the view model, and their
 * outcomes return through the same observer. The map is created on the first bind, and onMapReady
 * and bindMap place the camera on the zone.
 */
package io.parking.core.ui.detailpicker

import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions

import com.passportparking.mobile.goparkcity.R

import io.parking.core.ViewIds
import io.parking.core.data.Status
import io.parking.core.data.lineitem.LineItem
import io.parking.core.data.quote.QuoteService
import io.parking.core.data.reObserve
import io.parking.core.data.session.Session
import io.parking.core.data.session.Transaction
import io.parking.core.data.session.Transaction.TransactionType.EARLY_EXIT
import io.parking.core.data.session.Transaction.TransactionType.EXTENSION
import io.parking.core.data.session.Transaction.TransactionType.INITIAL
import io.parking.core.data.user.UserSettings
import io.parking.core.data.wallet.hasErrors
import io.parking.core.di.controller.FragmentInjector
import io.parking.core.ui.addtime.AddTimeController
import io.parking.core.ui.animation.formatCurrencyForContext
import io.parking.core.ui.animation.formatTime
import io.parking.core.ui.animation.getCountryCode
import io.parking.core.ui.animation.getLanguageCode
import io.parking.core.ui.animation.isAlphanumeric
import io.parking.core.ui.animation.isValidEmail
import io.parking.core.ui.base.BaseController
import io.parking.core.ui.checkout.ConfirmPaymentController
import io.parking.core.ui.navigation.AppNavigator
import io.parking.core.ui.addDisposable
import io.parking.core.ui.bindSessionItem
import io.parking.core.ui.describeBundle
import io.parking.core.ui.getDestructuredDurationString
import io.parking.core.ui.displayValue
import io.parking.core.ui.isActive
import io.parking.core.ui.throttledClicks
import io.parking.core.ui.decorations.SpacingItemDecoration
import io.parking.core.ui.widgets.AlphaButton
import io.parking.core.ui.widgets.details.DetailsView
import io.parking.core.ui.widgets.details.DetailsView.DetailItem
import io.parking.core.ui.widgets.details.DetailsView.DetailType
import io.parking.core.ui.widgets.details.DetailsView.FeeItem
import io.parking.core.ui.widgets.details.DetailsView.TimeItem
import io.parking.core.ui.widgets.email.EmailEntryDialog
import io.parking.core.ui.widgets.notification.NotificationConfig
import io.parking.core.ui.widgets.ValidationCodeDialog
import io.parking.core.ui.widgets.payment.PaymentSelector
import io.parking.core.utils.NtpTimeProvider
import io.parking.core.utils.ifNotNull

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import org.threeten.bp.ZoneId

import timber.log.Timber

class SessionDetailController : BaseController, OnMapReadyCallback,
    ViewTreeObserver.OnScrollChangedListener,
    AddTimeController.ExtensionsDisabledListener,
    ValidationCodeDialog.Listener,
    EmailEntryDialog.EmailEntryListener {

    // Raises the toolbar elevation once content scrolls under it and drops it again at the top.
    override fun onScrollChanged() {
        // The recorded scrollElevation acts as the state here: zero means the toolbar is flat, and
        // any other value means it is raised.
        val scrollY = scrollView.scrollY
        // When the toolbar is already raised, only a return to the very top changes anything. For
        // example, scrolling 40 then 80 then 0 raises the toolbar at 40, does nothing at 80, and
        // lowers it at 0.
        if (scrollElevation != 0) {
            if (scrollView.scrollY == 0) {
                // This branch is reached only when scrollY is 0, so the animation runs from 6 down
                // to 0.
                ObjectAnimator.ofFloat(
                    view?.findViewById<Toolbar>(ViewIds.toolbar),
                    "elevation",
                    6f,
                    scrollView.scrollY.toFloat()
                ).apply {
                    duration = 100
                    start()
                }
                // This stores 0, which marks the toolbar as flat again so that the next downward
                // scroll raises it.
                scrollElevation = scrollY
            }
        } else if (scrollY > 0) {
            // In this branch scrollElevation is 0, so the animation goes from 0 up to 6.
            ObjectAnimator.ofFloat(
                view?.findViewById<Toolbar>(ViewIds.toolbar),
                "elevation",
                scrollElevation.toFloat(),
                6f
            ).apply {
                duration = 100
                start()
            }
            // Any positive offset marks the toolbar as raised, for example 40 after the first
            // scroll. Later offsets are not recorded until the view returns to the top.
            scrollElevation = scrollY
        }
    }

    companion object {
        /**
         * The keys written here must match the ones read in onViewCreated; fromActiveSessions hides
         * the toolbar elevation there.
         */
        fun newInstance(idKey: Long, fromActiveSessions: Boolean = false): SessionDetailController {
            val bundle = Bundle()
            bundle.putLong("idKey", idKey)
            bundle.putBoolean("FROM_ACTIVE_SESSIONS", fromActiveSessions)
            return SessionDetailController(bundle)
        }
    }

    constructor() : super()

    constructor(args: Bundle) : super(args)

    /**
     * This field is filled by FragmentInjector in initViews. It must not be read before that call.
     */
    @Inject
    lateinit var viewModel: SessionViewModel

    @Inject
    lateinit var mainNavigationEventHandler: AppNavigator

    /**
     * This formats the subtitle of the SMS alerts tile from the user's settings in
     * buildActionTiles.
     */
    @Inject
    lateinit var smsTileHelper: SmsStatusFormatter

    override val tag: String = "parking_transaction_detail"

    /**
     * One adapter instance lives as long as the controller. A new view reattaches the same
     * adapter, and populateActionTiles subscribes to its tap events only once.
     */
    private val actionAdapter: DetailPickerAdapter = DetailPickerAdapter()

    private lateinit var scrollView: NestedScrollView

    /**
     * This stays null until the first bindSession. onDestroyView clears it together with
     * googleMap.
     */
    private var mapView: MapView? = null

    /**
     * This is set only in onMapReady. While it is null, bindSession calls initMapView and bindMap
     * asks for the map again.
     */
    private var googleMap: GoogleMap? = null

    private var scrollElevation: Int = 0

    /**
     * The countdown ticker is held here so that a rebind can dispose of the old one before it
     * starts a new one.
     */
    private var timerSubscription: Disposable? = null

    /**
     * The stop dialog is kept so that sessionObserver can switch it to progress, or dismiss it,
     * when the stop request reports back.
     */
    private var stopDialog: AlertDialog? = null

    /**
     * The validation dialog is kept so that the validation result can show progress or an error in
     * it, read the code from it, and close it.
     */
    private var validationDialog: ValidationCodeDialog? = null

    private var emailDialog: EmailEntryDialog? = null

    /**
     * Injection has to happen before the LiveData is read on the next line, because viewModel is a
     * lateinit field.
     */
    override fun initViews() {
        super.initViews()
        FragmentInjector.inject(this)
        viewModel.viewStateLiveData.reObserve(this, sessionObserver)
    }

    /**
     * Each emission carries the whole view state. The session is bound only when its data, the
     * location phrase and the single-zone flag are all present. Each request field is read through
     * take(), and a branch is skipped whenever that yields null.
     */
    private val sessionObserver = Observer<SessionViewModel.ViewState> {
        ifNotNull(it?.session
            ?.value
            ?.data
            , it?.locationPhrase, it?.isSingleZone) { session, locationPhrase, isSingleZone ->
                bindSession(session, locationPhrase, isSingleZone)
            }

        // Receipt request: success shows the sent notice, an error shows the generic server error,
        // and loading is ignored.
        it?.receiptRequest?.take()?.run {
            when (this.status) {
                Status.SUCCESS -> {
                    resources?.run { getString(R.string.email_sent) }?.apply { showNotifications(NotificationConfig.PRESETS.info(this)) }
                }
                Status.ERROR -> {
                    showServerError()
                }
                else -> {
                }
            }
        }

        // Extension request: this needs both the current session id and the resource. Success with
        // wallet errors shows the invalid-wallet message. Success without errors logs the event
        // and opens the nested target for the session. An error with code 403 is treated as
        // extensions disabled, while code 500 shows the server error.
        it?.extensionRequest?.take()?.run {
            ifNotNull(it.session?.value?.data?.id, this) { sessionId, extensionResource ->
                when (extensionResource.status) {
                    Status.SUCCESS -> {
                        // A missing payload counts as having no errors, so navigation goes ahead.
                        val error =
                            extensionResource.data?.let { it.hasErrors() } ?: false
                        if (error) {
                            val errorMessage =
                                resources?.getString(R.string.invalid_wallet_extension)
                                    ?: ""
                            showNotifications(NotificationConfig.PRESETS.error(errorMessage))
                        } else {
                            analytics.logEvent(
                                "parking_session_active_details_extend"
                            )
                            mainNavigationEventHandler.openNestedTarget(
                                router,
                                sessionId,
                                this@SessionDetailController
                            )
                        }
                    }
                    Status.ERROR -> {
                        extensionResource.error?.let { error ->
                            when (error.code) {
                                in (400..499) -> {
                                    onExtensionsDisabled()
                                }
                                else -> {
                                    showServerError()
                                }
                            }
                        }
                    }
                    else -> {
                    }
                }
            }
        }

        it?.run {
            // Stop request: on success it confirms the stopped total, or the cancellation, or
            // falls back to the server error. After any success the dialog is closed and the
            // controller is popped, even when data is null.
            stopParkingRequest?.take()?.apply {
                when (status) {
                    Status.SUCCESS -> {
                        analytics.logEvent("parking_session_active_stop_confirm")
                        data?.run {
                            session?.let { stoppedSession ->
                                applicationContext?.let { context ->
                                    val reducedTotal = formatCurrencyForContext(stoppedSession.total, stoppedSession.currency, context)
                                    activity?.let { activity ->
                                        showNotifications(NotificationConfig.PRESETS.info(activity.resources.getString(R.string.successful_stop, reducedTotal)))
                                    }
                                }
                            } ?: if (this.canceled == true) {
                                activity?.let { activity -> showNotifications(NotificationConfig.PRESETS.info(activity.resources.getString(R.string.successful_cancel))) }
                            } else {
                                showServerError()
                            }
                        }
                        stopDialog?.dismiss()
                        popController()
                    }
                    // The confirm button becomes INVISIBLE rather than GONE, so the dialog keeps
                    // its size while the progress bar takes its place.
                    Status.LOADING -> {
                        stopDialog?.apply {
                            findViewById<ProgressBar>(R.id.progressBar)?.apply {
                                visibility = View.VISIBLE
                            }
                            findViewById<Button>(R.id.buttonConfirm)?.apply {
                                visibility = View.INVISIBLE
                            }
                        }
                    }
                    // The dialog is closed on failure, so the user has to reopen it to try the
                    // stop again.
                    Status.ERROR -> {
                        stopDialog?.dismiss()
                        showServerError()
                    }
                }
            }
        }

        // Validation request: success reports the accepted code and closes the dialog. Loading
        // shows progress. An error shows an inline message in the dialog and, when the server
        // sends an error type, also the matching quote error.
        it?.addValidationRequest?.take()?.run {
            when (this.status) {
                Status.SUCCESS -> {
                    // The code is read from the dialog before it is dismissed. If the dialog is
                    // null, the code is an empty string.
                    showNotifications(NotificationConfig.PRESETS.info((activity?.resources?.getString(R.string.code_is_valid, validationDialog?.getCode() ?: "") ?: "")))
                    validationDialog?.dismiss()
                }
                Status.LOADING -> {
                    validationDialog?.showProgress(true)
                }
                Status.ERROR -> {
                    validationDialog?.showProgress(false)
                    validationDialog?.showError(getStringOrEmpty(R.string.error_invalid_validation_code))
                    this.message?.run {
                        showQuoteError(this)
                    }
                }
            }
        }

        // When the user refresh succeeds, the tiles are rebuilt so that the email tile and the SMS
        // status reflect the fresh user data.
        it?.user?.take()?.run {
            when (this.status) {
                Status.SUCCESS -> {
                    populateActionTiles()
                }
                Status.ERROR -> {
                    showServerError()
                }
                else -> {
                }
            }
        }

        // Email update: success confirms and closes the dialog. A 4xx error shows an inline error
        // in the dialog. Any other failure, including a missing error or code, shows the server
        // error. Loading is switched off after every error.
        it?.updateEmailRequest?.take()?.run {
            when (this.status) {
                Status.SUCCESS -> {
                    resources?.run {
                        getString(R.string.email_updated)
                    }?.apply { showNotifications(NotificationConfig.PRESETS.info(this)) }
                    emailDialog?.dismiss()
                }
                Status.ERROR -> {
                    if (this.error?.code in 400..499) {
                        emailDialog?.setEmailError(getStringOrEmpty(R.string.error_email_saving_failed))
                    } else {
                        showServerError()
                    }
                    emailDialog?.setLoading(false)
                }
                Status.LOADING -> {
                    emailDialog?.setLoading(true)
                }
            }
        }
    }

    /**
     * The confirm button sends requestStopParking and does not close the dialog itself. The result
     * arrives through stopParkingRequest in sessionObserver. Cancel closes the dialog directly and
     * tells the user the session was not stopped.
     */
    private fun showStopConfirmation() {
        activity?.let { activity ->
            val builder = AlertDialog.Builder(activity)
            val inflater = activity.layoutInflater
            val inflatedView = view as ViewGroup
            val dialogView = inflater.inflate(R.layout.view_stop_parking_confirmation, inflatedView, false)
            builder.setView(dialogView)
            val stopParkingDialog = builder.create()
            stopParkingDialog.setCanceledOnTouchOutside(true)
            val confirmStopButton: Button = dialogView.findViewById<Button>(R.id.buttonConfirm)
            val cancelButton = dialogView.findViewById<Button>(R.id.buttonCancel)
            // Taps are throttled so that a burst of taps does not send several stop requests. Each
            // new dialog adds its own subscription to disposables.
            disposables.addDisposable(confirmStopButton.throttledClicks().subscribe { viewModel.requestStopParking() })
            cancelButton.setOnClickListener {
                stopParkingDialog.dismiss()
                val notStoppedMessage = activity.resources.getString(R.string.session_not_stopped)
                showNotifications(NotificationConfig.PRESETS.info(notStoppedMessage))
            }
            // The dialog is stored before it is shown so that the observer can reach it as soon as
            // the request starts loading.
            stopDialog = stopParkingDialog
            analytics.logEvent(
                "parking_session_active_stop"
            )
            stopDialog?.show()
        }
    }

    /**
     * This controller is the dialog's listener, so onConfirm and onCancel receive what the user
     * entered.
     */
    private fun showEmailDialog() {
        activity?.let {
            emailDialog = EmailEntryDialog(it, this)
            emailDialog?.show()
        }
    }

    /**
     * This controller is the dialog's listener, so onValidationConfirm and onValidationCancel
     * receive the result. The analytics event is logged even when there is no activity to show the
     * dialog.
     */
    private fun showValidationDialog() {
        activity?.let {
            validationDialog = ValidationCodeDialog(it, this)
            validationDialog?.show()
        }
        analytics.logEvent(
            "create_session_validation"
        )
    }

    /**
     * Only a non-null alphanumeric code is sent to the view model. Any other input keeps the
     * dialog open with an inline error.
     */
    override fun onValidationConfirm(code: String?) {
        if (code != null && isAlphanumeric(code)) {
            viewModel.requestValidation(code)
        } else {
            validationDialog?.run {
                showError(activity?.resources?.getString(R.string.error_invalid_validation_code))
            }
        }
    }

    override fun onValidationCancel() {
        activity?.let {
            it.resources.getString(R.string.no_code_validated).apply { showNotifications(NotificationConfig.PRESETS.info(this)) }
        }
    }

    /**
     * This opens the PIN screen for the session held in the current view state. If no session has
     * loaded, it does nothing.
     */
    private fun openSmsAlerts() {
        viewModel.viewStateLiveData.value
            ?.session
            ?.value
            ?.data
            ?.run {
                mainNavigationEventHandler.openPin(router, id)
            }
    }

    /**
     * This is called from bindSession and after a successful user refresh. It reads both the
     * session and the user from the current LiveData value, so whichever arrives later rebuilds
     * the tiles with both. hasEmail is false when the user or the email is null or empty.
     */
    private fun populateActionTiles() {
        val sessionData = viewModel.viewStateLiveData.value?.session?.value?.data
        val user = viewModel.viewStateLiveData.value?.user?.value?.data
        val hasEmail = !user?.email.isNullOrEmpty()

        view?.run {
            val layoutManager = LinearLayoutManager(view?.context, LinearLayoutManager.HORIZONTAL, false)
            val list: RecyclerView =
                this.findViewById(ViewIds.carousel)
            list.itemAnimator = jp.wasabeef.recyclerview.animators.FadeInAnimator()
            list.itemAnimator?.addDuration = 300L
            // The hasObservers() guard keeps the repeated calls from bindSession and the user
            // refresh from each adding another tap handler.
            if (!actionAdapter.hasObservers()) {
                disposables.addDisposable(actionAdapter.events.subscribe { event ->
                    when ((event.data as DetailPickerAdapter.Item).type) {
                        DetailPickerAdapter.Item.ItemType.SET_UP_RECEIPTS -> showEmailDialog()
                        DetailPickerAdapter.Item.ItemType.EXPORT_RECEIPTS -> {
                            analytics.logEvent(
                                "parking_session_receipt"
                            )
                            viewModel.requestReceipts()
                        }
                        DetailPickerAdapter.Item.ItemType.ADD_TIME -> {
                            // The session shown at the tap (the subscription is made once, maybe before the session loaded).
                            viewModel.viewStateLiveData.value?.session?.value?.data?.id?.run {
                                mainNavigationEventHandler.openNestedTarget(
                                    router,
                                    this,
                                    this@SessionDetailController
                                )
                            }
                        }
                        DetailPickerAdapter.Item.ItemType.SMS_ALERTS -> {
                            openSmsAlerts()
                        }
                        DetailPickerAdapter.Item.ItemType.STOP_PARKING -> {
                            showStopConfirmation()
                        }
                    }
                })
            }
            // Decorations build up on the list with every call, so the spacing is added only while
            // there is none.
            if (list.itemDecorationCount == 0) {
                list.addItemDecoration(
                    SpacingItemDecoration(
                        resources?.getDimension(R.dimen.history_list_item_space)?.toInt() ?: 0
                    )
                )
            }
            list.adapter = actionAdapter
            list.layoutManager = layoutManager
            // A freshly built tile list is submitted on every call. Which tiles appear depends on
            // whether the session is active, the zone settings and the user's email.
            actionAdapter.submitList(buildActionTiles(user?.userSettings, hasEmail, sessionData))
        }
    }

    /**
     * The MapView lifecycle is driven by hand here: initialise the maps library, then onCreate
     * with the controller args, then onResume, then request the map. onMapReady runs later and
     * draws the zone.
     */
    private fun initMapView(view: View) {
        mapView = view.findViewById(R.id.mapView)
        MapsInitializer.initialize(activity)
        mapView?.onCreate(args)
        mapView?.onResume()
        mapView?.getMapAsync(this@SessionDetailController)
    }

    private fun initScrollView(view: View) {
        scrollView = view.findViewById(ViewIds.scrollView)
        // The listener is removed before it is added, so that calling this on every bindSession
        // leaves only one registration.
        scrollView.viewTreeObserver.removeOnScrollChangedListener(this)
        scrollView.viewTreeObserver.addOnScrollChangedListener(this)
    }

    // Maps a quote error type returned by the server to its user-facing message.
    private fun showQuoteError(errorType: String) {
        // Error types not listed here show no message.
        when (errorType) {
            QuoteService.QuoteErrorType.INVALID_SESSION.errorType ->
                showMessage(QuoteService.QuoteErrorType.INVALID_SESSION.errorString)
            QuoteService.QuoteErrorType.INVALID_VEHICLE.errorType ->
                showMessage(QuoteService.QuoteErrorType.INVALID_VEHICLE.errorString)
            QuoteService.QuoteErrorType.BAD_REQUEST.errorType ->
                showMessage(QuoteService.QuoteErrorType.BAD_REQUEST.errorString)
            QuoteService.QuoteErrorType.ZONE_CLOSED.errorType ->
                showMessage(QuoteService.QuoteErrorType.ZONE_CLOSED.errorString)
            QuoteService.QuoteErrorType.SESSION_NOT_FOUND.errorType ->
                showMessage(QuoteService.QuoteErrorType.SESSION_NOT_FOUND.errorString)
            QuoteService.QuoteErrorType.ZONE_NOT_VEHICLE_BASED.errorType ->
                showMessage(QuoteService.QuoteErrorType.ZONE_NOT_VEHICLE_BASED.errorString)
            QuoteService.QuoteErrorType.VALIDATION_NOT_ENABLED.errorType ->
                showMessage(QuoteService.QuoteErrorType.VALIDATION_NOT_ENABLED.errorString)
            QuoteService.QuoteErrorType.VALIDATION_CODE_REUSE.errorType ->
                showMessage(QuoteService.QuoteErrorType.VALIDATION_CODE_REUSE.errorString)
            QuoteService.QuoteErrorType.NOT_FOUND.errorType ->
                showMessage(QuoteService.QuoteErrorType.NOT_FOUND.errorString)
            QuoteService.QuoteErrorType.INVALID_VALIDATION_CODE.errorType ->
                showMessage(QuoteService.QuoteErrorType.INVALID_VALIDATION_CODE.errorString)
            QuoteService.QuoteErrorType.USER_VALIDATION_CODE_REUSE.errorType ->
                showMessage(QuoteService.QuoteErrorType.USER_VALIDATION_CODE_REUSE.errorString)
            QuoteService.QuoteErrorType.ARGUMENT_MISSING.errorType ->
                showMessage(QuoteService.QuoteErrorType.ARGUMENT_MISSING.errorString)
            QuoteService.QuoteErrorType.REQUEST_TIMED_OUT.errorType ->
                showMessage(QuoteService.QuoteErrorType.REQUEST_TIMED_OUT.errorString)
        }
    }

    /**
     * This runs both as the callback from AddTimeController and from sessionObserver when an
     * extension request fails with a 4xx code.
     */
    override fun onExtensionsDisabled() {
        resources
            ?.run { this.getString(R.string.extension_failure_message) }
            ?.apply { showNotifications(NotificationConfig.PRESETS.error(this)) }
    }

    override fun onDestroyView(view: View) {
        super.onDestroyView(view)
        // scrollView is assigned only in the first bindSession, so the view can be destroyed
        // before it exists.
        if (this::scrollView.isInitialized) {
            scrollView.viewTreeObserver.removeOnScrollChangedListener(this)
        }
        // The map and dialogs belong to this view; the next view's first bind sets up a new map.
        mapView?.onDestroy()
        mapView = null
        googleMap = null
        stopDialog?.dismiss()
        validationDialog?.dismiss()
        emailDialog?.dismiss()
    }

    /**
     * getLong returns 0 when "idKey" is absent. The view model calls run only while an activity is
     * attached. selectSession leads to the state that sessionObserver binds.
     */
    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        val sessionId = args.getLong("idKey")
        activity?.let {
            viewModel.refreshSmsStatus(it)
            viewModel.selectSession(sessionId)
            viewModel.requestUserRefresh()
        }
        bindToolbar(
            toolbar = view.findViewById(ViewIds.toolbar),
            hasBackButton = true,
            hideElevation = args.getBoolean("FROM_ACTIVE_SESSIONS", false)
        )
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.view_history_detail, container, false)
    }

    /**
     * The active and ended layouts differ. An active session gets a live countdown and the redeem
     * button. An ended session gets the summary item, and its validation section is hidden.
     */
    private fun bindSession(session: Session, locationPhrase: String, isSingleZone: Boolean) {
        view?.run {
            // The map is set up once per view; afterwards onMapReady and bindMap handle updates.
            if (googleMap == null) {
                initMapView(this)
            }

            if (session.isActive()) {
                findViewById<View>(ViewIds.historyItem).visibility = View.GONE
                startCountdown(this, session)

                findViewById<AlphaButton>(ViewIds.redeemButton)?.apply {
                    setOnClickListener {
                        showValidationDialog()
                    }
                }
            } else {
                bindSessionItem(this, session, getLanguageCode(this.context), getCountryCode(this.context), locationPhrase, false, null, isSingleZone)
                findViewById<View>(ViewIds.validations)?.apply {
                    visibility = View.GONE
                }
            }

            // The tiles are rebuilt for the current state, the scroll listener is re-registered,
            // and the header is redrawn on every bind.
            populateActionTiles()
            initScrollView(this)
            bindHeaderDetails(this, session, locationPhrase)

            // An empty or null zone info hides the rules section. Otherwise the info text fills
            // it.
            if (session.zone.info.isNullOrEmpty()) {
                findViewById<View>(ViewIds.rules).visibility = View.GONE
            } else {
                findViewById<TextView>(ViewIds.rulesText).text = session.zone.info
            }
        }
    }

    /**
     * The end time is shown in the zone's own time zone, so session.zone.timeZone must be an id
     * that ZoneId.of accepts. The ticker fires at once and then every second, computing on the
     * computation scheduler and writing the remaining time on the main thread.
     */
    private fun startCountdown(view: View, session: Session) {
        applicationContext?.let { context ->
            view.findViewById<TextView>(ViewIds.endTime).text = formatTime(session.endTime, context, ZoneId.of(session.zone.timeZone))
            view.findViewById<TextView>(ViewIds.endTime).setTextColor(ContextCompat.getColor(view.context, R.color.textColor))
            view.findViewById<TextView>(ViewIds.timerCaption).setTextColor(ContextCompat.getColor(view.context, R.color.textColor))
            // Disposing of the previous ticker first keeps a rebind from leaving two tickers
            // writing to the caption.
            timerSubscription?.dispose()
            timerSubscription = Flowable
                .interval(0L, 1L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // The remaining time is measured from NtpTimeProvider.now() to the session
                        // end on every tick.
                        view.findViewById<TextView>(ViewIds.timerCaption).text = NtpTimeProvider.now().getDestructuredDurationString(context, session.endTime)
                    },
                    {
                        Timber.e(it)
                    }
                )
            // The ticker is also registered with disposables, alongside the other subscriptions of
            // this controller.
            disposables.addDisposable(timerSubscription)
        }
    }

    /**
     * This is called from onMapReady. If the map is not ready yet, it asks for it again. Either
     * way it adjusts the map and placeholder for the zone location.
     */
    private fun bindMap(session: Session) {
        if (googleMap == null) {
            mapView?.getMapAsync(this)
        }

        // A location of exactly 0.0, 0.0 is treated as having no location. The map is hidden and
        // the placeholder stays visible.
        if (session.zone.location.lat == 0.0 && session.zone.location.lng == 0.0) {
            view?.run {
                findViewById<MapView>(R.id.mapView)?.apply {
                    visibility = View.INVISIBLE
                }
            }
        } else {
            view?.run {
                findViewById<ImageView>(R.id.mapPlaceHolder)?.apply {
                    visibility = View.INVISIBLE
                }
            }
            // For a real location, the camera is centred on the zone and a marker titled with the
            // zone name is added.
            val currentLocation = LatLng(session.zone.location.lat, session.zone.location.lng)
            googleMap?.moveCamera(CameraUpdateFactory.newLatLng(currentLocation))
            googleMap?.addMarker(MarkerOptions().position(currentLocation).title(session.zone.name))
            mapView?.onResume()
            mapView?.onStart()
        }
    }

    /**
     * The header rows are built in display order: title, session number, zone number, zone name,
     * vehicle or space, start, end, fee lines and total. The container is cleared first so that a
     * rebind does not duplicate rows.
     */
    private fun bindHeaderDetails(view: View, session: Session, locationPhrase: String) {

        val headerView = view.findViewById<DetailsView>(ViewIds.headerData)
        val root = headerView.findViewById<LinearLayout>(ViewIds.feesContainer)
        root.removeAllViews()

        val resources = view.resources
        val items: MutableList<DetailItem> = mutableListOf()

        items.add(
            DetailItem(
                DetailType.TITLE,
                resources.getString(R.string.parking_session)
            )
        )

        items.add(
            DetailItem(
                DetailType.STRING,
                Pair(resources.getString(R.string.session_number), session.id.toString())
            )
        )

        items.add(
            DetailItem(
                DetailType.STRING,
                Pair(
                    activity?.getString(R.string.location_type_number, locationPhrase)
                        ?: activity?.getString(R.string.number),
                    session.zone.number
                )
            )
        )

        items.add(
            DetailItem(
                DetailType.STRING,
                Pair(
                    activity?.getString(R.string.location_type_name, locationPhrase)
                        ?: activity?.getString(R.string.name),
                    session.zone.name
                )
            )
        )

        val vehicleOrSpaceItem = buildVehicleOrSpaceItem(session, resources)
        items.add(vehicleOrSpaceItem)

        items.add(
            DetailItem(
                DetailType.TIME,
                TimeItem(
                    resources.getString(R.string.start),
                    session.startTime,
                    session.zone.timeZone
                )
            )
        )

        items.add(
            DetailItem(
                DetailType.TIME,
                TimeItem(
                    resources.getString(R.string.end),
                    session.endTime,
                    session.zone.timeZone
                )
            )
        )

        // A null transaction type gives the fee lines their plain labels, without the original,
        // additional or refunded wording.
        addFeeItems(session.fees, items, session.currency, null, view.context)

        items.add(
            DetailItem(
                DetailType.TOTAL,
                FeeItem(session.total, session.currency)
            )
        )

        headerView.setDetailItems(items)

        // A card takes priority over a wallet. When a session has neither, the payment selector is
        // hidden.
        if (session.card != null) {
            session.card?.apply {
                val paymentSelector = view.findViewById<PaymentSelector>(ViewIds.paymentSelector)
                paymentSelector.paymentItem = ConfirmPaymentController.CardSelectorItem(this)
            }
        } else if (session.wallet != null) {
            session.wallet?.apply {
                val paymentSelector = view.findViewById<PaymentSelector>(ViewIds.paymentSelector)
                paymentSelector.paymentItem = ConfirmPaymentController.WalletSelectorItem(this)
            }
        } else {
            view.findViewById<PaymentSelector>(ViewIds.paymentSelector).apply {
                visibility = View.GONE
            }
        }
        // The caret is hidden in every case, so the selector only displays the payment method.
        view.findViewById<PaymentSelector>(ViewIds.paymentSelector).apply {
            findViewById<ImageView>(ViewIds.caret).visibility = View.GONE
        }

        // The stay history is drawn only when there are at least two transactions, for example an
        // initial stay followed by an extension.
        session.transactions?.let {
            if (it.size > 1) {
                bindStayHistory(session, view)
            }
        }
    }

    /**
     * This adds one DetailsView per transaction, in list order, after clearing the container.
     */
    private fun bindStayHistory(session: Session, view: View) {
        val root = (view.findViewById<LinearLayout>(ViewIds.stayHistory))
        root.removeAllViews()

        session.transactions?.forEach {
            val historyView = DetailsView(view.context)
            val items: MutableList<DetailItem> = mutableListOf()
            // INITIAL shows a title with start and end. EARLY_EXIT shows a title with only the
            // adjusted end. Every other type, such as EXTENSION, uses its raw enum name as the
            // title, with start and end.
            when (it.type) {
                INITIAL -> {
                    items.add(
                        DetailItem(
                            DetailType.TITLE,
                            view.resources.getString(R.string.initial_stay)
                        )
                    )
                    items.add(
                        DetailItem(
                            DetailType.TIME,
                            TimeItem(
                                view.resources.getString(R.string.start),
                                it.startTime,
                                session.zone.timeZone
                            )
                        )
                    )
                    items.add(
                        DetailItem(
                            DetailType.TIME,
                            TimeItem(
                                view.resources.getString(R.string.end),
                                it.endTime,
                                session.zone.timeZone
                            )
                        )
                    )
                }
                EARLY_EXIT -> {
                    val adjustTime = view.resources.getString(R.string.end)

                    items.add(
                        DetailItem(
                            DetailType.TITLE,
                            view.resources.getString(R.string.stop_parking)
                        )
                    )
                    items.add(
                        DetailItem(
                            DetailType.TIME,
                            TimeItem(
                                view.resources.getString(R.string.adjusted_line_item, adjustTime),
                                it.endTime,
                                session.zone.timeZone
                            )
                        )
                    )
                }
                else -> {
                    items.add(
                        DetailItem(
                            DetailType.TITLE,
                            it.type.name
                        )
                    )
                    items.add(
                        DetailItem(
                            DetailType.TIME,
                            TimeItem(
                                view.resources.getString(R.string.start),
                                it.startTime,
                                session.zone.timeZone
                            )
                        )
                    )
                    items.add(
                        DetailItem(
                            DetailType.TIME,
                            TimeItem(
                                view.resources.getString(R.string.end),
                                it.endTime,
                                session.zone.timeZone
                            )
                        )
                    )
                }
            }
            // The transaction type decides how each line item's label is worded in addFeeItems.
            addFeeItems(it.lineItems, items, session.currency, it.type, view.context)
            historyView.setDetailItems(items)
            (view.findViewById<LinearLayout>(ViewIds.stayHistory)).addView(historyView)
        }
    }

    /**
     * Only a non-null address that passes isValidEmail is sent. Otherwise the dialog stays open
     * with an inline error.
     */
    override fun onConfirm(emailAddress: String?) {
        if (emailAddress != null && emailAddress.isValidEmail()) {
            viewModel.requestEmailUpdate(emailAddress)
        } else {
            emailDialog?.setEmailError(getStringOrEmpty(R.string.error_invalid_email_address))
        }
    }

    override fun onCancel() {
        resources?.run { getString(R.string.email_not_sent) }?.apply { showNotifications(NotificationConfig.PRESETS.info(this)) }
    }

    /**
     * For an active session, add-time is always offered. SMS alerts appear only when the zone
     * enables them and user settings are loaded. Stop-parking appears when the zone allows it. For
     * example, SMS off and stop on gives add-time and stop-parking. A null or ended session gets
     * only the email tile.
     */
    private fun buildActionTiles(
        userSettings: UserSettings?,
        hasEmail: Boolean,
        session: Session?
    ): List<DetailPickerAdapter.Item> {
        val items: ArrayList<DetailPickerAdapter.Item> = arrayListOf()

        if (session?.isActive() == true) {
            items.add(
                DetailPickerAdapter.Item(
                    R.drawable.ic_addtime,
                    getStringOrEmpty(R.string.add_time),
                    "",
                    DetailPickerAdapter.Item.ItemType.ADD_TIME
                )
            )

            if (session.zone.settings.smsEnabled && userSettings != null) {
                items.add(
                    DetailPickerAdapter.Item(
                        R.drawable.ic_sms_alert,
                        getStringOrEmpty(R.string.sms_alerts),
                        smsTileHelper.describeSmsStatus(userSettings),
                        DetailPickerAdapter.Item.ItemType.SMS_ALERTS
                    )
                )
            }

            if (session.zone.settings.stopParkingEnabled) {
                items.add(
                    DetailPickerAdapter.Item(
                        R.drawable.ic_parking_stop,
                        getStringOrEmpty(R.string.stop_parking),
                        "",
                        DetailPickerAdapter.Item.ItemType.STOP_PARKING
                    )
                )
            }
        } else {
            items.add(createEmailTile(hasEmail))
        }

        return items.toList()
    }

    /**
     * Each line item's display value is placed in a label for the transaction type: INITIAL
     * becomes an original line, EXTENSION an additional line, and EARLY_EXIT a refunded line. Null
     * or any other type uses the display value as it is. The amount is passed through unchanged.
     */
    private fun addFeeItems(lineItems: List<LineItem>, items: MutableList<DetailItem>, currency: String, transactionType: Transaction.TransactionType?, context: Context) {
        lineItems.forEach {
            val lineItemLabel = it.displayValue(context)
            val detailItem = when (transactionType) {
                INITIAL -> {
                    DetailItem(
                        DetailType.FEE,
                        Pair(
                            resources?.getString(
                                R.string.original_line_item,
                                lineItemLabel
                            ),
                            FeeItem(it.amount, currency)
                        )
                    )
                }
                EXTENSION -> {
                    DetailItem(
                        DetailType.FEE,
                        Pair(
                            resources?.getString(
                                R.string.additional_line_item,
                                lineItemLabel
                            ),
                            FeeItem(it.amount, currency)
                        )
                    )
                }
                EARLY_EXIT -> {
                    DetailItem(
                        DetailType.FEE,
                        Pair(
                            resources?.getString(
                                R.string.refunded_line_item,
                                lineItemLabel
                            ),
                            FeeItem(it.amount, currency)
                        )
                    )
                }
                else -> {
                    DetailItem(
                        DetailType.FEE,
                        Pair(
                            lineItemLabel,
                            FeeItem(it.amount, currency)
                        )
                    )
                }
            }
            items.add(detailItem)
        }
    }

    /**
     * Zones whose type is not "space" show the vehicle as "nickname - plate", or just the plate
     * when there is no nickname. Space zones show the space number. When that number is missing,
     * the error is logged with session and space ids, and the row is still shown with an empty
     * value.
     */
    private fun buildVehicleOrSpaceItem(session: Session, resources: Resources): DetailItem {
        val spaceZoneType = "space"
        return if (session.zone.type != spaceZoneType) {
            val vehicleString = if (session.vehicle?.nickname.isNullOrEmpty()) {
                "${session.vehicle?.licensePlateNumber}"
            } else {
                "${session.vehicle?.nickname} - ${session.vehicle?.licensePlateNumber}"
            }
            DetailItem(
                DetailType.STRING,
                Pair(resources.getString(R.string.vehicle), vehicleString)
            )
        } else {
            if (session.space?.number.isNullOrEmpty() || session.space == null) {
                val exception = Throwable("Session detail controller empty space")
                Timber.e(
                    exception,
                    describeBundle(
                        "Session detail values",
                        bundleOf(
                            "session_id" to session.id,
                            "space_id" to session.space?.id,
                            "space_number" to session.space?.number,
                            "space_zone_id" to session.space?.zoneId
                        )
                    )
                )
            }
            DetailItem(
                DetailType.STRING,
                Pair(resources.getString(R.string.space), session.space?.number ?: "")
            )
        }
    }

    /**
     * A user with an email gets the export tile, which requests receipts. A user without one gets
     * the setup tile, which opens the email dialog.
     */
    private fun createEmailTile(hasEmail: Boolean): DetailPickerAdapter.Item {
        return if (hasEmail) {
            DetailPickerAdapter.Item(
                R.drawable.share,
                getStringOrEmpty(R.string.email_receipt),
                "",
                DetailPickerAdapter.Item.ItemType.EXPORT_RECEIPTS
            )
        } else {
            DetailPickerAdapter.Item(
                R.drawable.email_settings,
                getStringOrEmpty(R.string.setup_receipts),
                "",
                DetailPickerAdapter.Item.ItemType.SET_UP_RECEIPTS
            )
        }
    }

    /**
     * The map reference is stored and the raw map style is applied. If a session is already in the
     * view state, it is drawn at once, because bindSession may have run before the map was ready.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        this.googleMap?.setMapStyle(
            MapStyleOptions.loadRawResourceStyle(
                activity,
                R.raw.map_style
            )
        )
        viewModel.viewStateLiveData.value?.session?.value?.data?.let {
            bindMap(it)
        }
    }
}
