/*
 * Hosts the nearby-zones list inside a bottom sheet and keeps its BottomSheetBehavior in two-way
 * sync with NearbyZonesViewModel. Sheet state changes are written to zoneStatusData and mapped to
 * view-model actions. In the other direction, observers of zoneStatusData, zoneCountData and
 * sheetVisibleData set the sheet's state, peek height and hideability. Injection runs in onAttach,
 * behavior is assigned in onViewCreated, and the observers are registered in onActivityCreated,
 * which runs after onViewCreated, so behavior is initialised before any observer runs.
 */
package io.parking.core.ui.findparking

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.passportparking.mobile.goparkcity.R
import dagger.android.support.AndroidSupportInjection
import io.parking.core.ViewIds
import io.parking.core.ui.base.BaseFragment
import io.parking.core.ui.findparking.NearbyZonesViewModel.ScreenState
import io.parking.core.ui.navigation.AppNavigator
import javax.inject.Inject

class NearbyZonesBottomSheetFragment : BaseFragment() {
    @Inject
    lateinit var findParkingViewModel: NearbyZonesViewModel
    @Inject
    lateinit var mainNavigationEventHandler: AppNavigator
    lateinit var behavior: BottomSheetBehavior<*>
    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onSlide(p0: View, p1: Float) {
        }

        override fun onStateChanged(p0: View, p1: Int) {
            // Keep the view model's sheet state in sync with the sheet
            if (findParkingViewModel.zoneStatusData.value == null || findParkingViewModel.zoneStatusData.value != p1) {
                // Writing only on a change breaks the loop with stateObserver, which pushes
                // zoneStatusData back into behavior.state and would fire this callback again.
                findParkingViewModel.zoneStatusData.value = p1
            }

            // Expanded, dragging and settling states only update zoneStatusData and trigger no
            // action here.
            when (p1) {
                BottomSheetBehavior.STATE_COLLAPSED -> findParkingViewModel.setSheetVisible()
                BottomSheetBehavior.STATE_HIDDEN -> findParkingViewModel.setScreenState(ScreenState.SHOW_ZONE_DETAILS_BOTTOM_SHEET)
                BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                    hideKeyboard()
                    findParkingViewModel.panCamera(true)
                }
            }
        }
    }

    private val stateObserver = Observer<Int> {
        if (it != null) {
            val state = it.toInt()
            // This skips the assignment when the sheet is already in that state, so the callback
            // is not re-entered for a value it just reported.
            if (state != behavior.state) {
                behavior.state = state
            }
        }
    }

    /**
     * The observed value from zoneCountData is used directly as the peek height.
     */
    private val heightObserver = Observer<Int> { height ->
        behavior.peekHeight = height
    }

    private val hideableObserver = Observer<Boolean> { hideable ->
        behavior.isHideable = hideable
    }

    override fun onAttach(context: Context) {
        // Injection must happen before super.onAttach so the view model and navigator exist before
        // any lifecycle code uses them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The fragment itself is the lifecycle owner, so updates stop when the fragment is
        // destroyed.
        findParkingViewModel.zoneStatusData.observe(this, stateObserver)
        findParkingViewModel.zoneCountData.observe(this, heightObserver)
        findParkingViewModel.sheetVisibleData.observe(this, hideableObserver)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.view_nearby_zones_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        findParkingViewModel.setScreenState(ScreenState.NEARBY_ZONES_BOTTOM_SHEET_CONTAINER_VIEW_LOADED)
        behavior = BottomSheetBehavior.from(view.findViewById<RelativeLayout>(ViewIds.nearbyZonesBottomSheetContainer))
        behavior.isHideable = false
        // With fit-to-contents turned off, the sheet treats half-expanded as its own resting
        // state, which the ratio and the initial state below need. BottomSheetBehavior rejects a
        // ratio outside the open range from 0 to 1.
        behavior.isFitToContents = false
        behavior.halfExpandedRatio = findParkingViewModel.ratio
        behavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
        behavior.addBottomSheetCallback(bottomSheetCallback)
        // If the fragment has no activity, the sheet is set up but its content is never filled.
        activity?.supportFragmentManager?.let {
            val contentView  = view.findViewById<RelativeLayout>(ViewIds.nearbyZonesBottomSheetContent)
            mainNavigationEventHandler.showNearbyZones(it, contentView)
        }
    }

    override fun releaseViews() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        releaseViews()
    }

    companion object {
    }
}
