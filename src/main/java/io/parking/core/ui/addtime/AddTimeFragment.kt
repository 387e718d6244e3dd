/*
 * Lets the user extend an existing parking session: onCreate stores the session id from the
 * arguments in RateViewModel, onViewCreated adds a RatePicker and observes the session, and
 * SessionObserver then loads the rate and wires up the duration, fee and session observers.
 * rateObserver passes each loaded rate to applyRate, which shows either the scrolling rate picker
 * or shortcut pills only; picker and pill choices push duration, fee and shortcut into the view
 * model, and the observers render them. Confirm requests a quote, marks PurchaseViewModel with
 * ADD_TIME_SCREEN and starts ControllerActivity, and statusObserver later handles the payment
 * outcome. Every exit path removes whatever fragment is registered under the tag
 * "ADD_TIME_FRAGMENT".
 */
package io.parking.core.ui.addtime

import android.content.Context
import android.content.Intent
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
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.lifecycle.Observer
import com.passportparking.mobile.goparkcity.R
import dagger.android.support.AndroidSupportInjection
import io.parking.core.ViewIds
import io.parking.core.data.Resource
import io.parking.core.data.Status
import io.parking.core.data.quote.QuoteService.QuoteErrorType
import io.parking.core.data.rate.Rate
import io.parking.core.data.reObserve
import io.parking.core.data.session.Session
import io.parking.core.ui.activities.controller.ControllerActivity
import io.parking.core.ui.activities.controller.ControllerActivity.Companion.ControllerInstanceKey
import io.parking.core.ui.addDisposable
import io.parking.core.ui.animation.formatCurrencyForContext
import io.parking.core.ui.animation.formatEndTime
import io.parking.core.ui.animation.formatParkDuration
import io.parking.core.ui.base.BaseFragment
import io.parking.core.ui.navigation.AppNavigator
import io.parking.core.ui.checkout.PurchaseViewModel
import io.parking.core.ui.checkout.PurchaseViewModel.PurchaseOutcome
import io.parking.core.ui.checkout.PurchaseViewModel.PurchaseScreen
import io.parking.core.ui.ratepicker.mapping.toRatePickerRate
import io.parking.core.ui.ratepicker.mapping.toRatePickerShortcut
import io.parking.core.ui.throttledClicks
import io.parking.core.ui.widgets.AlphaButton
import io.parking.core.ui.widgets.LoadingButton
import io.parking.core.ui.widgets.cardpicker.CardPicker
import io.parking.core.ui.widgets.notification.NotificationConfig
import io.parking.core.ui.widgets.notification.NotificationQueue
import io.parking.core.ui.widgets.picker.shortcut.ShortcutPicker
import io.parking.core.utils.ifNotNull
import io.torrivia.ui.ratepicker.Increment
import io.torrivia.ui.ratepicker.LogLevel
import io.torrivia.ui.ratepicker.RatePicker
import io.torrivia.ui.ratepicker.RatePickerState
import org.threeten.bp.Duration
import java.util.Locale
import javax.inject.Inject

/**
 * Add time fragment
 *
 * Allow the user to select a rate and confirm the update of their session
 */
class AddTimeFragment : BaseFragment() {
    /**
     * Filled by AndroidSupportInjection in onAttach, which runs before super.onAttach, so these
     * fields are ready by onCreate.
     */
    @Inject
    lateinit var appNavigator: AppNavigator
    @Inject
    lateinit var viewModel: RateViewModel
    /**
     * Read for screen, quote and state after payment; this fragment sets its screen before
     * starting ControllerActivity.
     */
    @Inject
    lateinit var confirmPaymentSharedViewModel: PurchaseViewModel

    /**
     * Registered only when a quote succeeds on confirm; a null outcome is ignored.
     */
    private val statusObserver = Observer<PurchaseOutcome> { status ->
        status?.let {
            // Check to make sure this is the current screen.
            if (confirmPaymentSharedViewModel.screen != PurchaseScreen.ADD_TIME_SCREEN)
                // An outcome raised while screen is set for another purchase flow is left alone,
                // and reset is skipped for it.
                return@let

            when(status) {
                PurchaseOutcome.SUCCESS -> {
                    // A paid extension closes the add-time screen.
                    addTimeFragment()
                }
                // The expired quote goes back to the rate view model, the loading overlay covers
                // the content and the rate is fetched again for the same session.
                PurchaseOutcome.QUOTE_EXPIRED -> {
                    // Hand the expired quote back to the view model
                    viewModel.setQuote(confirmPaymentSharedViewModel.quote)
                    // Reload the rate for the session
                    setContentVisibility(true, View.INVISIBLE, View.GONE)
                    // getLong returns 0 when KEY_SESSION_ID is absent, so the fragment relies on
                    // newInstance having set it.
                    arguments?.let { bundle ->
                        val id = bundle.getLong("KEY_SESSION_ID")
                        viewModel.loadRate(id).reObserve(this, rateObserver)
                    }
                }
                else -> {}
            }
            // Runs after every outcome handled for this screen, including ones other than SUCCESS
            // and QUOTE_EXPIRED.
            confirmPaymentSharedViewModel.reset()
        }
    }

    /**
     * Observes the duration set
     */
    private val durationObserver = Observer<Long> { duration ->
        duration?.let {
            // The duration is in minutes, since it is compared with a day converted to minutes.
            view?.findViewById<TextView>(R.id.durationTextFor)?.let {
                // For example 1440 reaches Duration.ofDays(1).toMinutes() = 1440, so the label
                // becomes the park_until text, while 90 falls through to formatParkDuration.
                it.text = if (duration >= Duration.ofDays(1).toMinutes()) {
                    // park_until is filled with an empty argument and trimmed, so only its fixed
                    // wording remains.
                    activity?.getString(R.string.park_until, "")?.trim()
                } else {
                    formatParkDuration(activity as Context, duration)
                }
            }

            // The end time is built from the loaded rate's createdAt and timezone plus the
            // duration; before a rate is loaded the text is set to null.
            view?.findViewById<TextView>(R.id.durationTextUntil)?.let { textView ->
                textView.text = viewModel.rate.value?.data?.let {
                    val locale = Locale.getDefault()

                    formatEndTime(activity as Context, locale, duration, it.createdAt, it.timezone)
                }
            }

            // Keeps the shortcut pills in line with the duration chosen on the rate picker.
            view?.findViewById<ShortcutPicker>(R.id.shortcutPicker)?.let {
                it.duration = duration
            }
        }
    }

    /**
     * Observes the fee amount set
     */
    private val feeObserver = Observer<Float> { fee ->
        view?.findViewById<TextView>(R.id.feeText)?.let { textView ->
            textView.text = fee?.let { amount ->
                val currency = viewModel.rate.value?.data?.currency

                // The text is null when either the fee or the rate's currency is missing.
                currency?.let { formatCurrencyForContext(amount, it, activity as Context) }
            }
        }
        // The fee label is made visible on every emission, even when its text came out null.
        view?.findViewById<TextView>(R.id.feeText)?.let {
            it.visibility = View.VISIBLE
        }
    }

    /**
     * Observes the rate received.
     */
    private val rateObserver = Observer<Resource<Rate>> { resource ->
        when (resource.status) {
            // A SUCCESS resource with no data changes nothing on screen.
            Status.SUCCESS -> resource?.data?.let { rate ->
                // set the rate to model
                viewModel.setRate(resource)
                // The rate is stored in the view model before applyRate, because the duration and
                // fee observers read the currency and times from it.
                applyRate(rate)
            }

            // A failed load hides the title, buttons and details and shows the refresh container
            // in their place.
            Status.ERROR -> {
                setContentVisibility(visible = View.INVISIBLE, content_visible = View.VISIBLE)
                // Each error sets a fresh click listener on the refresh button, replacing the
                // earlier one.
                setRefreshListener()
            }
            else -> {}
        }
    }

    companion object {
        /**
         * The session id is stored under KEY_SESSION_ID, the key read by onCreate, statusObserver,
         * the refresh button and SessionObserver.
         */
        fun newInstance(sessionId: Long): AddTimeFragment {
            val myFragment = AddTimeFragment()

            val args = Bundle()
            args.putLong("KEY_SESSION_ID", sessionId)
            myFragment.arguments = args

            return myFragment
        }
    }

    private fun showErrorDialog() {
        // A missing extension_failure_message falls back to an empty error text.
        NotificationConfig.error(
            resources.getString(R.string.extension_failure_message) ?: ""
        ).let { config ->
            activity?.let {
                // A new queue is built on every call; showIfIdle displays the enqueued error only
                // when that queue is idle.
                NotificationQueue(it).let { queue ->
                    queue.enqueue(config)
                    queue.showIfIdle()
                }
            }
        }
    }

    /**
     * Removes the fragment found under the "ADD_TIME_FRAGMENT" tag, not necessarily this instance;
     * nothing happens when the activity is gone or no fragment carries that tag.
     */
    private fun addTimeFragment() {
        ifNotNull(
            activity?.supportFragmentManager,
                activity?.supportFragmentManager?.findFragmentByTag("ADD_TIME_FRAGMENT")
        ) { fragmentManager, fragment ->
            val transaction = fragmentManager.beginTransaction()
            transaction.remove(fragment)
            // commit schedules the removal instead of running it at once, so code after a call
            // still runs on a live fragment.
            transaction.commit()
        }
    }

    /**
     * Retries the rate load for the same session id when the refresh button is tapped.
     */
    private fun setRefreshListener() {
        val button = view?.findViewById<AlphaButton>(R.id.durationEntryRefreshButton)

        button?.setOnClickListener {
            // The overlay fades in and the refresh container is hidden until rateObserver reports
            // the result.
            setContentVisibility(true, View.INVISIBLE, View.GONE)

            arguments?.let { bundle ->
                val id = bundle.getLong("KEY_SESSION_ID")
                viewModel.loadRate(id).reObserve(this, rateObserver)
            }
        }
    }

    /**
     * Leaving the screen removes the fragment, so when the user returns the add-time picker is gone
     * rather than paused mid-selection. While its payment activity runs it stays, so that
     * statusObserver gets the outcome.
     */
    override fun onPause() {
        super.onPause()
        if (confirmPaymentSharedViewModel.screen != PurchaseScreen.ADD_TIME_SCREEN) addTimeFragment()
    }

    /**
     * Sets up the rate picker and shortcut picker listeners and the cancel and confirm buttons.
     */
    private fun setupViews(view: View) {
        // The RatePicker is the first child that onViewCreated put into this FrameLayout; any
        // other child makes the cast yield null and the listener is skipped.
        val ratePicker = view.findViewById<FrameLayout>(ViewIds.ratePicker)
            ?.children?.firstOrNull() as? RatePicker
        ratePicker?.listener = object : RatePicker.RatePickerListener {
            override fun onScrollStart() {
            }

            override fun onItemScrolled(increment: Increment) {
                println("We hit our min: $increment")
            }

            override fun onItemCentered(increment: Increment) {
                showNotifications(
                    NotificationConfig.warning(
                        resources.getString(R.string.max_duration_reached) ?: ""
                    )
                )
            }

            // Totals from the picked increment go into the view model, where durationObserver and
            // feeObserver render them.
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

        // Selecting a shortcut pill moves the rate picker to the matching duration
        view.findViewById<ShortcutPicker>(ViewIds.shortcutPicker).apply {
            // A tapped pill becomes the view model's shortcut, and an analytics event records its
            // description, label, name and duration.
            listener = object : CardPicker.ItemListener<Rate.Shortcut> {
                override fun onItemClicked(item: Rate.Shortcut) {
                    viewModel.setShortcut(item)

                    analytics.logEvent("extend_session_shortcut_pill", bundleOf(
                        "shortcut_description" to item.description,
                        "shortcut_label" to item.label,
                        "shortcut_name" to item.name,
                        "shortcut_duration" to item.duration

                    ))

                    viewModel.rate.value?.data?.let {

                        // With a shortcuts-only rate the picker is hidden by applyRate, so it is
                        // only moved when the rate also allows free durations.
                        if (!it.isShortcutsOnly) {
                            view.findViewById<FrameLayout>(R.id.ratePicker)
                                ?.children?.firstOrNull()
                                .let { it as? RatePicker }
                                .let { it?.selectShortcut(item.toRatePickerShortcut()) }
                        }
                    }
                }

                override fun onReachedEnd() {
                }
            }
        }

        // Buttons
        disposables.addDisposable(
            view.findViewById<Button>(ViewIds.buttonCancel).throttledClicks().subscribe {
                // Cancel removes the fragment without a quote.
                addTimeFragment()
            }
        )

        // Every confirm tap observes a new getQuote result with this fragment as lifecycle owner.
        disposables.addDisposable(
            view.findViewById<Button>(ViewIds.buttonConfirm).throttledClicks().subscribe {
                analytics.logEvent("extend_session_pay")

                viewModel.getQuote().observe(this, Observer{ quoteRequest ->
                    when (quoteRequest?.status) {
                        Status.SUCCESS -> {
                            quoteRequest.data?.let {
                                analytics.logEvent("extend_session_confirm")

                                // The screen is set before the observer and the activity so that
                                // statusObserver's screen check accepts the outcome.
                                confirmPaymentSharedViewModel.screen = PurchaseScreen.ADD_TIME_SCREEN
                                confirmPaymentSharedViewModel.state.reObserve(this@AddTimeFragment, statusObserver)

                                val bundle = Bundle().apply {
                                    putLong("QUOTE_ID", it.id)
                                    // Falls back to 0 for a missing session id; SPACE_OR_LPN takes
                                    // the space number, then the licence plate, then an empty
                                    // string.
                                    putLong("SESSION_ID", viewModel.sessionId.value ?: 0)
                                    putString("ZONE_NUMBER", viewModel.session.value?.zone?.number ?: "")
                                    putString("ZONE_NAME", viewModel.session.value?.zone?.name ?: "")
                                    putString("SPACE_OR_LPN", viewModel.session.value?.space?.number ?:
                                    viewModel.session.value?.vehicle?.licensePlateNumber ?: "")
                                }

                                // ControllerActivity is told which controller to run and gets the
                                // quote and session details as one nested bundle.
                                val i = Intent(activity, ControllerActivity::class.java).apply {
                                    putExtra("CONTROLLER_KEY", ControllerInstanceKey.ADD_TIME_CONTROLLER)
                                    putExtra("ADD_TIME_BUNDLE_KEY", bundle)
                                }

                                startActivity(i)
                            }
                            // The progress bar is swapped back for the confirm button on success,
                            // even when the quote data was null.
                            view.findViewById<ProgressBar>(ViewIds.addTimeProgressBar).visibility = View.INVISIBLE
                            view.findViewById<Button>(ViewIds.buttonConfirm).visibility = View.VISIBLE
                        }
                        // While the quote loads the confirm button is hidden behind the progress
                        // bar, so it cannot be tapped again.
                        Status.LOADING -> {
                            view.findViewById<Button>(ViewIds.buttonConfirm).visibility = View.INVISIBLE
                            view.findViewById<ProgressBar>(ViewIds.addTimeProgressBar).visibility = View.VISIBLE
                        }
                        Status.ERROR -> {
                            view.findViewById<ProgressBar>(ViewIds.addTimeProgressBar).visibility = View.INVISIBLE
                            view.findViewById<Button>(ViewIds.buttonConfirm).visibility = View.VISIBLE
                            analytics.logEvent("extend_session_pay_error")
                            // The message carries the error type code that onQuoteError matches.
                            quoteRequest.message?.let {
                                this.onQuoteError(it)
                            }
                        }
                        else -> {}
                    }
                })
            }
        )
    }

    /**
     * Shows the errorString of the first QuoteErrorType whose errorType equals the code; an
     * unknown code shows nothing.
     */
    private fun onQuoteError(errorType: String) {
        if (errorType == QuoteErrorType.INVALID_SESSION.errorType) {
            showMessage(QuoteErrorType.INVALID_SESSION.errorString)
        } else if (errorType == QuoteErrorType.INVALID_VEHICLE.errorType) {
            showMessage(QuoteErrorType.INVALID_VEHICLE.errorString)
        } else if (errorType == QuoteErrorType.BAD_REQUEST.errorType) {
            showMessage(QuoteErrorType.BAD_REQUEST.errorString)
        } else if (errorType == QuoteErrorType.ZONE_CLOSED.errorType) {
            showMessage(QuoteErrorType.ZONE_CLOSED.errorString)
        } else if (errorType == QuoteErrorType.SESSION_NOT_FOUND.errorType) {
            showMessage(QuoteErrorType.SESSION_NOT_FOUND.errorString)
        } else if (errorType == QuoteErrorType.ZONE_NOT_VEHICLE_BASED.errorType) {
            showMessage(QuoteErrorType.ZONE_NOT_VEHICLE_BASED.errorString)
        } else if (errorType == QuoteErrorType.VALIDATION_NOT_ENABLED.errorType) {
            showMessage(QuoteErrorType.VALIDATION_NOT_ENABLED.errorString)
        } else if (errorType == QuoteErrorType.VALIDATION_CODE_REUSE.errorType) {
            showMessage(QuoteErrorType.VALIDATION_CODE_REUSE.errorString)
        } else if (errorType == QuoteErrorType.NOT_FOUND.errorType) {
            showMessage(QuoteErrorType.NOT_FOUND.errorString)
        } else if (errorType == QuoteErrorType.INVALID_VALIDATION_CODE.errorType) {
            showMessage(QuoteErrorType.INVALID_VALIDATION_CODE.errorString)
        } else if (errorType == QuoteErrorType.USER_VALIDATION_CODE_REUSE.errorType) {
            showMessage(QuoteErrorType.USER_VALIDATION_CODE_REUSE.errorString)
        } else if (errorType == QuoteErrorType.ARGUMENT_MISSING.errorType) {
            showMessage(QuoteErrorType.ARGUMENT_MISSING.errorString)
        } else if (errorType == QuoteErrorType.REQUEST_TIMED_OUT.errorType) {
            showMessage(QuoteErrorType.REQUEST_TIMED_OUT.errorString)
        }
    }

    /**
     * The session id is stored before onViewCreated starts observing the session; an absent
     * argument stores 0.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let { bundle ->
            val sessionId = bundle.getLong("KEY_SESSION_ID")

            viewModel.setSessionId(sessionId)
        }
    }

    /**
     * Shortcuts are applied before the open check, so even a closed rate fills the pill list
     * before the fragment is removed.
     */
    private fun applyRate(rate: Rate) {
        // Set Shortcuts
        view?.findViewById<ShortcutPicker>(ViewIds.shortcutPicker)?.items = rate.shortcuts.orEmpty()

        // A closed rate shows the extension failure notice and removes the fragment.
        if (!rate.isOpen) {
            showErrorDialog()
            addTimeFragment()
            return
        }

        // Shortcuts-only rates hide the picker and select the first pill both on screen and in the
        // view model.
        if (rate.isShortcutsOnly) {
            view?.findViewById<FrameLayout>(ViewIds.ratePicker)?.visibility = View.GONE
            view?.findViewById<ShortcutPicker>(ViewIds.shortcutPicker)?.clickItemAt(0)


            // Requires a shortcuts-only rate to carry at least one shortcut.
            val item: Rate.Shortcut = rate.shortcuts!![0]
            viewModel.setShortcut(item)
            setContentVisibility(visible = View.VISIBLE, content_visible = View.GONE)
        } else {
            // Any exception while converting the rate or setting the picker state shows
            // error_rates and removes the fragment.
            try {
                view?.findViewById<FrameLayout>(ViewIds.ratePicker)?.children?.firstOrNull()
                        ?.let { it as? RatePicker }?.rateState =
                        RatePickerState(
                            rate = rate.toRatePickerRate(),
                            initialDuration = null
                        )


                setContentVisibility(visible = View.VISIBLE, content_visible = View.GONE)
                // The duration is reset after the picker gets its new state with no initial
                // duration.
                viewModel.resetDuration()

                // The picker is shown at full opacity again, since the shortcuts-only path may
                // have hidden it.
                view?.findViewById<FrameLayout>(ViewIds.ratePicker)?.visibility = View.VISIBLE
                view?.findViewById<FrameLayout>(ViewIds.ratePicker)?.alpha = 1f
            } catch (e: Exception) {
                showMessage(R.string.error_rates)
                addTimeFragment()
            }
        }
    }

    /**
     * visible applies to the title bar, buttons and details, content_visible to the refresh
     * container; for example the error path passes INVISIBLE and VISIBLE to swap the content for
     * the retry view, and loading defaults to false, which fades the overlay out.
     */
    private fun setContentVisibility(loading: Boolean = false, visible: Int, content_visible: Int) {
        if (loading)  setOverlayAlpha(100f) else setOverlayAlpha(0f)

        // Title bar
        view?.findViewById<LinearLayout>(ViewIds.titlebar)?.visibility = visible

        // Add time buttons container
        view?.findViewById<LinearLayout>(ViewIds.buttonsContainer)?.visibility = visible

        view?.findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.durationEntryDetailContainer)?.visibility = visible

        view?.findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.durationEntryRefreshContainer)?.visibility = content_visible
    }

    private fun setOverlayAlpha(alpha: Float) {
        // The overlay fades over 250 ms with an accelerate-decelerate curve; no view means no
        // animation.
        view?.findViewById<View>(R.id.loadingOverlay)?.let {
            it.animate()
                    .alpha(alpha)
                    .setInterpolator(AccelerateDecelerateInterpolator())
                    .setDuration(250)
                    .start()
        }
    }

    private fun disableMainClick(view: View) {
        // Clears any click listener on the main frame.
        view.findViewById<FrameLayout>(ViewIds.frameMain).setOnClickListener(null)
    }

    /**
     * On each session emission, checks whether the zone allows extensions; if it does, loads the
     * rate and attaches the duration, fee and session observers.
     */
    private inner class SessionObserver(
        private val fragment: AddTimeFragment,
        private val view: View
    ) : Observer<Session> {
        override fun onChanged(session: Session?) {
            session?.let {
                // A zone with extensions disabled shows the failure notice and closes the screen
                // before any rate is loaded.
                if (!it.zone.settings.extensionsEnabled) {
                    fragment.showErrorDialog()
                    fragment.addTimeFragment()
                    return@let
                }

                // Reads the outer fragment's arguments for the session id.
                arguments?.let { bundle ->
                    val id = bundle.getLong("KEY_SESSION_ID")

                    fragment.viewModel.loadRate(id).reObserve(fragment, rateObserver)
                    fragment.viewModel.duration.reObserve(fragment, durationObserver)
                    fragment.viewModel.parkingFee.reObserve(fragment, feeObserver)
                    // Views are set up through this second observer, so setupViews runs on each
                    // later session emission as well.
                    fragment.viewModel.session.reObserve(fragment, SessionExtensionsObserver())
                }
            }
        }

        private inner class SessionExtensionsObserver : Observer<Session> {
            /**
             * Sets up the view listeners once the session is available.
             */
            override fun onChanged(vehicle: Session?) {
                // Each call reassigns the picker listeners and adds another pair of button
                // subscriptions to disposables.
                fragment.setupViews(view)
            }
        }
    }

    /**
     * Reports "add_time" as the screen name.
     */
    override fun getScreenName() = screenName

    override fun onAttach(context: Context) {
        // Injection must come before super.onAttach so the injected view models exist for the
        // later lifecycle calls.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.view_add_time, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        disableMainClick(view)

        // The park button from the shared layout is hidden on this screen.
        view.findViewById<LoadingButton>(R.id.parkButton)?.visibility = View.GONE

        // The RatePicker is created in code and added to this container, where setupViews and
        // applyRate look it up as the first child.
        view.findViewById<FrameLayout>(ViewIds.ratePicker)
            .addView(
                RatePicker(
                    view.context
                ).apply {
                    logLevel = LogLevel.VERBOSE
                }
            )

        // Observing the session starts the chain that loads the rate and sets up the views.
        viewModel.session.observe(this, SessionObserver(this, view))
    }

    private var screenName = "add_time"
}
