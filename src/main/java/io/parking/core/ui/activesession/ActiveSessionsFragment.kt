/*
 * Shows the user's active parking sessions and recent quick park sessions as two Epoxy carousels,
 * plus a new-session button, and turns carousel clicks into add-time, session-detail or quick park
 * quote requests. Each new QuickParkViewModel state reaches quoteObserver, which asks the recycler
 * view to rebuild; the withModels block in buildEpoxyModels then reads viewModel.viewState.value
 * directly instead of taking the state as an argument. The same observer launches
 * ControllerActivity when a zone or quote is ready and shows messages for error states. A ticker
 * feeds NTP time into timeSubject, which every active-session card shares as its clock. Purchase
 * outcomes from the shared PurchaseViewModel open app review or SMS preferences, but only for
 * purchases this screen started.
 */
package io.parking.core.ui.activesession

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.CarouselModel_
import com.airbnb.epoxy.EpoxyRecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import dagger.android.support.AndroidSupportInjection
import io.parking.core.ViewIds
import io.parking.core.data.quote.QuoteService
import io.parking.core.data.reObserve
import io.parking.core.data.session.Session
import io.parking.core.data.zone.Zone
import io.parking.core.ui.addDisposable
import io.parking.core.ui.appreview.AppReviewFragment
import io.parking.core.ui.activities.controller.ControllerActivity
import io.parking.core.ui.addtime.AddTimeFragment
import io.parking.core.ui.base.BaseFragment
import io.parking.core.ui.base.ProgressBarModel
import io.parking.core.ui.checkout.PurchaseViewModel
import io.parking.core.ui.navigation.AppNavigator
import io.parking.core.ui.getDestructuredDuration
import io.parking.core.ui.scenes.pager.PagerActivity
import io.parking.core.ui.activesession.QuickParkViewModel.ViewState
import io.parking.core.ui.setAppBarDragging
import io.parking.core.ui.smssettings.SmsPreferencesFragment
import io.parking.core.ui.vehicle.displayName
import io.parking.core.ui.widgets.LoadingButton
import io.parking.core.ui.widgets.active_session.ActiveSessionModel
import io.parking.core.ui.withModels
import io.parking.core.utils.NtpTimeProvider
import com.passportparking.mobile.goparkcity.R
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import org.threeten.bp.OffsetDateTime

/**
 * Observers and the click subscription are wired in onCreate, while recyclerView is assigned later
 * in onViewCreated, and quoteObserver uses recyclerView.
 */
class ActiveSessionsFragment : BaseFragment() {


    @Inject
    lateinit var mainNavigationEventHandler: AppNavigator

    @Inject
    lateinit var viewModel: QuickParkViewModel

    /**
     * Shared with the confirm-payment flow; its screen field records which screen started a
     * purchase, so paymentObserver can tell its own results apart.
     */
    @Inject
    lateinit var confirmPaymentSharedViewModel : PurchaseViewModel

    /**
     * Returned from getScreenName as the analytics screen name.
     */
    private var analyticsScreenName = "parking_session_active_details"
    /**
     * Each ticker tick pushes the current NTP time here, and every ActiveSessionModel receives
     * this same subject, so all cards update their clocks together.
     */
    private val timeSubject: PublishSubject<OffsetDateTime> = PublishSubject.create<OffsetDateTime>()
    /**
     * Single event stream for clicks from both carousels; the one subscriber is registered in
     * onCreate and dispatches on SessionEvent.type.
     */
    private val clicksFromCarousels: PublishSubject<SessionEvent> = PublishSubject.create<SessionEvent>()
    lateinit var recyclerView: EpoxyRecyclerView
    /**
     * The tick count is ignored; only the fact that a tick arrived matters, and the time sent is
     * read from NtpTimeProvider.
     */
    private val refreshObserver = androidx.lifecycle.Observer<Long> { ticks -> timeSubject.onNext(NtpTimeProvider.now()) }
    /**
     * Runs for every view state: rebuilds the models, starts session creation when a zone lookup
     * finished, launches confirm payment when a quote is ready, and turns error types into
     * messages.
     */
    private val quoteObserver = androidx.lifecycle.Observer<QuickParkViewModel.ViewState> {
        // Rebuild the carousels for every new state
        recyclerView.requestModelBuild()


        // Zone and availability both set means the lookup started by the new-session button has
        // finished, so session creation begins and quick park is dismissed on the view model.
        if (it?.zone != null && it.zoneAvailability != null) {
            val state = viewModel.viewState.value
            createSession(state?.zone)
            viewModel.onDismissQuickPark()
        }


        setAppTitleIfEmpty(it)
        // A quote ID means a quick park quote is ready: the spinner stops and confirm payment is
        // launched with the quote and zone details, using empty strings or false where the state
        // has nulls.
        it?.quoteId?.let { quoteId ->
            view?.findViewById<LoadingButton>(ViewIds.newSession)?.loading = false
            // Must be set before the purchase finishes, because paymentObserver ignores outcomes
            // whose screen is not ACTIVE_SESSION_SCREEN.
            confirmPaymentSharedViewModel.screen = PurchaseViewModel.PurchaseScreen.ACTIVE_SESSION_SCREEN
            val quickParkBundle = Bundle()
            quickParkBundle.putLong("QUOTE_ID", quoteId.toLong())
            quickParkBundle.putString("ZONE_NUMBER", it.zoneNumber ?: "")
            quickParkBundle.putString("ZONE_NAME", it.zoneName ?: "")
            quickParkBundle.putString("SPACE_OR_LPN", it.spaceOrLPN ?: "")
            quickParkBundle.putBoolean("ZONE_SMS_ENABLED", it.smsEnabled ?: false)
            startActivity(Intent(activity, ControllerActivity::class.java)
                    .putExtra("CONTROLLER_KEY", ControllerActivity.Companion.ControllerInstanceKey.CONFIRM_PAYMENT_CONTROLLER)
                    .putExtra("QUICK_PARK_BUNDLE_KEY", quickParkBundle))
            // Called after startActivity, once the quote has been handed to the payment flow.
            viewModel.onQuickParkClick()
        }

        when {
            (it != null && it.errorType != ViewState.ErrorType.NONE) -> {
                view?.findViewById<LoadingButton>(ViewIds.newSession)?.loading = false
                when (it.errorType) {
                    ViewState.ErrorType.QUOTE_REQUEST -> {
                        // The server message is shown only when present, but the error is cleared
                        // either way.
                        it.serverErrorMessage?.let { errorMessage ->
                            showQuoteError(errorMessage)
                        }
                        viewModel.clearError()
                    }
                    ViewState.ErrorType.QUICK_PARK_UNAVAILABLE -> {
                        showMessage(R.string.error_quick_park)
                        viewModel.clearError()
                    }
                    ViewState.ErrorType.SESSIONS_UNAVAILABLE -> {
                        showServerError()
                        viewModel.clearError()
                    }
                    // A zone lookup failure is cleared without any message.
                    ViewState.ErrorType.ZONE_REQUEST -> {
                        viewModel.clearError()
                    }
                    ViewState.ErrorType.SINGLE_ZONE_CLOSED -> {
                        // Logs the zone number with the event before showing the friendly
                        // zone-closed text.
                        analytics.logEvent("create_session_single_zone_closed", bundleOf("zone_number" to it.zoneNumber))
                        showMessage(R.string.error_zone_closed_friendly_message)
                    }
                    else -> {
                    }

                }
            }
        }
    }
    /**
     * Acts only on non-null outcomes, and only when this screen started the purchase.
     */
    private val paymentObserver = androidx.lifecycle.Observer<PurchaseViewModel.PurchaseOutcome> {
        it?.let {
            if (confirmPaymentSharedViewModel.screen == PurchaseViewModel.PurchaseScreen.ACTIVE_SESSION_SCREEN) {
                when (it) {
                    // The review dialog is keyed by the extension ID and the SMS screen by the
                    // session ID; if the needed ID is null, nothing opens.
                    PurchaseViewModel.PurchaseOutcome.SUCCESS_SHOW_APP_REVIEW -> {
                        confirmPaymentSharedViewModel.extensionId?.let {
                            showAppReviewDialog(it.toLong())
                        }
                    }
                    PurchaseViewModel.PurchaseOutcome.SUCCESS_SHOW_SMS -> {
                        confirmPaymentSharedViewModel.sessionId?.let {
                            openSmsPreferences(it.toLong())
                        }
                    }
                    else -> {

                    }
                }
                // Runs after any outcome handled here, including ones with no action.
                confirmPaymentSharedViewModel.reset()
            }
        }
    }

    private fun setAppTitle(view: View) {
        val appName = view.resources.getString(R.string.app_name)
        view.findViewById<CollapsingToolbarLayout>(ViewIds.collapsing_toolbar).title = appName
    }

    /**
     * Compares the server string with each QuoteErrorType's errorType and shows the first match's
     * errorString; a string matching none of them shows nothing.
     */
    private fun showQuoteError(errorMessage: String) {
        when {
            errorMessage == QuoteService.QuoteErrorType.INVALID_SESSION.errorType -> showMessage(QuoteService.QuoteErrorType.INVALID_SESSION.errorString)
            errorMessage == QuoteService.QuoteErrorType.INVALID_VEHICLE.errorType -> showMessage(QuoteService.QuoteErrorType.INVALID_VEHICLE.errorString)
            errorMessage == QuoteService.QuoteErrorType.BAD_REQUEST.errorType -> showMessage(QuoteService.QuoteErrorType.BAD_REQUEST.errorString)
            errorMessage == QuoteService.QuoteErrorType.ZONE_CLOSED.errorType -> showMessage(QuoteService.QuoteErrorType.ZONE_CLOSED.errorString)
            errorMessage == QuoteService.QuoteErrorType.SESSION_NOT_FOUND.errorType -> showMessage(QuoteService.QuoteErrorType.SESSION_NOT_FOUND.errorString)
            errorMessage == QuoteService.QuoteErrorType.ZONE_NOT_VEHICLE_BASED.errorType -> showMessage(QuoteService.QuoteErrorType.ZONE_NOT_VEHICLE_BASED.errorString)
            errorMessage == QuoteService.QuoteErrorType.VALIDATION_NOT_ENABLED.errorType -> showMessage(QuoteService.QuoteErrorType.VALIDATION_NOT_ENABLED.errorString)
            errorMessage == QuoteService.QuoteErrorType.VALIDATION_CODE_REUSE.errorType -> showMessage(QuoteService.QuoteErrorType.VALIDATION_CODE_REUSE.errorString)
            errorMessage == QuoteService.QuoteErrorType.NOT_FOUND.errorType -> showMessage(QuoteService.QuoteErrorType.NOT_FOUND.errorString)
            errorMessage == QuoteService.QuoteErrorType.INVALID_VALIDATION_CODE.errorType -> showMessage(QuoteService.QuoteErrorType.INVALID_VALIDATION_CODE.errorString)
            errorMessage == QuoteService.QuoteErrorType.USER_VALIDATION_CODE_REUSE.errorType -> showMessage(QuoteService.QuoteErrorType.USER_VALIDATION_CODE_REUSE.errorString)
            errorMessage == QuoteService.QuoteErrorType.ARGUMENT_MISSING.errorType -> showMessage(QuoteService.QuoteErrorType.ARGUMENT_MISSING.errorString)
            errorMessage == QuoteService.QuoteErrorType.REQUEST_TIMED_OUT.errorType -> showMessage(QuoteService.QuoteErrorType.REQUEST_TIMED_OUT.errorString)
        }
    }

    /**
     * Turns off app bar dragging, then binds the toolbar found inside the app bar layout.
     */
    private fun setupToolbar(view: View) {
        view.findViewById<AppBarLayout>(ViewIds.appBarLayout)?.setAppBarDragging(false)
        val toolbar = view.findViewById<AppBarLayout>(ViewIds.appBarLayout).findViewById<Toolbar>(ViewIds.toolbar)
        bindToolbar(toolbar, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the adapter when the fragment is destroyed.
        recyclerView.adapter = null
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun getScreenName(): String {
        return analyticsScreenName
    }


    private fun showAddTimeFragment(sessionId: Long) {
        replaceFragment(AddTimeFragment.newInstance(sessionId), "ADD_TIME_FRAGMENT")
    }

    private fun showAppReviewDialog(extensionId: Long) {
        replaceFragment(AppReviewFragment.newInstance(extensionId), "APP_REVIEW_DIALOG_FRAGMENT")
    }

    private fun openSmsPreferences(sessionId: Long) {
        replaceFragment(SmsPreferencesFragment.newInstance(sessionId), "SMS_PREFERENCES_FRAGMENT")
    }

    override fun onAttach(context: Context) {
        // Injection happens before super.onAttach, so the view models are set before any later
        // lifecycle step reads them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.view_active_sessions, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // recyclerView must be assigned before buildEpoxyModels and before quoteObserver calls
        // requestModelBuild on it.
        recyclerView = setupRecyclerView(view)
        buildEpoxyModels(recyclerView)
        setupToolbar(view)
        view.findViewById<LoadingButton>(ViewIds.newSession).button?.setOnClickListener {
            // With a zone ID, the button shows loading and starts a zone lookup; quoteObserver
            // sees the zone and availability arrive and calls createSession, which stops the
            // spinner.
            if (viewModel.hasZoneId()) {
                view.findViewById<LoadingButton>(ViewIds.newSession)?.loading = true
                viewModel.observeZone()
            } else {
                // Allow creation of session with no zone if we don't already have one
                createSession()
            }
        }
    }


    /**
     * Fixed size is set because the carousel list's own size does not change when its contents
     * change.
     */
    private fun setupRecyclerView(view: View): EpoxyRecyclerView {
        return view.findViewById<EpoxyRecyclerView>(ViewIds.carousels).apply {
            layoutManager = LinearLayoutManager(activity)
            setHasFixedSize(true)
        }
    }

    private fun setAppTitleIfEmpty(state: ViewState?) {
        // Show the app name while there are active or quick park sessions, otherwise clear the title
        state?.let {
            // A null state also falls through to clearing the title.
            if (!it.activeSessions.isNullOrEmpty() || !it.quickSessions.isNullOrEmpty()) {
                view?.let { view ->
                    setAppTitle(view)
                }
                return
            }
        }
        view?.findViewById<CollapsingToolbarLayout>(ViewIds.collapsing_toolbar)?.title = ""


    }



    /**
     * The withModels block runs on every requestModelBuild and reads the latest view state itself;
     * title setup at the end runs only once.
     */
    private fun buildEpoxyModels(recyclerView: EpoxyRecyclerView) {
        recyclerView.setItemSpacingRes(R.dimen.padding)
        recyclerView.withModels {
            val state = viewModel.viewState.value
            // Missing lists become empty lists, so the size checks below never see null.
            var sessions: List<Session> = state?.activeSessions ?: ArrayList()
            var quickSessions: List<Session> = state?.quickSessions
                    ?: ArrayList()
            // Quick park counts as enabled when app settings or the flag are missing.
            val quickParkEnabled = state?.appSettings?.isQuickParkEnabled ?: true

            // Show active sessions zone header and carousel if [sessions] is not empty.
            if (sessions.isNotEmpty()) {

                SubHeaderModel()
                        .id("activeSubHeader")
                        .title("Active Sessions")
                        .addTo(this)

                // One card per active session, keyed by session ID for Epoxy diffing; all cards
                // share the clock and click subjects, and each gets the same parking summary from
                // the view model.
                sessions.map {
                    ActiveSessionModel().apply {
                        id(it.id)
                        setLocationPhrase(viewModel.getParkingSummary(activity as Context))
                        setSession(it)
                        setClockTicks(timeSubject)
                        setClickSubject(clicksFromCarousels)
                    }
                }.let {
                    CarouselModel_()
                            .id("active")
                            .models(it)
                            .onBind { _, carousel, _ ->
                                carousel.setPadding(Carousel.Padding.resource(
                                        R.dimen.padding, R.dimen.padding))
                            }
                            .addTo(this)
                }


            }

            // A non-empty list in the app settings narrows the quick park sessions.
            state?.appSettings?.quickParkDisabledZoneIds?.let {
                // A non-empty quickParkDisabledZoneIds list replaces quickSessions with the result of
                // getActiveSessionsExcluding. An empty or missing list leaves the state's quick
                // sessions as they are.
                if (it.isNotEmpty()) {
                    quickSessions = viewModel.getActiveSessionsExcluding(it)
                }
            }

            // Show quick park header and carousel if quick park is enabled for customer
            // and there exists quick park sessions
            if (quickParkEnabled) {
                if (quickSessions.isNotEmpty()) {
                    // Fallback labels are used when the fragment has no activity.
                    val quickParkString = activity?.resources?.getString(R.string.quick_park)
                            ?: "Quick Park"
                    val space_string = activity?.resources?.getString(R.string.space)
                            ?: "Space"
                    val licensePlateSymbol = viewModel.getSpaceOrLicensePlateValue()
                    val activityLocal = activity;
                    // Quick park cards are built only while attached, because duration formatting
                    // needs the activity as a Context.
                    if (activityLocal != null) {
                        SubHeaderModel()
                                .id("quickParkSubHeader")
                                .title(quickParkString)
                                .onBind { _, view, _ ->
                                    val topPadding = view.titleView.resources.getDimension(R.dimen.padding).toInt()
                                    view.titleView.setPadding(topPadding, topPadding, 0, 0)
                                }
                                .addTo(this)

                        // Zone label is the view model's symbol, a space, then the zone number;
                        // with symbol X and zone 42 it reads "X 42". Vehicle shows the vehicle's
                        // display name, or "Space" plus the space number when there is no vehicle.
                        quickSessions.map { quickSession ->
                            QuickParkModel_()
                                    .id(quickSession.id)
                                    .zone(licensePlateSymbol + " " + quickSession.zone.number)
                                    .vehicle((quickSession.vehicle?.displayName()
                                            ?: (space_string + " " + quickSession.space?.number)))
                                    .duration(quickSession.startTime.getDestructuredDuration(activityLocal, quickSession.endTime))
                                    .session(quickSession)
                                    .clicks(clicksFromCarousels)
                        }.let {
                            CarouselModel_()
                                    .id("quickPark")
                                    .models(it)
                                    .onBind { _, carousel, _ ->
                                        carousel.setPadding(Carousel.Padding.resource(
                                                R.dimen.padding, R.dimen.padding))
                                    }
                                    .addTo(this)
                        }

                    }
                }
            }


            // The spinner appears only when both lists from the state are empty and either list is
            // still loading.
            state?.let {
                if (it.activeSessions.isNullOrEmpty()) {
                    if (it.quickSessions.isNullOrEmpty()) {
                        if (it.activeSessionsLoading || it.quickSessionsLoading) {
                            ProgressBarModel()
                                    .id("loadingProgressBar")
                                    .addTo(this)
                        }
                    }
                }
            }

            // Show the empty view unless there are sessions to show or sessions are still loading
            state?.let {
                // Decides whether to skip the empty view. Example: no active sessions, nothing
                // loading, quick park enabled, but the filtered quick list is empty, so the outer
                // test fails and the empty view is added. With quick park disabled, the outer test
                // passes only when active sessions exist or active sessions are loading. A null
                // state always reaches the empty view.
                if (!it.activeSessions.isNullOrEmpty() || it.activeSessionsLoading
                        || ((quickParkEnabled) && (quickSessions.isNotEmpty()))) {
                    if (!it.activeSessions.isNullOrEmpty()) {
                        return@withModels
                    }
                    if (!it.quickSessions.isNullOrEmpty() || it.activeSessionsLoading || it.quickSessionsLoading) {
                        return@withModels

                    }
                }
            }
            // The instruction string is formatted with the app name; it falls back to an empty
            // string when there is no view.
            val instructionText = view?.resources?.getString(R.string.no_active_session,
                    view?.resources?.getString(R.string.app_name)) ?: ""
            EmptySessionModel()
                    .id("emptyView")
                    .instructionText(instructionText)
                    .addTo(this)

        }
        // Sets the title once from the state at setup time; later states update it through
        // quoteObserver.
        setAppTitleIfEmpty(viewModel.viewState.value)
    }

    /**
     * Adds this screen's menu after the base clears it; the tinted account item opens the account
     * page, and any other item is handled by onOptionsItemSelected.
     */
    override fun clearMenu(toolbar: Toolbar) {
        super.clearMenu(toolbar)
        toolbar.inflateMenu(R.menu.menu_active_session)
        toolbar.menu.findItem(R.id.action_account).icon?.setTint(
                ContextCompat.getColor(activity as Context, R.color.colorAccent))
        toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.action_account -> {
                    (activity as PagerActivity).showPage(PagerActivity.Page.ACCOUNT)
                    analytics.logEvent("parking_session_profile")
                    true
                }
                else -> {
                    super.onOptionsItemSelected(it)
                }
            }
        }
        // The navigation icon is configured only after the menu is in place.
        setupNavigation(toolbar)
    }

    /**
     * The find-parking navigation icon and its click handler are set only when SMS is enabled;
     * otherwise the toolbar's navigation icon is not changed here.
     */
    private fun setupNavigation(toolbar: Toolbar) {
        if (viewModel.isSmsEnabled()) {
            val drawable = ContextCompat.getDrawable(activity as AppCompatActivity, R.drawable.ic_find_parking)
            toolbar.navigationIcon = drawable
            toolbar.setNavigationOnClickListener {
                (activity as PagerActivity).showPage(PagerActivity.Page.FIND_PARKING)
                analytics.logEvent("parking_session_find_parking_icon")
            }
        }
    }

    private fun createSession(zone: Zone? = null) {
        analytics.logEvent("parking_session_new")
        // The spinner was turned on only on the zone-ID path, so it is turned off only in that
        // case.
        if (viewModel.hasZoneId()) {
            view?.findViewById<LoadingButton>(ViewIds.newSession)?.loading = false
        }
        startActivity(Intent(activity, ControllerActivity::class.java)
                .putExtra("CONTROLLER_KEY",
                        ControllerActivity.Companion.ControllerInstanceKey.CREATE_SESSION_CONTROLLER))
    }


    /**
     * Swaps the fragment in the activity's session container; does nothing when the fragment is
     * detached.
     */
    private fun replaceFragment(fragment: Fragment, tag: String) {
        activity?.supportFragmentManager?.beginTransaction()
                ?.replace(R.id.activeSessionFragmentContainer, fragment, tag)
                ?.commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both view-model streams are observed with the fragment as owner through reObserve; the
        // payment state uses plain observe.
        viewModel.getTicker().reObserve(this, refreshObserver)
        viewModel.viewState.reObserve(this, quoteObserver)
        confirmPaymentSharedViewModel.state.observe(this, paymentObserver)
        // Starts session loading after the observers are registered, so the first states reach
        // quoteObserver.
        viewModel.observeSessions()
        // The subscription is added to the base fragment's disposables.
        disposables.addDisposable(clicksFromCarousels.subscribe {
            when (it.type) {
                SessionEvent.SessionEventType.ADD_TIME -> {
                    analytics.logEvent("parking_session_active_extend")
                    // For ADD_TIME and SESSION_DETAIL_REQ, data must be a Long session ID, because
                    // the cast is unchecked.
                    showAddTimeFragment(it.data as Long)
                }
                SessionEvent.SessionEventType.SESSION_DETAIL_REQ -> {
                    val intent = Intent(activity, ControllerActivity::class.java)
                            .putExtra("CONTROLLER_KEY", ControllerActivity.Companion.ControllerInstanceKey.SESSION_DETAIL_CONTROLLER)
                    startActivity(intent.putExtra("SESSION_ID", it.data as Long))
                }
                SessionEvent.SessionEventType.QUICK_PARK -> {
                    // Safe cast: a QUICK_PARK event whose data is not a Session is ignored.
                    val session = (it.data) as? Session
                    session?.let {
                        view?.findViewById<LoadingButton>(ViewIds.newSession)?.loading = true
                        analytics.logEvent("parking_session_quickpark_park_again")
                        viewModel.requestQuoteForSession(it)
                    }
                }
                else -> {
                }
            }
        })

    }

    /**
     * Click event sent through clicksFromCarousels; the type of data depends on type: a Long
     * session ID for ADD_TIME and SESSION_DETAIL_REQ, a Session for QUICK_PARK.
     */
    data class SessionEvent(val type: SessionEventType, val data: Any?) {
        enum class SessionEventType {
            ADD_TIME,
            SESSION_DETAIL_REQ,
            QUICK_PARK
        }
    }


}
