/*
 * Runs a step-by-step screen for starting a parking session. The user picks a zone, then a space
 * or a vehicle, then a duration, and finally sees a quote. ParkingViewModel publishes a ViewState;
 * stateObserver switches on its screen and either asks the view model for the next piece of data
 * or swaps in a transition Scene and wires that scene's pickers, number pad and buttons. Several
 * fields (zoneTextView, zoneTitleView, errorView, ratePickerFilter) point at views in the scene
 * currently shown, and they are reassigned on each scene change, so the number pad, text watcher
 * and error helpers always act on whichever entry field is active. Purchase outcomes come back
 * through the shared PurchaseViewModel, and location permission plus fused location updates supply
 * the nearby-zone list.
 */
package io.parking.core.ui.aftersession

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.transition.Scene
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.Router
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.passportparking.mobile.goparkcity.R
import com.tbruyelle.rxpermissions2.RxPermissions
import io.parking.core.ViewIds
import io.parking.core.data.quote.QuoteService.QuoteErrorType
import io.parking.core.data.rate.Rate
import io.parking.core.data.space.Space
import io.parking.core.data.zone.Notification
import io.parking.core.data.zone.Zone
import io.parking.core.di.controller.FragmentInjector
import io.parking.core.ui.addDisposable
import io.parking.core.ui.base.BaseController
import io.parking.core.ui.animation.formatParkUntil
import io.parking.core.ui.animation.formatCurrencyForContext
import io.parking.core.ui.navigation.AppNavigator
import io.parking.core.ui.checkout.PurchaseViewModel
import io.parking.core.ui.ratepicker.mapping.toRatePickerShortcut
import io.parking.core.ui.ratepicker.mapping.toRatePickerRate
import io.parking.core.ui.pin.AddVehicleController
import io.parking.core.ui.vehicle.displayName
import io.parking.core.ui.bindings.tertiary.ZoneDetailFragment
import io.parking.core.ui.throttledClicks
import io.parking.core.ui.transition
import io.parking.core.ui.widgets.AlphaButton
import io.parking.core.ui.widgets.LoaderBar
import io.parking.core.ui.widgets.LoadingButton
import io.parking.core.ui.widgets.web.WebPageNavigator
import io.parking.core.ui.widgets.notification.NotificationConfig
import io.parking.core.ui.widgets.numberpad.NumberPad
import io.parking.core.ui.widgets.numberpad.NumberPadHandler
import io.parking.core.ui.widgets.picker.shortcut.ShortcutPicker
import io.parking.core.ui.widgets.picker.space.SpacePicker
import io.parking.core.ui.widgets.picker.vehicle.VehiclePicker
import io.parking.core.ui.widgets.picker.zone.ZonePicker
import io.parking.core.ui.widgets.picker.zone.ZonePickerAdapter
import io.parking.core.ui.widgets.cardpicker.CardPicker
import io.parking.core.ui.widgets.selection.FilterablePicker
import io.parking.core.utils.ifNotNull
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import timber.log.Timber
import io.torrivia.ui.ratepicker.Increment
import io.torrivia.ui.ratepicker.LogLevel
import io.torrivia.ui.ratepicker.RatePicker
import io.torrivia.ui.ratepicker.RatePickerState

/**
 * Conductor controller whose Bundle may carry "showMenu" and "zoneId" (see newInstance). With
 * RETAIN_DETACH its view is kept across detach, so scene state and listeners survive being pushed
 * under another controller.
 */
class CreateSessionController(args: Bundle) : BaseController(args) {
    /**
     * Holds the last duration passed to updateDuration; nothing else in this class sets it.
     * hideDurationViews passes it to requestQuote with !!, so a duration must have been chosen
     * through updateDuration before FETCH_QUOTE is handled.
     */
    private var zoneId: Long? = null

    // ids of the zone notifications that were already shown
    private var zoneIds: List<Long>? = null
    /**
     * Created on the first QUOTE_RECEIVED by showConfirmation, inside the confirmation container,
     * and reused for later quotes.
     */
    private var childRouter: Router? = null
    /**
     * The text view that entry currently goes to: zoneText in the zone scene, spaceText or
     * hiddenSpaceText in the space scene, plateText in the vehicle scene. The number pad appends
     * to it and confirm handlers read it back.
     */
    var zoneTextView: TextView? = null
        private set
    /**
     * Whichever picker is shown at the moment (zone, space or vehicle picker). Typed input and
     * pill clicks filter it, and it is replaced each time a scene wires its own picker.
     */
    private var ratePickerFilter: FilterablePicker? = null
    /**
     * Title label of the current entry row. showInlineError hides it with alpha 0 and
     * hideInlineError brings it back to 0.5.
     */
    private var zoneTitleView: TextView? = null
    /**
     * Inline error label of the current scene. It is looked up again after each scene change,
     * because the old view is replaced when the new layout is entered.
     */
    private var errorView: TextView? = null

    /**
     * lateinit, so reading it before initViews has called FragmentInjector.inject throws
     * UninitializedPropertyAccessException. The same holds for the two fields below.
     */
    lateinit var viewModel: ParkingViewModel

    lateinit var confirmPaymentSharedViewModel: PurchaseViewModel

    lateinit var mainNavigationEventHandler: AppNavigator

    /**
     * Returned by the overridden tag, so the controller is identified as "create_session".
     */
    private var tagName = "create_session"

    /**
     * Tag under which the rate-picker hint is shown, so that clearRatePickerNotif can dismiss that
     * notification by tag.
     */
    private val ratePickerNotifTag: String = "ratePickerNotifTag"

    override val tag: String get() {
        return tagName
    }

    /**
     * Used as the location request interval, with delayMillis as the fastest interval, in
     * fetchLastLocation.
     */
    private val timeoutMillis = 10000L
    private val delayMillis = 2000L

    /**
     * Built once on first use, so setupSpaceInput attaches the same instance each time. Only
     * onTextChanged acts: any edit in the hidden space field clears the inline error.
     */
    private val textEntryTargetTextWatcher by lazy {
        object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                hideInlineError()
            }
        }
    }

    /**
     * Injection has to run before the two observe calls, because both touch lateinit view models.
     * The controller is the LifecycleOwner, so both observers follow its lifecycle.
     */
    override fun initViews() {
        super.initViews()
        FragmentInjector.inject(this)

        viewModel.getStateLiveData().observe(this, stateObserver)
        confirmPaymentSharedViewModel.state.observe(this, confirmPaymentObserver)
    }

    /**
     * Acts only when the shared view model says the outcome belongs to CREATE_SESSION_SCREEN;
     * outcomes for other screens are ignored here. Any outcome handled for this screen ends with
     * reset() on the shared view model.
     */
    private val confirmPaymentObserver = Observer<PurchaseViewModel.PurchaseOutcome> { outcome ->
        if (outcome != null && confirmPaymentSharedViewModel.screen == PurchaseViewModel.PurchaseScreen.CREATE_SESSION_SCREEN) {
            when (outcome) {
                PurchaseViewModel.PurchaseOutcome.SUCCESS -> {
                    activity?.finish()
                }
                // Reselecting the same space, or the vehicle when no space is selected, makes the
                // view model run the flow again from that selection and fetch a fresh quote. With
                // no space, selectedVehicle must be non-null or the !! throws.
                PurchaseViewModel.PurchaseOutcome.QUOTE_EXPIRED -> {
                    if (viewModel.getStateLiveData().value!!.selectedSpace != null) {
                        viewModel.selectSpace(viewModel.getStateLiveData().value!!.selectedSpace!!)
                    } else {
                        viewModel.selectVehicle(viewModel.getStateLiveData().value!!.selectedVehicle!!)
                    }
                    // Using the View visibility constants (VISIBLE 0, INVISIBLE 4, GONE 8), this
                    // hides the detail and refresh containers and shows only the progress bar.
                    setDurationEntryVisibility(4, 4, 0)
                }
                // Opens the transaction screen only if an extension id is present; otherwise this
                // outcome does nothing except the reset below.
                PurchaseViewModel.PurchaseOutcome.SUCCESS_SHOW_APP_REVIEW ->
                    confirmPaymentSharedViewModel.extensionId?.let {
                        mainNavigationEventHandler.openTransaction(router, it)
                    }
                PurchaseViewModel.PurchaseOutcome.SUCCESS_SHOW_SMS ->
                    confirmPaymentSharedViewModel.sessionId?.let {
                        mainNavigationEventHandler.openPin(router, it)
                    }
                else -> {
                }
            }
            confirmPaymentSharedViewModel.reset()
        }
    }

    /**
     * Each emitted state is handled in two steps: the screen-specific branch, then setupZoneScreen
     * for errors. The fetched and checked flags stop a request from being sent again when the same
     * screen is emitted more than once.
     */
    private val stateObserver = Observer<ParkingViewModel.ViewState> { state ->
        Timber.d("screen: ${state.screen}, changeScene: ${state.changeScene}")

        when (state.screen) {
            // On the first pass, before zone suggestions are fetched, the zone scene is shown and
            // showZoneSelection decides between a location lookup and a preset zone id.
            ParkingViewModel.Screen.LOAD_ZONE_CONFIGURATION -> {
                view?.findViewById<LoaderBar>(ViewIds.loader)?.startAnimation()
                if (!state.fetchedZoneSuggestions) {
                    hideZone()
                    showZoneSelection(state)
                }
            }
            ParkingViewModel.Screen.ENTER_ZONE -> {
                view?.findViewById<LoaderBar>(ViewIds.loader)?.startAnimation()
                // The zone scene is rebuilt only when the view model flags a scene change.
                // showZoneInfo runs on every ENTER_ZONE state so that new nearby or recent zone
                // lists reach the picker.
                if (state.changeScene) {
                    val scene = Scene.getSceneForLayout(
                        view?.findViewById<ViewGroup>(R.id.sceneRoot)!!,
                        R.layout.scene_enter_zone,
                        activity!!
                    )
                    scene.transition(activity, null, listener = null)
                }
                showZoneInfo(state)
            }
            // Raised when a typed zone number matches several zones; the user picks one in a
            // dialog.
            ParkingViewModel.Screen.MULTI_ZONE_OPTION -> {
                showMultiZoneDialog(state.multiOptionZones)
            }
            ParkingViewModel.Screen.CHECK_ZONE_AVAILABILITY -> {
                view?.findViewById<LoaderBar>(ViewIds.loader)?.startAnimation()
                // For a closed zone, the activity is finished when nearby zones are enabled;
                // otherwise the user goes back to zone entry. The error text itself is shown later
                // by setupZoneScreen.
                if (state.error == ParkingViewModel.ViewState.ErrorType.ZONE_CLOSED) {
                    if (viewModel.isNearbyZonesEnabled()) {
                        activity?.finish()
                    } else {
                        viewModel.requestEnterZone()
                    }
                }
                if (!state.checkedZoneAvailability) viewModel.requestZoneAvailability(state.selectedZone!!)
            }
            ParkingViewModel.Screen.FETCH_SPACES -> {
                view?.findViewById<LoaderBar>(ViewIds.loader)?.startAnimation()
                if (!state.fetchedSpaces) viewModel.requestSpacesForZone(state.selectedZone!!)
            }
            ParkingViewModel.Screen.FETCH_VEHICLES -> {
                view?.findViewById<LoaderBar>(ViewIds.loader)?.startAnimation()
                if (!state.fetchedVehicles) viewModel.requestVehiclesForZone(state.selectedZone!!)
            }
            // A scene change builds the space scene and wires input and change listeners.
            // Otherwise a new page of spaces only refreshes the picker items, plus an info notice
            // unless a quote was already shown.
            ParkingViewModel.Screen.ENTER_SPACE -> {
                view?.findViewById<LoaderBar>(ViewIds.loader)?.requestStop()
                if (state.changeScene) {
                    enterSpaceScene(state)
                    setupSpaceInput(state)
                    setupChangeListeners()
                } else if (state.newPageFound) {
                    val spacePicker = view?.findViewById<SpacePicker>(R.id.spacePicker)
                    spacePicker?.items = state.spaces.orEmpty()
                    if (!state.showedQuote) {
                        resources?.getString(R.string.all_spaces_shown)?.let {
                            showNotifications(NotificationConfig.info(it))
                        }
                    }
                }
            }
            ParkingViewModel.Screen.CHECK_SPACE_AVAILABILITY -> {
                view?.findViewById<LoaderBar>(ViewIds.loader)?.startAnimation()
                if (!state.checkedSpaceAvailability) viewModel.requestSpaceAvailability(state.selectedSpace!!)
            }
            // No changeScene check here, so the vehicle scene is built again every time this state
            // is emitted. Zone notifications come from the zone availability result, when there is
            // one.
            ParkingViewModel.Screen.ENTER_VEHICLE -> {
                view?.findViewById<LoaderBar>(ViewIds.loader)?.requestStop()
                showVehicleScene(state, state.selectedZone!!)
                setupChangeListeners()
                state.zoneAvailability?.notifications?.let {
                    showZoneNotifications(it)
                }
            }
            ParkingViewModel.Screen.FETCH_RATES -> {
                view?.findViewById<LoaderBar>(ViewIds.loader)?.startAnimation()
                if (!state.fetchedRates) viewModel.requestRates()
            }
            // When rates failed on the server, the duration scene is skipped and only the park
            // button is wired (see the existing comment below).
            ParkingViewModel.Screen.ENTER_RATE -> {
                if (!state.serverErrorFetchingRates) {
                    enterDurationScene(state)
                } else {
                    // When rates failed on the server, the duration scene is not entered. The park
                    // button is only wired to request the quote (requestEnterRateHint → FETCH_QUOTE).
                    disposables.addDisposable(view?.findViewById<LoadingButton>(R.id.parkButton)?.button?.throttledClicks()?.subscribe {
                        viewModel.requestEnterRateHint()
                        clearRatePickerNotif()
                    })
                }
            }
            // Passes whether a space was selected, so the refresh button knows whether to reselect
            // the space or the vehicle.
            ParkingViewModel.Screen.ENTER_RATE_QUOTE_EXPIRED -> {
                showQuoteExpired(state.selectedSpace != null)
            }
            ParkingViewModel.Screen.FETCH_QUOTE -> {
                if (!state.fetchedQuote) {
                    hideDurationViews()
                    // blocks duration changes while the quote is loading
                    view?.findViewById<ViewGroup>(R.id.durationSelectionContainer)?.setOnTouchListener { _, _ -> true }
                }
            }
            // Tags the purchase flow with this screen so confirmPaymentObserver accepts its
            // outcome, then shows the quote in the child router.
            ParkingViewModel.Screen.QUOTE_RECEIVED -> {
                confirmPaymentSharedViewModel.screen = PurchaseViewModel.PurchaseScreen.CREATE_SESSION_SCREEN
                showConfirmation(state)
                // Returning false lets touches through again, which undoes the block set while the
                // quote was loading.
                view?.findViewById<ViewGroup>(R.id.durationSelectionContainer)?.setOnTouchListener { _, _ -> false }
                view?.findViewById<LoadingButton>(R.id.parkButton)?.loading = false
                // The fee is the total of the first payment option, or 0 when the quote has no
                // options.
                setButtonFee(state.quote!!.paymentOptions?.firstOrNull()?.total ?: 0F)
                // Records that the hint was shown, only when a user id is already known.
                viewModel.getUserId().value?.let { viewModel.markRatePickerHintShown(it) }
            }
            else -> {
            }
        }

        // Runs after every branch, including screens with no branch, so errors are reported
        // whatever the current screen is.
        setupZoneScreen(state)
    }

    /**
     * Listener for the zone picker: it updates the picker title for the highlighted section, turns
     * pill clicks into zone selection and handles the request to enable location.
     */
    private val zonePickerListener = object : ZonePicker.ZonePickerListener {
        override fun onReachedEnd() {
        }

        override fun onItemSelected(item: ZonePickerAdapter.Item) {
            // The title follows the type of the highlighted item: nearby, recent, or the generic
            // zone label for any other type.
            view?.findViewById<ZonePicker>(ViewIds.zonePicker)?.title = (
                when (item?.type) {
                    null -> ""
                    ZonePickerAdapter.ItemType.TYPE_NEARBY -> resources?.getString(R.string.nearby)
                    ZonePickerAdapter.ItemType.TYPE_RECENT -> resources?.getString(R.string.recent)
                    else -> resources?.getString(R.string.zone)
                }
            )
        }

        // Nearby and recent pills behave like typing the zone number: the text is filled in, the
        // picker is filtered by exact match, and the zone is selected. The no-nearby item passes
        // its noResultsZone value as the zone number instead.
        override fun onItemClicked(item: ZonePickerAdapter.Item) {
            when (item.type) {
                ZonePickerAdapter.ItemType.TYPE_NEARBY, ZonePickerAdapter.ItemType.TYPE_RECENT -> {
                    zoneTextView?.text = item.zone?.number
                    ratePickerFilter?.filter(item.zone?.number ?: "", true)
                    analytics.logEvent("create_session_zone_pill", bundleOf(
                            "zone_number" to zoneTextView?.text.toString()
                    ))
                    item.zone?.let { viewModel.selectZone(it) }
                }
                ZonePickerAdapter.ItemType.TYPE_NO_NEARBY -> {
                    viewModel.setZoneNumber(item.noResultsZone)
                }
                else -> {
                }
            }
        }

        // Asks for fine location through RxPermissions. The result turns nearby zones on or off in
        // the view model, and the subscription is kept in disposables.
        override fun onAddZoneClicked() {
            analytics.logEvent("location_prompt")
            if (activity != null) {
                disposables.addDisposable(RxPermissions(activity as Activity)
                        .request(ACCESS_FINE_LOCATION)
                        .subscribe { granted ->
                            viewModel.setNearbyZonesEnabled(granted)
                            // On denial, an info notification is shown when both the package name
                            // and the message are available. Dismissing it opens this app's system
                            // details settings page and then dismisses the notification.
                            if (!granted) {
                                ifNotNull(activity?.packageName, resources?.getString(R.string.gps_message)) { packageName, message ->
                                    val config = NotificationConfig.info(message)
                                    config.onDismissed = {
                                        val intent = Intent()
                                        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                                        intent.data = Uri.fromParts("package", packageName, null)
                                        startActivity(intent)
                                        dismissNotification()
                                    }
                                    showNotifications(config)
                                }
                            }
                        })
            }
        }
    }

    /**
     * Listener for the vehicle picker: add-vehicle requests, vehicle pill selection, and an empty
     * end-of-list hook.
     */
    private val vehiclePickerListener = object : VehiclePicker.VehicleListener {
        override fun onNewVehicleRequested() {
            analytics.logEvent("create_session_add_vehicle")
            val zone = viewModel.getStateLiveData().value!!.selectedZone
            // When the selected zone has a location, the add-vehicle page opens with its country
            // code and state. If that show call returns non-null the method stops; otherwise, or
            // with no zone location, the plain AddVehicleController is shown.
            zone?.location?.let {
                WebPageNavigator.show(router, AddVehicleController.newInstance(it.cc, it.state))?.let {
                    return
                }
            }
            WebPageNavigator.show(router, AddVehicleController())
        }

        // Shows the vehicle's display name in the entry field, selects the vehicle, then filters
        // the picker to an exact plate match. vehicle must be non-null here.
        override fun onItemClicked(item: VehiclePicker.VehicleWrapper) {
            analytics.logEvent("create_session_select_vehicle_pill")
            zoneTextView?.text = item.vehicle?.displayName()
            viewModel.selectVehicle(item.vehicle!!)
            filterPicker(item.vehicle!!.licensePlateNumber, true)
        }

        override fun onReachedEnd() {
        }
    }

    /**
     * Listener for the space picker: space selection and paging.
     */
    private val spacePickerListener = object : CardPicker.ItemListener<Space> {
        override fun onItemClicked(item: Space) {
            // The analytics event is logged only when a zone number is known. The space is
            // selected and the picker filtered to that exact number in either case.
            zoneTextView?.text = item.number
            viewModel.getStateLiveData().value?.selectedZone?.number?.let {
                analytics.logEvent("create_session_space_pill", bundleOf(
                        "zone_number" to it,
                        "space_number" to item.number
                ))
            }
            viewModel.selectSpace(item)
            filterPicker(item.number, true)
        }

        // The next page is requested only while no filter is applied, or when the picker cannot be
        // found. This keeps a filtered list from pulling in more pages.
        override fun onReachedEnd() {
            val spacePicker = view?.findViewById<SpacePicker>(R.id.spacePicker)
            if (spacePicker == null || !spacePicker.hasFilter) viewModel.requestNextPage()
        }
    }

    /**
     * Set only when fetchLastLocation registers for updates, so onDestroy removes updates only if
     * they were started.
     */
    private var locationUpdatesProvider: FusedLocationProviderClient? = null

    /**
     * Forwards each update's last location to onLocationReceived and ignores results with no
     * location.
     */
    private var locationCallback: LocationCallback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult?) {
            if (result != null && result.lastLocation != null) {
                onLocationReceived(result.lastLocation!!)
            }
        }
    }

    /**
     * RETAIN_DETACH keeps the inflated view when the controller is detached, so scenes and
     * listeners stay in place when the user comes back.
     */
    init {
        retainViewMode = Controller.RetainViewMode.RETAIN_DETACH
    }

    /**
     * Reverses showInlineError: hides the error, brings the title back to half opacity and
     * restores the normal text colour.
     */
    private fun hideInlineError() {
        errorView?.visibility = View.GONE
        zoneTitleView?.alpha = 0.5F
        zoneTextView?.setTextColor(ContextCompat.getColor(activity as Context, R.color.textColor))
    }

    /**
     * Enters the zone scene without a custom transition. Its enter action restarts the loader and
     * binds zoneTitleView to the new scene's title before setting the operator-specific prompt.
     */
    private fun hideZone() {
        val scene = Scene.getSceneForLayout(
            view?.findViewById<ViewGroup>(R.id.sceneRoot)!!,
            R.layout.scene_enter_zone,
            activity!!
        )
        scene.setEnterAction {
            view?.findViewById<LoaderBar>(ViewIds.loader)?.startAnimation()
            zoneTitleView = view?.findViewById(R.id.zoneTitleTextView)
            zoneTitleView?.text = activity?.getString(R.string.select_zone, viewModel.getOperatorLoginLabel(activity as Context))
        }
        scene.transition(activity, null, listener = null)
    }

    /**
     * Fades in the duration labels, park button and rate picker frame over 1000 ms. Only views at
     * alpha 0 are animated, because alphaBy adds 1 to the current alpha: from 0 it ends at 1, and
     * views already shown are left alone.
     */
    private fun fadeInDurationViews() {
        view?.findViewById<TextView>(R.id.durationTextFor)?.let {
            if (it.alpha == 0F) {
                it.animate().setDuration(1000L).alphaBy(1F).setInterpolator(FastOutSlowInInterpolator())?.start()
            }
        }
        view?.findViewById<TextView>(R.id.durationTextUntil)?.let {
            if (it.alpha == 0F) {
                it.animate().setDuration(1000L).alphaBy(1F).setInterpolator(FastOutSlowInInterpolator())?.start()
            }
        }
        view?.findViewById<LoadingButton>(R.id.parkButton)?.let {
            if (it.alpha == 0F) {
                it.animate().setDuration(1000L).alphaBy(1F).setInterpolator(FastOutSlowInInterpolator())?.start()
            }
        }
        view?.findViewById<FrameLayout>(R.id.ratePicker)?.let {
            if (it.alpha == 0F) {
                it.animate().setDuration(1000L).alphaBy(1F).setInterpolator(FastOutSlowInInterpolator())?.start()
            }
        }
    }

    /**
     * Gets a fused location client for the activity and starts the last-location lookup. It
     * assumes an activity is attached, since the cast fails on null.
     */
    private fun requestLocation() {
        val locationProvider = LocationServices.getFusedLocationProviderClient(activity as Activity)
        fetchLastLocation(locationProvider)
    }

    /**
     * Shows the loading state on the park button and requests a quote for the duration stored in
     * zoneId.
     */
    private fun hideDurationViews() {
        view?.findViewById<LoadingButton>(R.id.parkButton)?.loading = true
        viewModel.requestQuote(zoneId!!)
    }

    /**
     * Brings back the duration after a scene is entered. Shortcuts-only rates select the first
     * shortcut and fade in the park button. Otherwise the rate picker scrolls to the current
     * quote's length, or to its initial position when there is no quote or no picker yet.
     */
    private fun restoreDuration() {
        val rate = viewModel.getStateLiveData().value!!.rate ?: return
        if (rate.isShortcutsOnly) {
            val shortcut = rate.shortcuts?.getOrNull(0)
            if (shortcut != null) {
                view?.findViewById<ShortcutPicker>(R.id.shortcutPicker)?.duration = shortcut.duration
                updateDuration(shortcut.duration)
            }
            view?.findViewById<LoadingButton>(R.id.parkButton)?.let {
                if (it.alpha == 0F) {
                    it.animate().setDuration(1000L).alphaBy(1F).setInterpolator(FastOutSlowInInterpolator())?.start()
                }
            }
        } else {
            // The quote's length in minutes is the difference of the epoch seconds divided by 60;
            // for example 10:00 to 11:30 gives 5400 / 60 = 90.
            viewModel.getStateLiveData().value?.quote?.let { quote ->
                val minutes = (quote.endTime.toEpochSecond() - quote.startTime.toEpochSecond()) / 60
                (view?.findViewById<FrameLayout>(R.id.ratePicker)?.children?.firstOrNull() as? RatePicker)?.let {
                    it.scrollToTime(minutes)
                    return
                }
            }
            (view?.findViewById<FrameLayout>(R.id.ratePicker)?.children?.firstOrNull() as? RatePicker)?.scrollToInitial(true)
        }
    }

    /**
     * Each duration change is passed to shouldShowRateHint, and the rate hint notification is
     * shown when it returns true.
     */
    private fun observeDurationChanges() {
        viewModel.durationChanges().observe(this, Observer<Long> {
            if (viewModel.shouldShowRateHint(it)) {
                showRateHint()
            }
        })
    }

    /**
     * Makes the summary rows (zone, space, vehicle) tappable to go back and change a value. Each
     * tap first asks for confirmation through confirmChange.
     */
    private fun setupChangeListeners() {
        // The zone row can be changed only when nearby zones are disabled; with nearby zones on,
        // showSummary hides the zone row.
        if (!viewModel.isNearbyZonesEnabled()) {
            view?.findViewById<TextView>(R.id.zoneText)?.setOnClickListener {
                confirmChange(R.string.update_zone_number) {
                    analytics.logEvent("create_session_change_zone")
                    viewModel.requestZoneEntry()
                }
            }
        }
        if (viewModel.getStateLiveData().value!!.screen != ParkingViewModel.Screen.FETCH_SPACES ||
            viewModel.getStateLiveData().value!!.screen != ParkingViewModel.Screen.ENTER_SPACE ||
            viewModel.getStateLiveData().value!!.screen != ParkingViewModel.Screen.CHECK_SPACE_AVAILABILITY
        ) {
            // After confirmation, the space is checked again through
            // requestCheckSpaceAvailability.
            view?.findViewById<TextView>(R.id.spaceText)?.setOnClickListener {
                confirmChange(R.string.update_space_number) {
                    analytics.logEvent("create_session_change_space")
                    viewModel.requestCheckSpaceAvailability()
                }
            }
        }
        if (viewModel.getStateLiveData().value!!.screen != ParkingViewModel.Screen.FETCH_VEHICLES ||
            viewModel.getStateLiveData().value!!.screen != ParkingViewModel.Screen.ENTER_VEHICLE
        ) {
            // After confirmation, changing the vehicle asks for zone suggestions again.
            view?.findViewById<TextView>(R.id.plateText)?.setOnClickListener {
                confirmChange(R.string.update_vehicle) {
                    analytics.logEvent("create_session_change_vehicle")
                    viewModel.requestZoneSuggestions()
                }
            }
        }
    }

    /**
     * Focus has to be on the field before showSoftInput, or the input method has no target view.
     */
    private fun showKeyboard() {
        zoneTextView?.requestFocus()
        (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .showSoftInput(zoneTextView, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Shows the rate_picker_hint layout under ratePickerNotifTag, so clearRatePickerNotif can
     * remove it later.
     */
    private fun showRateHint() {
        showNotifications(NotificationConfig(layoutRes = R.layout.rate_picker_hint, tag = ratePickerNotifTag))
    }

    fun clearRatePickerNotif() {
        dismissNotification(ratePickerNotifTag)
    }

    /**
     * Chooses how the space number is entered. Zones with alphanumeric spaces use the hidden
     * EditText and the system keyboard, and the number pad and hint are hidden. All other zones
     * use spaceText with the on-screen number pad.
     */
    private fun setupSpaceInput(state: ParkingViewModel.ViewState) {
        if (state.selectedZone?.settings?.alphaNumericSpacesEnabled == true) {
            zoneTextView = view?.findViewById<EditText>(R.id.hiddenSpaceText)
            zoneTextView?.addTextChangedListener(textEntryTargetTextWatcher)
            showKeyboard()
            view?.findViewById<NumberPad>(ViewIds.numberPad)?.visibility = View.INVISIBLE
            view?.findViewById<FrameLayout>(ViewIds.hintContainer)?.visibility = View.INVISIBLE
            val hiddenSpaceText = view?.findViewById<EditText>(R.id.hiddenSpaceText)
            // The Enter key confirms on key-up only, so a single press is not handled twice for
            // down and up.
            hiddenSpaceText?.setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                    confirmSpaceEntry(state.selectedZone?.number)
                    true
                } else {
                    false
                }
            }
            // The IME Done action confirms as well; other editor actions are left to the default
            // handling.
            hiddenSpaceText?.setOnEditorActionListener { _, actionId, _ ->
                if (actionId != EditorInfo.IME_ACTION_DONE) {
                    false
                } else {
                    confirmSpaceEntry(state.selectedZone?.number)
                    true
                }
            }
            view?.findViewById<AlphaButton>(R.id.keyboardButton)?.setOnClickListener {
                showKeyboard()
            }
            return
        }
        // Numeric path: the hidden field and keyboard button are removed from view, and the number
        // pad's confirm submits the typed space.
        zoneTextView = view?.findViewById(R.id.spaceText)
        view?.findViewById<EditText>(R.id.hiddenSpaceText)?.visibility = View.GONE
        view?.findViewById<AlphaButton>(R.id.keyboardButton)?.visibility = View.INVISIBLE
        attachNumberPad(view?.findViewById(R.id.numberPad), object : NumberPadHandler.Callback {
            override fun onConfirm() {
                confirmSpaceEntry(state.selectedZone?.number)
            }
        })
    }

    /**
     * Hides the detail container, shows the refresh container and removes the progress bar (4, 0,
     * 8). Pressing refresh shows only the progress bar and reselects the space or the vehicle,
     * which restarts the quote flow.
     */
    private fun showQuoteExpired(addSpaceBackToZone: Boolean) {
        setDurationEntryVisibility(4, 0, 8)
        view?.findViewById<AlphaButton>(R.id.durationEntryRefreshButton)?.setOnClickListener {
            setDurationEntryVisibility(4, 4, 0)
            if (addSpaceBackToZone) {
                viewModel.selectSpace(viewModel.getStateLiveData().value!!.selectedSpace!!)
            } else {
                viewModel.selectVehicle(viewModel.getStateLiveData().value!!.selectedVehicle!!)
            }
        }
    }

    /**
     * Fills the summary rows in the duration scene. With nearby zones enabled, the zone row, its
     * title, divider and info button are removed.
     */
    private fun showSummary(state: ParkingViewModel.ViewState) {
        if (viewModel.isNearbyZonesEnabled()) {
            view?.findViewById<TextView>(R.id.zoneText)?.visibility = View.GONE
            view?.findViewById<TextView>(R.id.zoneTitleTextView)?.visibility = View.GONE
            view?.findViewById<View>(R.id.zoneDivider)?.visibility = View.GONE
            view?.findViewById<ImageButton>(R.id.infoButton)?.visibility = View.GONE
        }
        view?.findViewById<TextView>(R.id.plateTitleTextView)?.text = activity?.getString(R.string.vehicle)
        view?.findViewById<TextView>(R.id.spaceTitleTextView)?.text = activity?.getString(R.string.space)
        view?.findViewById<TextView>(R.id.zoneText)?.text = state.selectedZone?.number
        view?.findViewById<TextView>(R.id.spaceText)?.text = state.selectedSpace?.number
        view?.findViewById<TextView>(R.id.plateText)?.text = state.selectedVehicle?.displayName()
        // Without a zone name, the title falls back to the entered-zone label built from the
        // operator login label.
        view?.findViewById<TextView>(R.id.zoneTitleTextView)?.text = state.selectedZone?.name
                ?: activity?.getString(R.string.entered_zone_label, viewModel.getOperatorLoginLabel(activity as Context))
    }

    /**
     * The notification button is shown only when the space availability result has at least one
     * notification. It is set INVISIBLE otherwise, so it keeps its place in the layout.
     */
    private fun showSpaceNotifications(state: ParkingViewModel.ViewState) {
        val notifications = state.spaceAvailability?.notifications
        val button = view?.findViewById<ImageButton>(R.id.spaceNotificationButton)
        if (notifications != null && notifications.isNotEmpty()) {
            button?.visibility = View.VISIBLE
            button?.setOnClickListener {
                showZoneNotifications(notifications, true)
            }
        } else {
            button?.visibility = View.INVISIBLE
        }
    }

    /**
     * Enters the space scene. The enter action rebinds zone labels, zoneTitleView and errorView to
     * the views of the new layout. After the transition ends, the space picker gets its items,
     * listener and filter role, and the info button is shown.
     */
    private fun enterSpaceScene(state: ParkingViewModel.ViewState) {
        val scene = Scene.getSceneForLayout(
            view?.findViewById<ViewGroup>(R.id.sceneRoot)!!,
            R.layout.scene_enter_space,
            activity!!
        )
        scene.setEnterAction {
            if (!viewModel.isNearbyZonesEnabled()) {
                view?.findViewById<TextView>(R.id.zoneText)?.text = state.selectedZone?.number
                view?.findViewById<TextView>(R.id.zoneTitleTextView)?.text = state.selectedZone?.name
                        ?: activity?.getString(R.string.entered_zone_label, viewModel.getOperatorLoginLabel(activity as Context))
            }
            zoneTitleView = view?.findViewById(R.id.spaceTitleTextView)
            setErrorView(view?.findViewById(R.id.errorView))
        }
        scene.transition(activity, R.transition.transition_space_scene, object : TransitionListenerAdapter() {
            override fun onTransitionEnd(transition: Transition) {
                super.onTransitionEnd(transition)
                val spacePicker = view?.findViewById<SpacePicker>(R.id.spacePicker)
                val spaces = state.spaces
                // Items are set only when the state has a space list. The listener and filter are
                // wired even when spaces are null.
                if (spaces != null && spacePicker != null) {
                    spacePicker.items = spaces
                }
                spacePicker?.listener = spacePickerListener
                ratePickerFilter = spacePicker
                showInfoButton(state.selectedZone!!)
            }
        })
    }

    /**
     * Leading zeros are removed and an empty result becomes "0": "007" becomes "7", and "000" or
     * "" becomes "0". Only zeros are removed, so "0A1" becomes "A1".
     */
    private fun confirmSpaceEntry(zoneNumber: String?) {
        var spaceNumber = zoneTextView?.text.toString().trimStart('0')
        if (spaceNumber.isEmpty()) {
            spaceNumber = "0"
        }
        analytics.logEvent("create_session_space", bundleOf(
                "zone_number" to zoneNumber,
                "space_number" to spaceNumber
        ))
        viewModel.requestSpaceByNumber(spaceNumber)
    }

    private fun showZoneSelection(state: ParkingViewModel.ViewState) {
        // getLong returns 0 when "zoneId" was not supplied. Zero is treated as "no preset zone",
        // so location (nearby zones) and recent zones are requested.
        if (!viewModel.isNearbyZonesEnabled() && args.getLong("zoneId") == 0L) {
            requestLocation()
            viewModel.requestRefresh()
        } else if (!state.checkedForSingleZone) {
            viewModel.selectZoneById(args.getLong("zoneId"))
        }
    }

    /**
     * Shows the zone detail and payment step for the quote inside the confirmation container.
     * Missing zone name, space number, plate or zone number are passed as empty strings, and
     * SMS-enabled zones pass that flag as disablePaymentMethods.
     */
    private fun showConfirmation(state: ParkingViewModel.ViewState) {
        val quote = state.quote!!
        if (childRouter == null) {
            childRouter = getChildRouter(view?.findViewById<RelativeLayout>(ViewIds.confirmationContainer) as ViewGroup)
        }
        mainNavigationEventHandler.openZoneDetails(
            childRouter!!,
            quote.id,
            null,
            zoneName = state.selectedZone?.name ?: "",
            spaceOrLPN = state.selectedSpace?.number ?: state.selectedVehicle?.licensePlateNumber ?: "",
            zoneNumber = state.selectedZone?.number ?: "",
            disablePaymentMethods = state.selectedZone?.settings?.smsEnabled
        )
    }

    /**
     * The layout and transition depend on whether a space was selected. Rates with a scrollable
     * picker enter the scene only after the RatePicker reports onLoaded; shortcuts-only rates
     * enter it at once with no picker.
     */
    private fun enterDurationScene(state: ParkingViewModel.ViewState) {
        val layout = if (state.selectedSpace == null) R.layout.scene_enter_duration_vehicle else R.layout.scene_enter_duration_space
        val transitionRes = if (state.selectedSpace == null) {
            R.transition.transition_enter_duration_plate_scene
        } else {
            R.transition.transition_enter_duration_space_scene
        }
        val scene = Scene.getSceneForLayout(view?.findViewById<ViewGroup>(R.id.sceneRoot)!!, layout, activity!!)
        if (!state.rate!!.isShortcutsOnly) {
            createRatePicker(scene, state, state.rate, transitionRes)
        } else {
            goToDurationScene(scene, state, null, transitionRes)
        }
    }

    /**
     * Inflates the multi-zone dialog against the controller's view as parent without attaching it.
     * The zone number typed so far is used in the title and the analytics events.
     */
    private fun showMultiZoneDialog(list: List<Zone>?) {
        activity?.let { activity ->
            val zoneNumber = zoneTextView?.text.toString()
            val alertBuilder = AlertDialog.Builder(activity)
            val alertView = activity.layoutInflater.inflate(R.layout.view_zone_multi_option_alert, view as ViewGroup, false)
            val alertDialog = alertBuilder.setView(alertView).create()
            analytics.logEvent("create_session_zone_from_mutli_zones_alert", bundleOf("zone_number" to zoneNumber))
            setupMultiZoneDialog(zoneNumber, list as ArrayList<Zone>, alertView, alertDialog)
            alertDialog.show()
        }
    }

    /**
     * Keeps a single selection in selectedOption and mirrors it in each ZoneOption.checked, which
     * the adapter draws. Confirm stays disabled until a row is tapped; cancel sends the user back
     * to zone entry.
     */
    private fun setupMultiZoneDialog(zoneNumber: String, zones: ArrayList<Zone>, alertView: View, alertDialog: AlertDialog) {
        var selectedOption: ZoneOption? = null
        val confirmButton = alertView.findViewById<Button>(R.id.buttonConfirm)
        val cancelButton = alertView.findViewById<Button>(R.id.buttonCancel)
        val title = alertView.findViewById<TextView>(R.id.zoneMultiOptionTitle)
        val subTitle = alertView.findViewById<TextView>(R.id.zoneMultiOptionSubtitle)
        val zonesList = alertView.findViewById<ListView>(R.id.zoneMultliZoneListView)
        title.text = resources?.getString(R.string.multiple_zone_results_title, zoneNumber)
        subTitle.text = resources?.getString(R.string.select_desired_location)
        // Every option starts unchecked, so no row is selected when the dialog opens.
        val options = ArrayList(zones.map { ZoneOption(it, false) })
        val adapter = ZoneAdapter(activity as AppCompatActivity, options)
        val layoutParams = zonesList.layoutParams
        // Each row is taken as 76 dp. With more than three options the list shows 2.5 rows,
        // otherwise exactly one row per option. At a density of 2 a row is 152 px: three options
        // give 456 px and five give 380 px.
        val itemHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 76F, resources?.displayMetrics)
        if (options.size > 3) {
            layoutParams.height = (itemHeight * 2.5).toInt()
        } else {
            layoutParams.height = options.size * itemHeight.toInt()
        }
        zonesList.layoutParams = layoutParams
        zonesList.requestLayout()
        zonesList.adapter = adapter
        zonesList.choiceMode = ListView.CHOICE_MODE_SINGLE
        // Unchecks the previous option, checks the tapped one and redraws the list. The tapped
        // row's image is also set directly so the check shows at once, and confirm is then
        // enabled.
        zonesList.setOnItemClickListener { _, view, position, _ ->
            selectedOption?.let {
                options[options.indexOf(it)].checked = false
            }
            selectedOption = options[position]
            options[position].checked = true
            adapter.notifyDataSetChanged()
            val checkImage = view.findViewById<View>(R.id.zoneSelectCheckBoxImage) as ImageView
            checkImage.setImageDrawable(resources?.getDrawable(R.drawable.ic_check))
            checkImage.setColorFilter(ContextCompat.getColor(activity as Context, R.color.colorAccent), PorterDuff.Mode.SRC_IN)
            enableButton(confirmButton)
        }
        confirmButton?.isEnabled = false
        confirmButton?.isClickable = false
        // Confirm does nothing until an option is selected. With a selection, it selects that zone
        // and closes the dialog.
        confirmButton.setOnClickListener {
            analytics.logEvent("create_session_zone_from_mutli_zones_confirm", bundleOf("zone_number" to zoneNumber))
            selectedOption?.let {
                viewModel.selectZone(it.zone)
                alertDialog.dismiss()
            }
        }
        cancelButton.setOnClickListener {
            analytics.logEvent("create_session_zone_from_mutli_zones_cancel", bundleOf("zone_number" to zoneNumber))
            viewModel.requestZoneEntry()
            alertDialog.dismiss()
        }
    }

    /**
     * Sets both enabled and clickable, undoing the two flags set to false when the dialog is
     * built.
     */
    fun enableButton(button: Button) {
        button.isEnabled = true
        button.isClickable = true
    }

    /**
     * Builds a RatePicker from the application context when one is available. Its first listener
     * only waits for onLoaded, which enters the duration scene with this picker.
     */
    private fun createRatePicker(scene: Scene, state: ParkingViewModel.ViewState, rate: Rate?, transitionRes: Int) {
        applicationContext?.let {
            val ratePicker = RatePicker(it)
            ratePicker.logLevel = LogLevel.VERBOSE
            // the scene is entered once the picker has loaded its rate
            ratePicker.listener = (object : RatePicker.RatePickerListener {
                override fun onScrollStart() {
                }

                override fun onItemScrolled(increment: Increment) {
                }

                override fun onItemCentered(increment: Increment) {
                }

                override fun onItemSelected(increment: Increment) {
                }

                override fun onShortcutSelected(shortcut: io.torrivia.ui.ratepicker.Rate.Shortcut) {
                }

                override fun onLoaded() {
                    goToDurationScene(scene, state, ratePicker, transitionRes)
                }
            })
            // A rate that cannot be parsed is logged and shown as an error. In that case onLoaded
            // is not expected, so the duration scene is not entered.
            applyRate(state, ratePicker)
        }
    }

    /**
     * The enter action fills the new layout: info button, restored duration, summary, change
     * listeners, shortcut picker, rate display and space notifications. It then wires the park
     * button and adds the picker. After the transition it scrolls the picker to its start, or
     * clicks the first shortcut when there is no picker, stops the loader and fades the views in.
     */
    private fun goToDurationScene(scene: Scene, state: ParkingViewModel.ViewState, ratePicker: RatePicker?, transitionRes: Int) {
        scene.setEnterAction {
            showInfoButton(state.selectedZone!!)
            restoreDuration()
            showSummary(state)
            setupChangeListeners()
            setupShortcutPicker(state, state.rate!!)
            showRate(state.rate)
            showSpaceNotifications(state)
            // With exactly one shortcut there is nothing to choose, so the quote request starts at
            // once. Otherwise duration changes are watched so the rate hint can be shown.
            if (hasSingleShortcut(state.rate)) {
                viewModel.requestEnterRateHint()
                confirmPaymentSharedViewModel.screen = PurchaseViewModel.PurchaseScreen.CREATE_SESSION_SCREEN
            } else {
                observeDurationChanges()
            }
            // Each throttled click on the park button asks for the quote and clears the rate hint.
            // The subscription is kept in disposables.
            disposables.addDisposable(view?.findViewById<LoadingButton>(R.id.parkButton)?.button?.throttledClicks()?.subscribe {
                viewModel.requestEnterRateHint()
                clearRatePickerNotif()
            })
            if (ratePicker != null) {
                view?.findViewById<FrameLayout>(R.id.ratePicker)?.addView(ratePicker)
                // Clears the onLoaded listener first so that goToDurationScene does not run again.
                // It is then replaced by the interactive listener.
                ratePicker.listener = null
                setupRatePickerListener(ratePicker)
            }
        }
        scene.transition(activity, transitionRes, object : TransitionListenerAdapter() {
            override fun onTransitionEnd(transition: Transition) {
                super.onTransitionEnd(transition)
                if (ratePicker != null) {
                    ratePicker.scrollToInitial()
                } else {
                    view?.findViewById<ShortcutPicker>(R.id.shortcutPicker)?.clickItemAt(0)
                }
                view?.findViewById<LoaderBar>(ViewIds.loader)?.requestStop()
                fadeInDurationViews()
                showInfoButton(state.selectedZone!!)
            }
        })
    }

    /**
     * Converts the domain Rate with toRatePickerRate and gives it to the picker with no prior
     * selection. A failure is logged with the zone number and shown as the rates error.
     */
    private fun applyRate(state: ParkingViewModel.ViewState, ratePicker: RatePicker) {
        try {
            val definition = state.rate!!.toRatePickerRate()
            ratePicker.rateState = RatePickerState(definition, null)
        } catch (e: Exception) {
            Timber.e(
                e,
                CreateSessionController::class.java.simpleName,
                "Unable to parse rate for zone %s",
                viewModel.getStateLiveData().value!!.selectedZone?.number
            )
            showMessage(R.string.error_rates)
        }
    }

    /**
     * Handles shortcut pills. A click clears the hint, logs the shortcut, shows its duration,
     * updates the duration text and fee, and, for rates with a scrollable picker, moves the
     * RatePicker to the same shortcut.
     */
    private fun setupShortcutPicker(state: ParkingViewModel.ViewState, rate: Rate) {
        view?.findViewById<ShortcutPicker>(R.id.shortcutPicker)?.listener = (object : CardPicker.ItemListener<Rate.Shortcut> {
            override fun onItemClicked(item: Rate.Shortcut) {
                clearRatePickerNotif()
                analytics.logEvent("create_session_shortcut_pill", bundleOf(
                        "zone_number" to state.selectedZone?.number,
                        "shortcut_description" to item.description,
                        "shortcut_label" to item.label,
                        "shortcut_name" to item.name,
                        "shortcut_duration" to item.duration
                ))
                view?.findViewById<ShortcutPicker>(R.id.shortcutPicker)?.duration = item.duration
                updateDuration(item.duration)
                setButtonFee(item.parkingFee)
                // When the rate is not shortcuts-only, the picker is read back from the ratePicker
                // frame as its first child, and the cast is skipped if that child is not a
                // RatePicker.
                if (!rate.isShortcutsOnly) {
                    (view?.findViewById<FrameLayout>(R.id.ratePicker)?.children?.firstOrNull() as? RatePicker)
                        ?.selectShortcut(item.toRatePickerShortcut())
                }
            }

            override fun onReachedEnd() {
            }
        })
    }

    /**
     * Replaces the onLoaded-only listener with the interactive one, but only while the activity's
     * resources are reachable.
     */
    private fun setupRatePickerListener(ratePicker: RatePicker) {
        if (activity?.resources != null) {
            ratePicker.listener = (object : RatePicker.RatePickerListener {
                override fun onScrollStart() {
                    // Scrolling clears the rate hint.
                    clearRatePickerNotif()
                }

                override fun onItemScrolled(increment: Increment) {
                    println("We hit our min: $increment")
                }

                override fun onItemCentered(increment: Increment) {
                    activity?.let {
                        showNotifications(NotificationConfig.warning(it.getString(R.string.max_duration_reached)))
                    }
                }

                // A zero total duration is ignored. Otherwise the duration and fee follow the
                // picker, any shortcut selection is cleared, and the shortcut picker's duration is
                // set to 0 when the increment matches no shortcut.
                override fun onItemSelected(increment: Increment) {
                    if (increment.totalDuration == 0L) {
                        return
                    }
                    updateDuration(increment.totalDuration)
                    setButtonFee(increment.totalFee)
                    val shortcutPicker = view?.findViewById<ShortcutPicker>(R.id.shortcutPicker)
                    shortcutPicker?.clearSelection()
                    if (increment.shortcuts.isEmpty() && shortcutPicker != null) {
                        shortcutPicker.duration = 0L
                    }
                    analytics.logEvent("create_session_picker_change")
                }

                // Keeps the shortcut picker's duration in step when the picker lands on a
                // shortcut.
                override fun onShortcutSelected(shortcut: io.torrivia.ui.ratepicker.Rate.Shortcut) {
                    view?.findViewById<ShortcutPicker>(R.id.shortcutPicker)?.duration = shortcut.duration
                }

                override fun onLoaded() {
                }
            })
        }
    }

    /**
     * Rates not marked valid are logged and reported, and no picker is shown. Valid rates choose
     * between the shortcut picker and the RatePicker frame.
     */
    private fun showRate(rate: Rate) {
        if (rate.hasValidRates) {
            val shortcutPicker = view?.findViewById<ShortcutPicker>(R.id.shortcutPicker)
            // For valid rates: shortcuts-only shows the shortcut picker, hides the rate frame and
            // clicks the first shortcut. A picker rate with shortcuts shows both, because the
            // frame is hidden and then shown again below. A picker rate with no shortcuts shows
            // only the rate frame.
            if (!rate.isShortcutsOnly && !rate.hasShortcuts) {
                shortcutPicker?.isVisible = false
            } else {
                shortcutPicker?.items = rate.shortcuts.orEmpty()
                shortcutPicker?.isVisible = true
                view?.findViewById<FrameLayout>(R.id.ratePicker)?.isVisible = false
            }
            if (!rate.isShortcutsOnly) {
                view?.findViewById<FrameLayout>(R.id.ratePicker)?.isVisible = true
            } else {
                shortcutPicker?.clickItemAt(0)
            }
        } else {
            val message = "Rate for zone: ${viewModel.getStateLiveData().value!!.selectedZone?.number} is not valid"
            Timber.e(Throwable(message))
            showMessage(R.string.error_rates)
        }
    }

    /**
     * Besides showing the "for" and "until" texts, this stores the duration in zoneId for the next
     * quote request. It requires the state to have a rate.
     */
    fun updateDuration(duration: Long) {
        zoneId = duration
        val rate = viewModel.getStateLiveData().value!!.rate!!
        // first is the "for" text, second the "until" text
        val durationText = formatParkUntil(activity as Context, duration, rate.createdAt, rate.timezone)
        view?.findViewById<TextView>(R.id.durationTextFor)?.text = durationText.first
        view?.findViewById<TextView>(R.id.durationTextUntil)?.text = durationText.second
    }

    /**
     * Puts the formatted price, in the rate's currency, into the park button text. It requires the
     * state to have a rate.
     */
    fun setButtonFee(price: Float) {
        val rate = viewModel.getStateLiveData().value!!.rate!!
        view?.findViewById<LoadingButton>(R.id.parkButton)?.buttonText =
            resources?.getString(R.string.button_text_continue_fee, formatCurrencyForContext(price, rate.currency, activity as Context))

    }

    /**
     * Enters the vehicle scene; its enter action fills zone labels when nearby zones are disabled.
     * The picker listener and filter are wired right away and again after the transition, with the
     * vehicles set once the transition ends. plateText becomes the entry target.
     */
    private fun showVehicleScene(state: ParkingViewModel.ViewState, zone: Zone) {
        val scene = Scene.getSceneForLayout(
            view?.findViewById<ViewGroup>(R.id.sceneRoot)!!,
            R.layout.scene_enter_vehicle,
            activity!!
        )
        scene.setEnterAction {
            if (!viewModel.isNearbyZonesEnabled()) {
                view?.findViewById<TextView>(R.id.zoneText)?.text = zone.number
                view?.findViewById<TextView>(R.id.zoneTitleTextView)?.text = zone.name
            }
        }
        scene.transition(activity, R.transition.transition_vehicle_scene, object : TransitionListenerAdapter() {
            override fun onTransitionEnd(transition: Transition) {
                super.onTransitionEnd(transition)
                val vehiclePicker = view?.findViewById<VehiclePicker>(R.id.vehiclePicker)
                vehiclePicker?.setVehicles(state.vehicles ?: emptyList())
                vehiclePicker?.listener = vehiclePickerListener
                ratePickerFilter = vehiclePicker
                showInfoButton(state.selectedZone!!)
            }
        })
        val vehiclePicker = view?.findViewById<VehiclePicker>(R.id.vehiclePicker)
        vehiclePicker?.listener = vehiclePickerListener
        ratePickerFilter = vehiclePicker
        zoneTextView = view?.findViewById(R.id.plateText)
    }

    /**
     * Filters the current picker. Pill clicks pass exact = true, while typed input uses the
     * default partial match.
     */
    private fun filterPicker(text: String, exact: Boolean = false) {
        ratePickerFilter?.filter(text, exact)
    }

    /**
     * Re-lays out zoneText centred below the zone title. The info button is shown and opens the
     * zone details only when nearby zones are disabled.
     */
    private fun showInfoButton(zone: Zone) {
        val zoneText = view?.findViewById<TextView>(R.id.zoneText)
        val params = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        params.addRule(RelativeLayout.CENTER_IN_PARENT)
        params.addRule(RelativeLayout.BELOW, R.id.zoneTitleTextView)
        zoneText?.layoutParams = params
        if (!viewModel.isNearbyZonesEnabled()) {
            val infoButton = view?.findViewById<ImageView>(R.id.infoButton)
            infoButton?.visibility = View.VISIBLE
            infoButton?.setOnClickListener {
                openZoneInfo(zone)
            }
        }
    }

    /**
     * Turns the state's error into an inline error or a message. Not-found and closed zones, and
     * missing spaces, are shown inline; closed spaces and fetch failures use messages. A missing
     * single zone also finishes the activity.
     */
    private fun setupZoneScreen(state: ParkingViewModel.ViewState) {
        if (state.error != ParkingViewModel.ViewState.ErrorType.NONE) {
            when (state.error) {
                ParkingViewModel.ViewState.ErrorType.ZONE_CLOSED ->
                    showInlineError(R.string.error_zone_closed_friendly_message)
                ParkingViewModel.ViewState.ErrorType.ZONE_NOT_FOUND ->
                    showInlineError(R.string.error_zone_does_not_exist)
                ParkingViewModel.ViewState.ErrorType.SPACE_CLOSED ->
                    showMessage(R.string.error_space_closed)
                ParkingViewModel.ViewState.ErrorType.SPACE_NOT_FOUND ->
                    showInlineError(R.string.error_space_does_not_exist)
                ParkingViewModel.ViewState.ErrorType.SINGLE_ZONE_NOT_FOUND -> {
                    showMessage(R.string.error_zone_not_found)
                    activity?.finish()
                }
                ParkingViewModel.ViewState.ErrorType.FETCH_RATES_FAILED -> {
                    setDurationEntryVisibility(4, 0, 8)
                    showMessage(R.string.error_rates)
                    // Unless the failure came after a quote expired, the entry text and the picker
                    // filter are cleared.
                    if (!state.quoteExpired) {
                        zoneTextView?.text = ""
                        filterPicker("")
                    }
                }
                ParkingViewModel.ViewState.ErrorType.FETCH_QUOTE_FAILED -> {
                    state.errorMessage?.let { showQuoteError(it) }
                }
                else -> {
                }
            }
            // Each error is shown once here and then cleared on the view model.
            viewModel.clearError()
        }
    }

    /**
     * Matches the quote error string against the known QuoteErrorType codes and shows the matching
     * message. A string that matches no code shows nothing.
     */
    private fun showQuoteError(error: String) {
        when (error) {
            QuoteErrorType.INVALID_SESSION.errorType ->
                showMessage(QuoteErrorType.INVALID_SESSION.errorString)
            QuoteErrorType.INVALID_VEHICLE.errorType ->
                showMessage(QuoteErrorType.INVALID_VEHICLE.errorString)
            QuoteErrorType.BAD_REQUEST.errorType ->
                showMessage(QuoteErrorType.BAD_REQUEST.errorString)
            QuoteErrorType.ZONE_CLOSED.errorType ->
                showMessage(QuoteErrorType.ZONE_CLOSED.errorString)
            QuoteErrorType.SESSION_NOT_FOUND.errorType ->
                showMessage(QuoteErrorType.SESSION_NOT_FOUND.errorString)
            QuoteErrorType.ZONE_NOT_VEHICLE_BASED.errorType ->
                showMessage(QuoteErrorType.ZONE_NOT_VEHICLE_BASED.errorString)
            QuoteErrorType.VALIDATION_NOT_ENABLED.errorType ->
                showMessage(QuoteErrorType.VALIDATION_NOT_ENABLED.errorString)
            QuoteErrorType.VALIDATION_CODE_REUSE.errorType ->
                showMessage(QuoteErrorType.VALIDATION_CODE_REUSE.errorString)
            QuoteErrorType.NOT_FOUND.errorType ->
                showMessage(QuoteErrorType.NOT_FOUND.errorString)
            QuoteErrorType.INVALID_VALIDATION_CODE.errorType ->
                showMessage(QuoteErrorType.INVALID_VALIDATION_CODE.errorString)
            QuoteErrorType.USER_VALIDATION_CODE_REUSE.errorType ->
                showMessage(QuoteErrorType.USER_VALIDATION_CODE_REUSE.errorString)
            QuoteErrorType.ARGUMENT_MISSING.errorType ->
                showMessage(QuoteErrorType.ARGUMENT_MISSING.errorString)
            QuoteErrorType.REQUEST_TIMED_OUT.errorType ->
                showMessage(QuoteErrorType.REQUEST_TIMED_OUT.errorString)
        }
    }

    /**
     * Counterpart of hideInlineError: shows the message, hides the title and colours the entry
     * text as an error.
     */
    private fun showInlineError(messageRes: Int) {
        errorView?.visibility = View.VISIBLE
        zoneTitleView?.alpha = 0F
        zoneTextView?.setTextColor(ContextCompat.getColor(activity as Context, R.color.error))
        errorView?.text = resources?.getString(messageRes)
    }

    /**
     * True only for a shortcuts-only rate with exactly one shortcut; for example [60 min] gives
     * true and [30, 60] gives false.
     */
    private fun hasSingleShortcut(rate: Rate): Boolean {
        return rate.isShortcutsOnly && rate.shortcuts?.size == 1
    }

    fun setErrorView(view: TextView?) {
        errorView = view
    }

    /**
     * Takes raw View visibility values: 0 visible, 4 invisible, 8 gone.
     */
    private fun setDurationEntryVisibility(detail: Int, refresh: Int, progress: Int) {
        view?.findViewById<ConstraintLayout>(R.id.durationEntryDetailContainer)?.visibility = detail
        view?.findViewById<ConstraintLayout>(R.id.durationEntryRefreshContainer)?.visibility = refresh
        view?.findViewById<ProgressBar>(R.id.durationEntryDetailProgressBar)?.visibility = progress
    }

    /**
     * A null zone is ignored; otherwise zone details open on the web page navigator by zone id.
     */
    private fun openZoneInfo(zone: Zone?) {
        if (zone != null) {
            analytics.logEvent("create_session_zone_info", bundleOf("zone_number" to zone.number))
            WebPageNavigator.show(router, ZoneDetailFragment.newInstance(zone.id))
        }
    }

    override fun createView(layoutInflater: LayoutInflater, container: ViewGroup): View =
        layoutInflater.inflate(R.layout.view_create_session, container, false)

    /**
     * Shows the title with a shared "update value" message. Only the positive button runs
     * onConfirm, and cancel just dismisses.
     */
    private fun confirmChange(title: Int, onConfirm: () -> Unit) {
        val builder = AlertDialog.Builder(activity as AppCompatActivity)
        builder.setTitle(title)
        builder.setMessage(R.string.update_session_value)
        builder.setPositiveButton(R.string.confirm) { _, _ -> onConfirm() }
        builder.setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
        builder.create().show()
    }

    /**
     * Binds the toolbar with the second argument set to true.
     */
    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        val toolbar = view.findViewById<Toolbar>(ViewIds.toolbar)
        bindToolbar(toolbar, true)
    }

    /**
     * Stops the location updates registered in fetchLastLocation, if any, before the controller is
     * torn down.
     */
    override fun onDestroy() {
        locationUpdatesProvider?.removeLocationUpdates(locationCallback)
        locationUpdatesProvider = null
        super.onDestroy()
    }

    /**
     * Binds the zone scene's views as entry target, title and error label, and wires the number
     * pad so confirm submits the typed zone number. The zone picker becomes the filter target.
     */
    private fun showZoneInfo(state: ParkingViewModel.ViewState) {
        zoneTextView = view?.findViewById(R.id.zoneText)
        zoneTitleView = view?.findViewById(R.id.zoneTitleTextView)
        errorView = view?.findViewById(R.id.errorView)
        attachNumberPad(view?.findViewById(R.id.numberPad), object : NumberPadHandler.Callback {
            override fun onConfirm() {
                val zoneNumber = zoneTextView?.text.toString()
                analytics.logEvent("create_session_zone", bundleOf("zone_number" to zoneNumber))
                viewModel.setZoneNumber(zoneNumber)
            }
        })
        if (!viewModel.isNearbyZonesEnabled()) {
            zoneTitleView?.text = activity?.getString(R.string.select_zone, viewModel.getOperatorLoginLabel(activity as Context))
        }
        val zonePicker = view?.findViewById<ZonePicker>(ViewIds.zonePicker)
        zonePicker?.listener = zonePickerListener
        ratePickerFilter = zonePicker
        // The picker lists and location flag are filled, and the loader stopped, only once both
        // nearby and recent zones are present; until then the loader keeps running.
        ifNotNull(state.nearbyZones, state.recentZones) { nearby, recent ->
            zonePicker?.locationEnabled = state.nearbyZonesEnabled
            zonePicker?.nearbyZones = nearby
            zonePicker?.recentZones = recent
            view?.findViewById<LoaderBar>(ViewIds.loader)?.requestStop()
        }
    }

    /**
     * The handler wires itself to the pad, so no reference is kept here. A missing pad is ignored.
     */
    private fun attachNumberPad(numberPad: NumberPad?, listener: NumberPadHandler.Callback) {
        if (numberPad != null) {
            NumberPadListener(numberPad, listener, true)
        }
    }

    /**
     * With permission, the last known location is used if it exists; otherwise continuous updates
     * are registered. Without permission the view model gets a null location. Nothing happens if
     * no activity is attached.
     */
    private fun fetchLastLocation(locationProvider: FusedLocationProviderClient) {
        val activity = activity
        if (activity != null) {
            if (ContextCompat.checkSelfPermission(activity, ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                locationProvider.lastLocation.addOnSuccessListener { location: android.location.Location? ->
                    if (location != null) {
                        onLocationReceived(location)
                    } else {
                        // Asks for updates every 10000 ms and accepts them as often as every 2000
                        // ms. The updates keep going through locationCallback once they are
                        // registered, until the controller is destroyed.
                        val request = LocationRequest.create()
                            .setInterval(timeoutMillis)
                            .setFastestInterval(delayMillis)
                        locationUpdatesProvider = locationProvider
                        locationProvider.requestLocationUpdates(request, locationCallback, null)
                    }
                }
            } else {
                viewModel.setLocation(null)
            }
        }
    }

    /**
     * Marks location as available on the zone picker before passing the fix to the view model.
     */
    private fun onLocationReceived(location: android.location.Location) {
        view?.findViewById<ZonePicker>(ViewIds.zonePicker)?.locationEnabled = true
        viewModel.setLocation(location)
    }

    /**
     * Shows zone notifications with non-empty messages, converted from HTML to plain text. clear =
     * true uses the warning style and false the info style; dismissing either opens zone info.
     */
    private fun showZoneNotifications(notifications: List<Notification>, clear: Boolean = false) {
        // Only the ids from the previous call are skipped, because zoneIds is replaced, not added
        // to. If the previous call had ids [1, 2], a call with [2, 3] shows only 3 and then stores
        // [2, 3].
        val configs = notifications
            .filter { zoneIds?.contains(it.id) != true }
            .filter { it.message.isNotEmpty() }
            .map {
                val message = HtmlCompat.fromHtml(it.message, 0).toString()
                when (clear) {
                    true -> NotificationConfig(
                        message,
                        R.drawable.notification_background_primary,
                        R.color.warn,
                        R.drawable.ic_warning,
                        onDismissed = { notificationView ->
                            openZoneInfo(viewModel.getStateLiveData().value?.selectedZone)
                            notificationView.dismiss()
                        },
                        textColorRes = R.color.onAccent
                    )
                    false -> NotificationConfig(
                        message,
                        R.drawable.notification_background_primary,
                        R.color.success,
                        R.drawable.ic_info_black_24dp,
                        onDismissed = { notificationView ->
                            openZoneInfo(viewModel.getStateLiveData().value?.selectedZone)
                            notificationView.dismiss()
                        },
                        textColorRes = R.color.onAccent
                    )
                }
            }
        showNotifications(*configs.toTypedArray())
        zoneIds = notifications.map { it.id }
    }

    /**
     * A zone in the multi-zone dialog together with whether its row is checked.
     */
    class ZoneOption(val zone: Zone, var checked: Boolean)

    /**
     * Adapter for the multi-zone list, showing the city and state of each option. Item ids are the
     * positions.
     */
    private inner class ZoneAdapter(private val context: Context, private val dataSource: ArrayList<ZoneOption>) : BaseAdapter() {
        private val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        override fun getCount(): Int = dataSource.size
        override fun getItem(position: Int): Any = dataSource[position]
        override fun getItemId(position: Int): Long = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            // Reuses convertView when the list offers one, so every field, including the check
            // image, is set again for each bind.
            val rowView = convertView ?: inflater.inflate(R.layout.view_zone_multi_list_item, parent, false)

            val cityView = rowView.findViewById<View>(R.id.cityName) as TextView
            val stateView = rowView.findViewById<View>(R.id.stateName) as TextView

            val zoneOption = getItem(position) as ZoneOption

            val selectedStateImage = rowView.findViewById<View>(R.id.zoneSelectCheckBoxImage) as ImageView

            cityView.text = zoneOption.zone.location.city
            stateView.text = zoneOption.zone.location.state

            // The image is drawn from checked: an unselected circle in the unselected colour, or a
            // check in the accent colour.
            if (!zoneOption.checked) {
                selectedStateImage.setImageDrawable(resources?.getDrawable(R.drawable.code_circle_filled))
                selectedStateImage.setColorFilter(ContextCompat.getColor(activity as Context, R.color.unselectedRadioButton), PorterDuff.Mode.SRC_IN)
            } else {
                selectedStateImage.setImageDrawable(resources?.getDrawable(R.drawable.ic_check))
                selectedStateImage.setColorFilter(ContextCompat.getColor(activity as Context, R.color.colorAccent), PorterDuff.Mode.SRC_IN)
            }

            return rowView
        }
    }

    /**
     * Number pad handler that writes into zoneTextView. It is used for both zone and space entry,
     * so it follows whichever field is current.
     */
    private inner class NumberPadListener(numberPad: NumberPad,
                                          listener: NumberPadHandler.Callback?,
                                          autoShowEntryOnTouch: Boolean) : NumberPadHandler(numberPad, listener, autoShowEntryOnTouch) {

        /**
         * Appends the digit, filters the current picker by partial match, mirrors the text into
         * the zone picker's entry text and clears the inline error.
         */
        override fun onValue(digit: Int) {
            zoneTextView?.append(digit.toString())
            ratePickerFilter?.filter(zoneTextView?.text.toString(), false)
            view?.findViewById<ZonePicker>(ViewIds.zonePicker)?.setZoneEntryText(zoneTextView?.text?.toString())
            hideInlineError()
        }

        /**
         * Removes the last character; an empty text stays empty. The shortened text then goes
         * through the same filter, mirror and error steps as onValue.
         */
        override fun onDelete() {
            var s = zoneTextView?.text.toString()
            if (s.isNotEmpty()) {
                s = s.substring(0, s.length - 1)
            }
            zoneTextView?.text = s
            ratePickerFilter?.filter(s, false)
            view?.findViewById<ZonePicker>(ViewIds.zonePicker)?.setZoneEntryText(s)
            hideInlineError()
        }
    }

    companion object {

        /**
         * A null zoneId leaves the key out, so getLong later returns 0 and showZoneSelection
         * treats that as no preset zone.
         */
        fun newInstance(showMenu: Boolean, zoneId: Long?): CreateSessionController {
            val args = Bundle()

            args.putBoolean("showMenu", showMenu)
            if (zoneId != null) {
                args.putLong("zoneId", zoneId)
            }

            return CreateSessionController(args)
        }
    }
}
