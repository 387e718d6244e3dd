/*
 * Shows a bottom sheet with details of the zone currently selected in the shared
 * NearbyZonesViewModel, and lets the user get directions or start parking there. Each non-null
 * zone from selectedZoneData fills the text views, wires the buttons and subscribes to that zone's
 * availability. The availability result toggles the park button and progress bar, sets the open or
 * closed status and installs the park click handler. Sheet state flows both ways: rangeData pushes
 * states into the behavior, while the sheet callback reports collapse, half expansion and hiding
 * back to the view model. Hiding also removes this fragment by its tag.
 */
package io.parking.core.ui.findparking

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.passportparking.mobile.goparkcity.R

import dagger.android.support.AndroidSupportInjection

import io.parking.core.ViewIds
import io.parking.core.data.Resource
import io.parking.core.data.Status
import io.parking.core.data.reObserve
import io.parking.core.data.zone.Zone
import io.parking.core.data.zone.ZoneAvailability
import io.parking.core.ui.activities.controller.ControllerActivity
import io.parking.core.ui.base.BaseFragment
import io.parking.core.ui.navigation.AppNavigator
import io.parking.core.ui.widgets.AlphaButton
import io.parking.core.utils.ifNotNull

import javax.inject.Inject

class ZoneDetailFragment : BaseFragment() {

    @Inject
    lateinit var findParkingViewModel: NearbyZonesViewModel

    @Inject
    lateinit var mainNavigationEventHandler: AppNavigator

    lateinit var behavior: BottomSheetBehavior<*>

    /**
     * Injection runs before super.onAttach, so the view model is set before any later lifecycle
     * callback reads it.
     */
    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.view_zone_detail_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must run before any observer fires, because behavior is lateinit and both the state
        // observer and the close button read it.
        setupBottomSheet(view)
        findParkingViewModel.selectedZoneData.reObserve(this, zoneObserver)
        findParkingViewModel.setRange(6)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Observing here, after onViewCreated, means behavior is already initialized when the
        // observer first delivers a sheet state.
        findParkingViewModel.rangeData.observe(this, stateObserver)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Fills the sheet synchronously; open or closed status arrives later through
     * availabilityObserver. For example, a unit of "Zone" and number 12 give the title "Zone 12".
     */
    private fun bindZoneDetails(zone: Zone, view: View) {
        // Hide the park button and show progress until availability is known
        setParkingVisibility(View.INVISIBLE, View.VISIBLE)

        view.findViewById<TextView>(ViewIds.zoneDetailBottomSheetZoneNumber)?.run {
            text = "${findParkingViewModel.preferredUnit} ${zone.number}"
        }

        view.findViewById<TextView>(ViewIds.zoneDetailBottomSheetZoneName)?.run {
            text = zone.name
        }

        view.findViewById<TextView>(ViewIds.zoneDetailBottomSheetAboutInfo)?.run {
            text = zone.info
        }
        view.findViewById<TextView>(ViewIds.zoneDetailBottomSheetZoneDistance)?.run {
            // Distance stays blank unless location is known to be enabled (null counts as not
            // enabled) and the zone has a non-zero distance.
            text = when {
                findParkingViewModel.locationEnabledData.value != true -> ""
                zone.distance == 0F -> ""
                else -> findParkingViewModel.formatDistance(activity as Context, zone.distance)
            }
        }
        view.findViewById<TextView>(ViewIds.zoneDetailBottomSheetZoneStatus)?.run {
            // The status is cleared so the previous zone's open or closed text doesn't linger
            // while availability loads.
            text = ""
        }

        setupActionButtons(zone, view)
    }

    /**
     * While loading, the progress bar keeps showing. On error or success the park button returns,
     * and a success with no data is shown as a server error.
     */
    private val availabilityObserver = Observer<Resource<ZoneAvailability>> {
        when (it.status) {
            Status.LOADING -> { }
            Status.ERROR -> {
                setParkingVisibility(View.VISIBLE, View.INVISIBLE)
                showServerError()
            }
            Status.SUCCESS -> {
                setParkingVisibility(View.VISIBLE, View.INVISIBLE)
                when (val data = it.data) {
                    null -> showServerError()
                    else -> updateAvailabilityStatus(data)
                }
            }
        }
    }

    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
        }

        // Only collapsed, half-expanded and hidden states act. Expanded, dragging and settling are
        // ignored.
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when(newState) {
                BottomSheetBehavior.STATE_COLLAPSED -> findParkingViewModel.setSheetVisible()
                BottomSheetBehavior.STATE_HALF_EXPANDED -> findParkingViewModel.panCamera(true)
                // Hiding hands the screen back to the nearby zones sheet, passes -1L to
                // selectZone, and then removes this fragment.
                BottomSheetBehavior.STATE_HIDDEN -> {
                    findParkingViewModel.setScreenState(NearbyZonesViewModel.ScreenState.SHOW_NEARBY_ZONES_BOTTOM_SHEET)
                    findParkingViewModel.selectZone(-1L)
                    activity?.supportFragmentManager?.run {
                        // The removal is queued on this transaction and committed below.
                        val transaction = beginTransaction()
                        findFragmentByTag("ZONE_DETAIL_BOTTOM_SHEET_FRAGMENT")?.let { fragment ->
                            transaction.remove(fragment)
                        }
                        transaction.commit()
                    }
                }
            }
        }
    }

    /**
     * Null values are ignored. The state is written only when it differs from the sheet's current
     * state, so an update the sheet already shows doesn't reset it.
     */
    private val stateObserver = Observer<Int> {
        it?.let {
            if (it != behavior.state) {
                behavior.state = it
            }
        }
    }

    // MARK: - private

    private val zoneObserver = Observer<Zone?> { newZone ->
        ifNotNull(newZone, view) { zone, view ->
            bindZoneDetails(zone, view)
            // Each new zone starts its own availability request, so the status and park handler
            // follow the latest selection.
            findParkingViewModel.getZoneAvailability(zone.id).reObserve(this, availabilityObserver)
        }
    }

    /**
     * Heights are zero until layout, so this waits for the first global layout. It then removes
     * itself, so the peek height is taken only once, from the peek content's measured height.
     */
    private fun observePeekHeight(view: View) {
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                view.findViewById<ConstraintLayout>(ViewIds.zoneDetailPeekContent).let {
                    behavior.peekHeight = it.height
                }
            }
        })
    }

    private fun setupBottomSheet(view: View) {
        behavior = BottomSheetBehavior.from(view.findViewById<ConstraintLayout>(ViewIds.zoneDetailsBottomSheetContent))
        // Hideable lets swiping and the close button reach STATE_HIDDEN, which triggers the
        // cleanup in the callback.
        behavior.isHideable = true
        // With fit-to-contents off, the half-expanded state and its ratio take effect, and the
        // sheet opens at that height.
        behavior.isFitToContents = false
        behavior.halfExpandedRatio = 0.385F
        behavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
        behavior.addBottomSheetCallback(bottomSheetCallback)
        observePeekHeight(view)
    }

    private fun isGoogleMapsInstalled() =
        try {
            // getApplicationInfo throws when the package is absent, which yields false. A detached
            // fragment also yields false.
            activity?.packageManager?.getApplicationInfo("com.google.android.apps.maps", 0) != null
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }

    /**
     * When the view is already gone, both lookups are skipped and nothing changes.
     */
    private fun setParkingVisibility(parkVisibility: Int, progressVisibility: Int) {
        view?.findViewById<AlphaButton>(ViewIds.zoneDetailBottomSheetParkButton)?.run {
            visibility = parkVisibility
        }
        view?.findViewById<ProgressBar>(ViewIds.zoneDetailBottomSheetParkProgressBar)?.run {
            visibility = progressVisibility
        }
    }

    /**
     * The listeners capture this zone and are replaced each time a new zone is bound.
     */
    private fun setupActionButtons(zone: Zone, view: View) {
        view.findViewById<AlphaButton>(ViewIds.zoneDetailBottomSheetDirectionsButton)?.run {
            setOnClickListener {
                openMapsForZone(zone)
            }
        }
        view.findViewById<ImageView>(ViewIds.zoneDetailBottomSheetCloseButton)?.run {
            setOnClickListener {
                behavior.state = BottomSheetBehavior.STATE_HIDDEN
            }
        }
    }

    /**
     * An open zone gets the open text in the success colour. A closed zone gets the closed text in
     * the error colour.
     */
    private fun updateAvailabilityStatus(availability: ZoneAvailability) {
        var status: String
        val colorId: Int
        if (availability.isOpen) {
            status = requireContext().getString(R.string.open)
            colorId = R.color.success
        } else {
            status = requireContext().getString(R.string.closed)
            colorId = R.color.error
        }

        view?.findViewById<TextView>(ViewIds.zoneDetailBottomSheetZoneStatus)?.run {
            text = status
        }

        view?.findViewById<TextView>(ViewIds.zoneDetailBottomSheetZoneStatus)?.run {
            setTextColor(ContextCompat.getColor(activity as Context, colorId))
        }

        // The park handler uses whatever zone is selected when the result arrives, not the zone
        // the request was made for. If nothing is selected, the previous handler stays in place.
        findParkingViewModel.selectedZoneData.value?.let { zone ->
            view?.findViewById<AlphaButton>(ViewIds.zoneDetailBottomSheetParkButton)?.run {
                setOnClickListener {
                    handleZoneAvailability(zone, availability)
                }
            }
        }
    }

    /**
     * A null availability triggers a new request. Otherwise an open zone starts ControllerActivity
     * in create-session mode with the zone id, and a closed zone only shows a message.
     */
    private fun handleZoneAvailability(zone: Zone, availability: ZoneAvailability?) {
        when (availability) {
            null -> {
                findParkingViewModel.getZoneAvailability(zone.id).reObserve(this, availabilityObserver)
            }
            else -> {
                setParkingVisibility(View.VISIBLE, View.INVISIBLE)
                if (availability.isOpen) {
                    val intent = Intent(activity, ControllerActivity::class.java)
                        .putExtra(
                            "CONTROLLER_KEY",
                            ControllerActivity.Companion.ControllerInstanceKey.CREATE_SESSION_CONTROLLER
                        )
                        .putExtra("ZONE_ID", zone.id)
                    startActivity(intent)
                } else {
                    showMessage(R.string.error_zone_closed_find_parking)
                }
            }
        }
    }

    private fun openMapsForZone(zone: Zone) {
        // With Google Maps, the labelled query form is sent directly to that package. Otherwise,
        // plain coordinates go to any map app. For example, lat 49.28, lng -123.12 and name
        // Downtown give "geo:0,0?q=49.28,-123.12(Downtown)".
        val gmmIntentUri = Uri.parse("geo:${zone.location.lat},${zone.location.lng}")
        val mapIntentUri = Uri.parse("geo:0,0?q=${zone.location.lat},${zone.location.lng}(${zone.name})")
        val intent = when (isGoogleMapsInstalled()) {
            true -> Intent(Intent.ACTION_VIEW, mapIntentUri).setPackage("com.google.android.apps.maps")
            false -> Intent(Intent.ACTION_VIEW, gmmIntentUri)
        }

        activity?.packageManager?.let {
            // The intent is started only if some activity resolves it, so a device with no map app
            // does nothing.
            if (intent.resolveActivity(it) !== null) {
                startActivity(intent)
            }
        }
    }
}
