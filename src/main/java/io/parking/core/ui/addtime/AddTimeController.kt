/*
 * Lets the user add time to an existing parking session, then hands off to payment. The session id
 * is stored in the arguments and the session is observed through ExtensionsObserver. If the zone
 * allows extensions, the rate, duration and fee observers are wired, and bindViews runs once. Each
 * loaded rate goes to applyRate, which shows either the programmatic RatePicker or only shortcut
 * pills. Confirming requests a quote, opens zone details with the quote id, and watches the shared
 * PurchaseViewModel outcome to close the screen or reload the rate. The injected view models must
 * be present before initViews sets the session id.
 */
package io.parking.core.ui.addtime

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.lifecycle.Observer
import com.bluelinelabs.conductor.Controller
import com.passportparking.mobile.goparkcity.R
import io.parking.core.ViewIds
import io.parking.core.data.Resource
import io.parking.core.data.Status
import io.parking.core.data.quote.QuoteService
import io.parking.core.data.rate.Rate
import io.parking.core.data.reObserve
import io.parking.core.data.session.Session
import io.parking.core.di.controller.FragmentInjector
import io.parking.core.ui.addDisposable
import io.parking.core.ui.base.BaseController
import io.parking.core.ui.animation.formatCurrencyForContext
import io.parking.core.ui.animation.formatEndTime
import io.parking.core.ui.animation.formatParkDuration
import io.parking.core.ui.navigation.AppNavigator
import io.parking.core.ui.checkout.PurchaseViewModel
import io.parking.core.ui.ratepicker.mapping.toRatePickerRate
import io.parking.core.ui.ratepicker.mapping.toRatePickerShortcut
import io.parking.core.ui.throttledClicks
import io.parking.core.ui.widgets.AlphaButton
import io.parking.core.ui.widgets.LoadingButton
import io.parking.core.ui.widgets.cardpicker.CardPicker
import io.parking.core.ui.widgets.notification.NotificationConfig
import io.parking.core.ui.widgets.picker.shortcut.ShortcutPicker
import io.torrivia.ui.ratepicker.Increment
import io.torrivia.ui.ratepicker.LogLevel
import io.torrivia.ui.ratepicker.RatePicker
import io.torrivia.ui.ratepicker.RatePickerState
import java.util.Locale
import org.threeten.bp.Duration

/**
 * Argument key for the session id; initViews, the rate reloads and the refresh button all read it
 * from args.
 */
private const val KEY_SESSION_ID = "sessionId"

/**
 * [AddTimeController] allows extending a [Session]
 */
class AddTimeController(args: Bundle) : BaseController(args) {

    companion object {
        /**
         * Builds the controller with the session id in its arguments. The target controller is
         * notified through ExtensionsDisabledListener if it implements it, for example when the
         * rate is closed or extensions are off.
         */
        fun <T : Controller> newInstance(sessionId: Long, target: T) = AddTimeController(
            Bundle().apply { putLong(KEY_SESSION_ID, sessionId) }
        ).apply {
            targetController = target
        }
    }

    /**
     * Reacts to purchase outcomes posted on the shared PurchaseViewModel, and only while its
     * screen is ADD_TIME_SCREEN. SUCCESS closes this screen. QUOTE_EXPIRED stores the new quote
     * and reloads the rate behind the loading overlay. A null outcome or one for another screen
     * returns before reset is called, so the shared state is left untouched.
     */
    private val stateObserver = Observer<PurchaseViewModel.PurchaseOutcome> {
        if (it == null) return@Observer
        if (confirmPaymentSharedViewModel.screen != PurchaseViewModel.PurchaseScreen.ADD_TIME_SCREEN) return@Observer
        when (it) {
            PurchaseViewModel.PurchaseOutcome.SUCCESS -> popController()
            PurchaseViewModel.PurchaseOutcome.QUOTE_EXPIRED -> {
                viewModel.setQuote(confirmPaymentSharedViewModel.quote)
                // Fades the overlay in and hides the details while the rate reloads; rateObserver
                // reveals them again through applyRate or the refresh layout.
                setContentVisibility(true, View.INVISIBLE, View.GONE)
                viewModel.loadRate(args.getLong(KEY_SESSION_ID)).reObserve(this, rateObserver)
            }
        }
        confirmPaymentSharedViewModel.reset()
    }

    /**
     * Renders a duration measured in minutes, as the comparison with
     * Duration.ofDays(1).toMinutes() shows. The end time is derived from the loaded rate's
     * createdAt and timezone, and the value is pushed into the shortcut pills.
     */
    private val durationObserver = Observer<Long> {
        it?.let { duration ->
            view?.apply {
                findViewById<TextView>(R.id.durationTextFor)?.let { durationTextFor ->
                    durationTextFor.text = if (duration >= Duration.ofDays(1).toMinutes()) {
                        activity?.getString(R.string.park_until, "")?.trim()
                    } else {
                        formatParkDuration(activity as Context, duration)
                    }
                }

                findViewById<TextView>(R.id.durationTextUntil)?.let { durationTextUntil ->
                    val value = viewModel.rate.value?.data?.let { rate ->
                        formatEndTime(
                            activity as Context,
                            Locale.getDefault(),
                            it,
                            rate.createdAt,
                            rate.timezone
                        )
                    }
                    // This is null when the rate has not loaded yet, which clears the end-time
                    // text.
                    durationTextUntil.text = value
                }

                findViewById<ShortcutPicker>(R.id.shortcutPicker)?.duration = duration

            }
        }
    }

    /**
     * Formats the fee in the loaded rate's currency. The text becomes null if the fee or currency
     * is missing, yet the view is made visible in every case.
     */
    private val feeObserver = Observer<Float> {
        view?.apply {
            findViewById<TextView>(R.id.feeText)?.text = it?.let { fee ->
                viewModel.rate.value?.data?.currency?.let { currency ->
                    formatCurrencyForContext(fee, currency, activity as Context)
                }
            }
            findViewById<TextView>(R.id.feeText)?.visibility = View.VISIBLE
        }
    }

    /**
     * SUCCESS stores the whole resource in the view model before applyRate, so later reads of
     * viewModel.rate see this rate. ERROR swaps the details for the refresh layout. Other statuses
     * are ignored.
     */
    private val rateObserver = Observer<Resource<Rate>> {
        when (it.status) {
            Status.SUCCESS -> it?.data?.let { rate ->
                viewModel.setRate(it)
                applyRate(rate)
            }
            Status.ERROR -> {
                setContentVisibility(detailVisibility = View.INVISIBLE, refreshVisibility = View.VISIBLE)
                setupRefreshButton()
            }
        }
    }

    /**
     * Injection must come first, because viewModel is lateinit and setSessionId would throw if it
     * were unassigned.
     */
    override fun initViews() {
        super.initViews()
        FragmentInjector.inject(this)
        viewModel.setSessionId(args.getLong(KEY_SESSION_ID))
    }

    override val tag: String get() = "add_time"

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        // attachToRoot is false because the container is only used for layout parameters here.
        return inflater.inflate(R.layout.view_add_time, container, false)
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        // The main frame's click handler is cleared so taps on the background do nothing on this
        // screen.
        clearFrameClickListener(view)
        view.findViewById<LoadingButton>(R.id.parkButton)?.visibility = View.GONE
        val context = view.context
        // The picker is created in code, with verbose logging, rather than inflated from the
        // layout.
        val ratePicker = RatePicker(context).apply {
            logLevel = LogLevel.VERBOSE
        }

        // The picker must stay the first child of this frame, because applyRate and bindViews find
        // it through children.firstOrNull().
        view.findViewById<FrameLayout>(ViewIds.ratePicker).addView(ratePicker)

        // The session drives everything else; see ExtensionsObserver.
        viewModel.session.observe(this, ExtensionsObserver(this, view))
    }

    override fun onActivityPaused(activity: Activity) {
        super.onActivityPaused(activity)
        // The screen is dismissed whenever the hosting activity pauses, so returning to the app
        // does not show a stale picker.
        popController()
    }

    private fun clearFrameClickListener(view: View) {
        view.findViewById<FrameLayout>(ViewIds.frameMain).setOnClickListener(null)
    }

    /**
     * Chooses a mode from the rate. A closed rate notifies the target and pops. In picker mode,
     * the picker receives the converted rate and the details are shown; any exception there shows
     * error_rates and pops. Shortcuts-only mode hides the picker and preselects the first
     * shortcut.
     */
    private fun applyRate(rate: Rate) {
        view?.apply {
            findViewById<ShortcutPicker>(ViewIds.shortcutPicker)?.items = rate.shortcuts.orEmpty()
        }
        if (!rate.isOpen) {
            (targetController as? ExtensionsDisabledListener)?.onExtensionsDisabled()
            popController()
        } else
            if (!rate.isShortcutsOnly) {
                try {
                    ((view?.findViewById<FrameLayout>(ViewIds.ratePicker)
                        ?.children?.firstOrNull() as? RatePicker)
                        )?.rateState = RatePickerState(rate.toRatePickerRate(), null)

                    setContentVisibility(detailVisibility = View.VISIBLE, refreshVisibility = View.GONE)

                    // The rate is requested again here without attaching an observer in this
                    // method.
                    viewModel.loadRate(args.getLong(KEY_SESSION_ID))

                    view?.findViewById<FrameLayout>(ViewIds.ratePicker)?.visibility = View.VISIBLE
                    view?.findViewById<FrameLayout>(ViewIds.ratePicker)?.alpha = 1f
                } catch (e: Exception) {
                    showMessage(R.string.error_rates)
                    popController()
                }
            } else {
                view?.findViewById<FrameLayout>(ViewIds.ratePicker)?.visibility = View.GONE
                // Shortcuts-only mode needs at least one shortcut. Outside the try block, a null
                // list throws NullPointerException and an empty one throws
                // IndexOutOfBoundsException.
                view?.findViewById<ShortcutPicker>(ViewIds.shortcutPicker)?.clickItemAt(0)
                viewModel.setShortcut(rate.shortcuts!![0])

                setContentVisibility(detailVisibility = View.VISIBLE, refreshVisibility = View.GONE)
            }
    }

    /**
     * Installs the click handler on each error, replacing the previous one. A tap shows the
     * loading state, reloads the rate and attaches rateObserver again.
     */
    private fun setupRefreshButton() {
        view?.apply {
            findViewById<AlphaButton>(R.id.durationEntryRefreshButton)?.setOnClickListener {
                setContentVisibility(true, View.INVISIBLE, View.GONE)
                viewModel.loadRate(args.getLong(KEY_SESSION_ID)).reObserve(
                    this@AddTimeController,
                    rateObserver
                )
            }
        }
    }

    /**
     * detailVisibility applies to the title bar, buttons and detail container, while
     * refreshVisibility applies only to the refresh container. loading fades the overlay toward
     * 100f, otherwise toward 0f.
     */
    private fun setContentVisibility(loading: Boolean = false, detailVisibility: Int, refreshVisibility: Int) {
        animateOverlayAlpha(if (loading) 100f else 0f)

        view?.findViewById<LinearLayout>(ViewIds.titlebar)?.visibility = detailVisibility
        view?.findViewById<LinearLayout>(ViewIds.buttonsContainer)?.visibility = detailVisibility
        view?.findViewById<ConstraintLayout>(R.id.durationEntryDetailContainer)?.visibility =
                detailVisibility
        view?.findViewById<ConstraintLayout>(R.id.durationEntryRefreshContainer)?.visibility =
                refreshVisibility
    }

    private fun animateOverlayAlpha(alphaValue: Float) {
        view?.findViewById<View>(R.id.loadingOverlay)?.apply {
            animate().alpha(alphaValue).also {
                it.interpolator = AccelerateDecelerateInterpolator()
                // The fade lasts 250 ms with an accelerate-decelerate curve.
                it.duration = 250L
                it.start()
            }
        }
    }

    /**
     * Runs once per view, through SessionObserver. It attaches the picker and shortcut listeners
     * and the throttled cancel and confirm click subscriptions, all held in disposables.
     */
    private fun bindViews(view: View) {
        (view.findViewById<FrameLayout>(ViewIds.ratePicker)
            ?.children?.firstOrNull() as? RatePicker)?.listener = object :
            RatePicker.RatePickerListener {
                override fun onScrollStart() {
                    super.onScrollStart()
                }

                override fun onItemScrolled(increment: Increment) {
                    println("We hit our min: $increment")
                }

                // Shows the max_duration_reached message, falling back to an empty string when
                // resources are unavailable.
                override fun onItemCentered(increment: Increment) {
                    showNotifications(
                        NotificationConfig.PRESETS.message(
                            resources?.getString(
                                R.string.max_duration_reached
                            ) ?: ""
                        )
                    )
                }

                // The chosen increment sets the duration and fee in the view model, which are the
                // values that durationObserver and feeObserver display.
                override fun onItemSelected(increment: Increment) {
                    viewModel.setDuration(increment.totalDuration)
                    viewModel.setParkingFee(increment.totalFee)
                    analytics.logEvent("extend_session_picker_change")
                }

                override fun onShortcutSelected(shortcut: io.torrivia.ui.ratepicker.Rate.Shortcut) {
                    println("We hit a shortcut: $shortcut")
                }

                override fun onLoaded() {
                }
            }

        view.findViewById<ShortcutPicker>(ViewIds.shortcutPicker)
            .listener = object : CardPicker.ItemListener<Rate.Shortcut> {
                override fun onReachedEnd() {
                }

                // Records the shortcut and logs its fields. In picker mode it also moves the
                // picker to the matching shortcut; shortcuts-only mode has no visible picker to
                // sync.
                override fun onItemClicked(item: Rate.Shortcut) {
                    viewModel.setShortcut(item)

                    analytics.logEvent(
                        "extend_session_shortcut_pill",
                        bundleOf(
                            "shortcut_description" to item.description,
                            "shortcut_label" to item.label,
                            "shortcut_name" to item.name,
                            "shortcut_duration" to item.duration
                        )
                    )

                    viewModel.rate.value?.data?.apply {
                        if (!isShortcutsOnly) {
                            (view.findViewById<FrameLayout>(R.id.ratePicker)
                                ?.children
                                ?.firstOrNull() as? RatePicker)?.selectShortcut(item.toRatePickerShortcut())

                        }
                    }
                }

                override fun onItemSelected(item: Rate.Shortcut) {
                    super.onItemSelected(item)
                }
            }

        val buttonCancel = view.findViewById<Button>(ViewIds.buttonCancel)
        // Throttled clicks keep repeated taps from popping more than once in quick succession.
        disposables.addDisposable(buttonCancel.throttledClicks()
            .subscribe { popController() })

        val buttonConfirm = view.findViewById<Button>(ViewIds.buttonConfirm)
        // Each confirm tap observes a newly returned quote LiveData. On SUCCESS with data, the
        // shared screen is marked ADD_TIME_SCREEN before stateObserver is attached, so
        // stateObserver accepts the outcome. Zone details then open with the quote id. spaceOrLPN
        // uses the space number, falls back to the plate, and is empty if both are missing.
        disposables.addDisposable(buttonConfirm.throttledClicks()
            .subscribe {
                analytics.logEvent("extend_session_pay")
                viewModel.getQuote().observe(this, Observer {
                    when (it?.status) {
                        Status.SUCCESS -> {
                            it.data?.let {
                                analytics.logEvent("extend_session_confirm")
                                confirmPaymentSharedViewModel.screen = PurchaseViewModel.PurchaseScreen.ADD_TIME_SCREEN
                                confirmPaymentSharedViewModel.state.reObserve(
                                    this@AddTimeController,
                                    stateObserver
                                )
                                mainNavigationEventHandler.openZoneDetails(
                                    router,
                                    it.id,
                                    viewModel.sessionId.value,
                                    zoneName = viewModel.session.value?.zone?.name.orEmpty(),
                                    spaceOrLPN = viewModel.session.value?.space?.number
                                        ?: viewModel.session.value?.vehicle?.licensePlateNumber.orEmpty(),
                                    zoneNumber = viewModel.session.value?.zone?.number.orEmpty()
                                )
                            }

                            // The button is restored even when SUCCESS carries no data.
                            view.findViewById<ProgressBar>(ViewIds.addTimeProgressBar).visibility =
                                    View.INVISIBLE
                            view.findViewById<Button>(ViewIds.buttonConfirm).visibility =
                                    View.VISIBLE

                        }

                        // While the quote loads, the progress bar takes the confirm button's place
                        // so it cannot be tapped again.
                        Status.LOADING -> {
                            view.findViewById<Button>(ViewIds.buttonConfirm).visibility =
                                    View.INVISIBLE
                            view.findViewById<ProgressBar>(ViewIds.addTimeProgressBar).visibility =
                                    View.VISIBLE
                        }

                        Status.ERROR -> {
                            view.findViewById<ProgressBar>(ViewIds.addTimeProgressBar).visibility =
                                    View.INVISIBLE
                            view.findViewById<Button>(ViewIds.buttonConfirm).visibility =
                                    View.VISIBLE

                            analytics.logEvent("extend_session_pay_error")

                            // Only a non-null message is mapped to user text.
                            it.message?.let { showQuoteError(it) }
                        }
                    }
                })
            })
    }

    /**
     * Matches the message against each QuoteErrorType's errorType string and shows the paired
     * errorString. A message that matches none of them shows nothing.
     */
    private fun showQuoteError(message: String){
        when(message) {
            QuoteService.QuoteErrorType.INVALID_SESSION.errorType -> showMessage(
                QuoteService.QuoteErrorType.INVALID_SESSION.errorString
            )
            QuoteService.QuoteErrorType.INVALID_VEHICLE.errorType -> showMessage(
                QuoteService.QuoteErrorType.INVALID_VEHICLE.errorString
            )
            QuoteService.QuoteErrorType.BAD_REQUEST.errorType -> showMessage(
                QuoteService.QuoteErrorType.BAD_REQUEST.errorString
            )
            QuoteService.QuoteErrorType.ZONE_CLOSED.errorType -> showMessage(
                QuoteService.QuoteErrorType.ZONE_CLOSED.errorString
            )
            QuoteService.QuoteErrorType.SESSION_NOT_FOUND.errorType -> showMessage(
                QuoteService.QuoteErrorType.SESSION_NOT_FOUND.errorString
            )
            QuoteService.QuoteErrorType.ZONE_NOT_VEHICLE_BASED.errorType -> showMessage(
                QuoteService.QuoteErrorType.ZONE_NOT_VEHICLE_BASED.errorString
            )
            QuoteService.QuoteErrorType.VALIDATION_NOT_ENABLED.errorType -> showMessage(
                QuoteService.QuoteErrorType.VALIDATION_NOT_ENABLED.errorString
            )
            QuoteService.QuoteErrorType.VALIDATION_CODE_REUSE.errorType -> showMessage(
                QuoteService.QuoteErrorType.VALIDATION_CODE_REUSE.errorString
            )
            QuoteService.QuoteErrorType.NOT_FOUND.errorType -> showMessage(
                QuoteService.QuoteErrorType.NOT_FOUND.errorString
            )
            QuoteService.QuoteErrorType.INVALID_VALIDATION_CODE.errorType -> showMessage(
                QuoteService.QuoteErrorType.INVALID_VALIDATION_CODE.errorString
            )
            QuoteService.QuoteErrorType.USER_VALIDATION_CODE_REUSE.errorType -> showMessage(
                QuoteService.QuoteErrorType.USER_VALIDATION_CODE_REUSE.errorString
            )
            QuoteService.QuoteErrorType.ARGUMENT_MISSING.errorType -> showMessage(
                QuoteService.QuoteErrorType.ARGUMENT_MISSING.errorString
            )
            QuoteService.QuoteErrorType.REQUEST_TIMED_OUT.errorType -> showMessage(
                QuoteService.QuoteErrorType.REQUEST_TIMED_OUT.errorString
            )
        }
    }

    /**
     * Observes the session passed to onViewCreated and wires the rate, duration and fee observers
     * once the session allows extensions.
     */
    private class ExtensionsObserver(
        private val controller: AddTimeController,
        private val view: View
    ) : Observer<Session> {

        /**
         * Calls bindViews on the first session change only, so listeners and click subscriptions
         * are set up once for this view.
         */
        private class SessionObserver(private val observer: ExtensionsObserver) :
            Observer<Session> {
            /**
             * Becomes true on the first change and stays true, making later session emissions
             * no-ops for this observer.
             */
            private var bound = false

            override fun onChanged(session: Session?) {
                if (bound) return
                bound = true
                observer.controller.bindViews(observer.view)
            }
        }

        private val sessionObserver = SessionObserver(this)

        /**
         * Runs on each non-null session emission. If extensions are disabled, it notifies the
         * target and pops. Otherwise it requests the rate, attaches the rate, duration and fee
         * observers, and registers the one-shot SessionObserver that binds views.
         */
        override fun onChanged(session: Session?) {
            session?.let { session ->
                if (!session.zone.settings.extensionsEnabled) {
                    (controller.targetController as? ExtensionsDisabledListener)?.onExtensionsDisabled()
                    controller.popController()
                } else {
                    val t = controller.viewModel.loadRate(controller.args.getLong(KEY_SESSION_ID))
                    t.reObserve(controller, controller.rateObserver)
                    controller.viewModel.duration.reObserve(controller, controller.durationObserver)
                    controller.viewModel.parkingFee.reObserve(controller, controller.feeObserver)
                    controller.viewModel.session.reObserve(controller, sessionObserver)
                }
            }
        }
    }

    /**
     * Implemented by the target controller to learn that the session cannot be extended, just
     * before this screen pops.
     */
    interface ExtensionsDisabledListener {
        fun onExtensionsDisabled()
    }

    /**
     * Must be assigned before use; reading a lateinit property earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: RateViewModel

    /**
     * Shared with the purchase flow; the screen field and the state outcome coordinate the
     * hand-off between them.
     */
    lateinit var confirmPaymentSharedViewModel: PurchaseViewModel

    lateinit var mainNavigationEventHandler: AppNavigator
}
