/*
 * Shows parking zones from a NearbyZonesViewModel as clustered icons on a Mapbox map, together
 * with the user's location and a nearby-zones bottom sheet. Data flows one way through LiveData
 * observers: zone lists become GeoJSON sources and symbol layers, and a selected zone is copied
 * into its own source. Map gestures and taps flow back into the view model as camera, loading and
 * selection updates. The map view is found in onViewCreated, and observers and the style are wired
 * in onActivityCreated. Layers are built once per map instance, guarded by styleLoading; later
 * results only replace source data.
 */
package io.parking.core.ui.findparking

import android.Manifest
import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.BounceInterpolator
import android.widget.Button
import android.widget.FrameLayout

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.mapbox.android.core.permissions.PermissionsManager
import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.location.LocationComponentActivationOptions
import com.mapbox.mapboxsdk.location.LocationComponentOptions
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.plugins.markerview.MarkerViewManager
import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.layers.Layer
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.SymbolLayer
import com.mapbox.mapboxsdk.style.sources.GeoJsonOptions
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import com.mapbox.mapboxsdk.utils.BitmapUtils
import com.tbruyelle.rxpermissions2.RxPermissions

import com.passportparking.mobile.goparkcity.R

import dagger.android.support.AndroidSupportInjection

import io.parking.core.ViewIds
import io.parking.core.data.Resource
import io.parking.core.data.Status
import io.parking.core.data.zone.Zone
import io.parking.core.data.locationToLatLng
import io.parking.core.data.toGeoJsonItem
import io.parking.core.data.reObserve
import io.parking.core.ui.addDisposable
import io.parking.core.ui.base.BaseFragment
import io.parking.core.ui.navigation.AppNavigator
import io.parking.core.ui.animation.SearchRadiusUtils
import io.parking.core.ui.scenes.pager.PagerActivity
import io.parking.core.utils.ifNotNull

/**
 * Fragment that binds the view model's LiveData to the map and bottom sheet, and feeds map
 * gestures back to the view model.
 */
class FindParkingFragment : BaseFragment() {

    /**
     * Ids that tie sources to the symbol layers that draw them; the same ids are used later to
     * look those sources and layers up again.
     */
    companion object {
        private const val ZONE_LAYER_ID = "zoneLayerId"
        private const val SELECTED_ZONE_LAYER_ID = "selectedZoneLayer"
        private const val ZONES_SOURCE_ID = "zones"
        private const val SELECTED_ZONE_SOURCE_ID = "selectedZoneSource"
        private const val CLUSTER_SIZE_LAYER_ID = "clusterSize"
    }

    /**
     * Set in onViewCreated and cleared in onDestroyView, so lifecycle forwarding calls made
     * outside that window do nothing.
     */
    private var mapView: MapView? = null
    /**
     * Assigned in onActivityCreated; requestLocation must not run before then.
     */
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    private var mapStyle: Style? = null
    private var mapManager: MarkerViewManager? = null
    private var searchHereButton: Button? = null
    private var myLocationButton: FloatingActionButton? = null
    /**
     * True until the user drags the map, and set back to true when zones load while location is
     * enabled; it drives the location button icon logic.
     */
    private var animateCamera = true
    /**
     * One animator shared by every zone-icon bounce animation, so a new selection restarts the
     * same instance.
     */
    private val cameraAnimator = ValueAnimator()
    /**
     * Marks that zone layers were added to the current style; when true, later zone results only
     * replace source data.
     */
    private var styleLoading = false
    private val screenName = "screen_view_find_parking"

    lateinit var bottomSheetManagerFragment: NearbyZonesBottomSheetFragment
    lateinit var mainNavigationEventHandler: AppNavigator
    lateinit var findParkingViewModel: NearbyZonesViewModel

    /**
     * A null selection removes the highlighted icon at the last zone's position; a non-null one
     * shows the detail sheet and moves the camera to the zone.
     */
    private val zoneObserver = Observer<Zone?> { zone ->
        mapView?.getMapAsync {map ->
            if (zone == null) {
                findParkingViewModel.lastZone?.apply {
                    val s = map.projection.toScreenLocation(this.locationToLatLng())
                    map.queryRenderedFeatures(s, SELECTED_ZONE_LAYER_ID)
                    clearSelectedZoneOn(map)
                }
            } else {
                findParkingViewModel.setSheetVisible(true)
                findParkingViewModel.setZoneStatus(5)
                focusOnLatLng(map, zone.locationToLatLng())
            }
        }
    }

    /**
     * Follows loadingData: the "search here" button shows while a load is pending, which onMoveEnd
     * triggers by setting loading to true.
     */
    private val showButtonObserver = Observer<Boolean> { visible ->
        setSearchHereVisible(visible)
    }

    /**
     * Updates the location button icon and click action when location availability changes; this
     * does nothing until the bottom sheet view has supplied the button.
     */
    private val locationEnabledObserver = Observer<Boolean> { enabled ->
        myLocationButton?.apply { updateLocationButton(this, enabled) }
    }

    /**
     * Only SUCCESS results reach the map; other statuses are ignored. Only zones with
     * settings.showInMap are drawn.
     */
    private val zonesObserver = Observer<Resource<List<Zone>>> { result ->
        when(result.status) {
            Status.SUCCESS -> {
                mapView?.getMapAsync {map ->
                    if (styleLoading) {
                        result.data?.let {
                            val showInMap =it.filter{ it.settings.showInMap }
                            updateZoneSource(showInMap, map)
                        }
                    } else {
                        // Set before the asynchronous getStyle callback, so a second result that
                        // arrives first goes down the update path instead of adding duplicate
                        // sources and layers.
                        styleLoading = true
                        map.getStyle { style ->
                            result.data?.let {
                                val showInMap =it.filter{ it.settings.showInMap }
                                addZoneLayers(showInMap, style)
                            }
                            // Once the layers exist, the location button is refreshed so the
                            // location component can attach to the loaded style.
                            if (findParkingViewModel.locationEnabledData.value == true) {
                                animateCamera = true
                                myLocationButton?.apply { updateLocationButton(this, true) }
                            }
                        }
                    }
                }
            }
            else -> {
            }
        }


    }

    /**
     * Reacts to screen-state changes pushed through the view model by this fragment and by the
     * bottom sheet.
     */
    private val eventObserver = Observer<NearbyZonesViewModel.ScreenState> { it?.apply {
        when (this) {
            NearbyZonesViewModel.ScreenState.NEARBY_ZONES_BOTTOM_SHEET_CONTAINER_VIEW_LOADED -> {
                // The search and location buttons live in the bottom sheet's layout, so they can
                // only be looked up after that view reports it is loaded.
                bottomSheetManagerFragment.view?.apply {
                    searchHereButton = this.findViewById(R.id.searchHereButton)
                    myLocationButton = this.findViewById(R.id.myLocationFAB)
                    myLocationButton?.apply {
                        updateLocationButton(this, findParkingViewModel.locationEnabledData.value == true)
                    }
                }
            }
            NearbyZonesViewModel.ScreenState.SHOW_NEARBY_ZONES_BOTTOM_SHEET -> {
                findParkingViewModel.setZoneStatus(6)
                findParkingViewModel.setSheetVisible(false)
            }
            NearbyZonesViewModel.ScreenState.SHOW_ZONE_DETAILS_BOTTOM_SHEET -> {
                hideKeyboard()
                findParkingViewModel.setLoading(false)
                // The detail sheet goes into this fragment's own container, using the activity's
                // fragment manager.
                val fragmentManager = activity?.supportFragmentManager
                val container = view?.findViewById<FrameLayout>(ViewIds.findParkingZoneDetailFrameContainer)
                ifNotNull(fragmentManager, container) { fm, frame ->
                    mainNavigationEventHandler.showZoneSheet(fm, frame)
                }
            }
            else -> {
            }
        }

    } }

    /**
     * Registers the three icons under the names that the symbol layers refer to in iconImage; a
     * layer whose image name is missing shows no icon.
     */
    private fun addZoneIcons(style: Style) {
        BitmapUtils.getBitmapFromDrawable(resources.getDrawable(R.drawable.ic_zone_location, null))?.let {bitmap ->
            style.addImage("unselectedZone", bitmap)
        }
        BitmapUtils.getBitmapFromDrawable(resources.getDrawable(R.drawable.ic_zone_selected, null))?.let {bitmap ->
            style.addImage("selectedZone", bitmap)
        }
        BitmapUtils.getBitmapFromDrawable(resources.getDrawable(R.drawable.ic_zone_cluster, null))?.let {bitmap ->
            style.addImage("cluster", bitmap)
        }
    }

    private fun setSearchHereVisible(visible: Boolean) {
        searchHereButton?.apply {
            this.visibility = if (visible)
                View.VISIBLE
            else
                View.GONE
        }
    }

    /**
     * Returns true only when a context is attached, fine location is granted and the GPS provider
     * is on. Each outcome with a context is also pushed to the view model. With no context it
     * returns false and the view model is left unchanged.
     */
    private fun checkLocationPermission(): Boolean {
        context?.also {
            val permission = ContextCompat.checkSelfPermission(it, Manifest.permission.ACCESS_FINE_LOCATION)
            (it.getSystemService(Context.LOCATION_SERVICE) as LocationManager).apply {
                if (permission == PackageManager.PERMISSION_GRANTED &&
                        isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    findParkingViewModel.setLocationEnabled(true)
                    return true
                } else {
                    findParkingViewModel.setLocationEnabled(false)
                }
            }
        }
        return false
    }

    /**
     * Permission is checked by checkLocationPermission just before the call, which is why the lint
     * warning is suppressed.
     */
    @SuppressLint("MissingPermission")
    private fun requestLocation() {
        if (checkLocationPermission())
            // The fused provider's last known location can be null, and that value is passed on to
            // the view model unchanged.
            fusedLocationClient.lastLocation.addOnSuccessListener( object : OnSuccessListener<Location> {
                override fun onSuccess(location: Location?) {
                    findParkingViewModel.setLocation(location)
                }
            })
        else
            findParkingViewModel.setLocation()
    }


    /**
     * Creates a fresh bottom sheet fragment each time the view is created and replaces whatever is
     * in the container with it.
     */
    private fun setupBottomSheet() {
        bottomSheetManagerFragment = NearbyZonesBottomSheetFragment()
        val transaction = activity?.supportFragmentManager?.beginTransaction()
        transaction?.replace(R.id.findParkingNearbyZonesFrameContainer, bottomSheetManagerFragment, "FIND_PARKING_BOTTOM_SHEET_MANAGER_FRAGMENT")
        transaction?.commit()
        // Starts in the nearby-zones list state. The eventObserver handles it by setting status 6
        // and hiding the sheet once observers are registered.
        findParkingViewModel.setScreenState(NearbyZonesViewModel.ScreenState.SHOW_NEARBY_ZONES_BOTTOM_SHEET)
    }

    /**
     * The remaining lifecycle overrides forward each callback to the MapView, as the Mapbox SDK
     * requires for its rendering and resources.
     */
    override fun onStart() {
        super.onStart()
        mapView?.onStart()
    }

    override fun onResume() {
        super.onResume()
        mapView?.onResume()
        // The check runs again on resume and pause so that location changes made in system
        // settings reach locationEnabledData.
        checkLocationPermission()
    }

    override fun onPause() {
        super.onPause()
        mapView?.onPause()
        checkLocationPermission()
    }

    override fun onStop() {
        super.onStop()
        mapView?.onStop()
    }

    /**
     * Nulling mapView makes later forwarding calls no-ops. Resetting styleLoading lets the next
     * zones result rebuild the layers on a new map.
     */
    override fun onDestroyView() {
        mapView?.onDestroy()
        mapView = null
        styleLoading = false
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapView?.onSaveInstanceState(outState)
    }

    override fun getScreenName(): String {
        return screenName
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView?.onLowMemory()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mapView?.onCreate(savedInstanceState)
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so members it supplies are ready before any later
        // lifecycle callback.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.view_find_parking, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mapView = view.findViewById(R.id._mapView)
        mapView?.onCreate(savedInstanceState)
        setupToolbar(view)
        setupBottomSheet()
    }

    /**
     * Sets the toolbar title to the find_parking string, or to an empty title when no context is
     * attached.
     */
    private fun setupToolbar(view: View) {
        val appBarLayout = view.findViewById<AppBarLayout>(ViewIds.appBarLayout)
        val toolbar = appBarLayout.findViewById<Toolbar>(ViewIds.toolbar)
        val title = context?.resources?.getString(R.string.find_parking) ?: ""
        bindToolbar(toolbar, false, title)
    }

    /**
     * Adds this screen's menu after the base clearing. The active-session icon is tinted with the
     * accent colour.
     */
    override fun clearMenu(toolbar: Toolbar) {
        super.clearMenu(toolbar)
        toolbar.inflateMenu(R.menu.menu_find_parking)
        toolbar.menu.apply {
            val item = this.findItem(R.id.action_active_session_screen)
            item.icon?.setTint(ContextCompat.getColor(activity as Context, R.color.colorAccent))
        }
        toolbar.setOnMenuItemClickListener(object : Toolbar.OnMenuItemClickListener {
            override fun onMenuItemClick(item: MenuItem): Boolean {
                return when (item.itemId) {
                    // Requires the host activity to be a PagerActivity; the cast throws otherwise.
                    R.id.action_active_session_screen -> {
                        analytics.logEvent("find_parking_parking_session_icon")
                        (activity as PagerActivity).showPage(PagerActivity.Page.ACTIVE_SESSION)
                        true
                    }
                    else -> {
                        super@FindParkingFragment.onOptionsItemSelected(item)
                    }
                }
            }
        })
    }

    /**
     * Confirm opens the system app-details screen for this package so the user can grant location;
     * both buttons close the dialog.
     */
    private fun setupLocationDialog(view: View, dialog: AlertDialog, activity: Activity) {
        val confirm = view.findViewById<Button>(R.id.buttonConfirm)
        val cancel = view.findViewById<Button>(R.id.buttonCancel)
        confirm.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                ifNotNull(activity.packageName, resources.getString(R.string.gps_message)) { id, message ->
                    val intent = Intent().apply {
                        action = android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        data = Uri.fromParts("package", id, null)

                    }
                    this@FindParkingFragment.startActivity(intent)
                    dialog.dismiss()
                }
            }
        })
        cancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                dialog.dismiss()
            }
        })

    }

    /**
     * A false flag shows the error icon. Otherwise the normal icon is set and the location
     * component is enabled if a style is loaded. The click listener captures this call's flag, so
     * each call replaces the previous behaviour.
     */
    private fun updateLocationButton(button: com.google.android.material.floatingactionbutton.FloatingActionButton, enabled: Boolean) {
        if (enabled == false) {
            myLocationButton?.setImageDrawable(resources.getDrawable(R.drawable.ic_location_error, null))
        } else if ( animateCamera || enabled) {
            myLocationButton?.setImageDrawable(resources.getDrawable(R.drawable.ic_location, null))
            mapView?.getMapAsync {map ->
                map.style?.let { style ->
                    enableLocationComponentOn(map, style)
                }
            }
        }
        button.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // When enabled, tapping re-activates the location component, which moves the
                // camera back onto the user.
                if (enabled) {
                    mapView?.getMapAsync { map ->
                        map.style?.let { style ->
                            enableLocationComponentOn(map, style)
                        }
                    }
                } else {
                    // When disabled, tapping inflates the enable-location dialog against this
                    // fragment's root view, so the fragment must still have a view.
                    activity?.apply {
                        val builder = AlertDialog.Builder(this)
                        val viewInflated = layoutInflater.inflate(R.layout.view_enable_location, (this@FindParkingFragment.view as ViewGroup), false)
                        builder.setView(viewInflated)
                        val dialog = builder.create()
                        dialog.show()
                        setupLocationDialog(viewInflated, dialog, this)
                    }
                }
            }
        })

    }

    /**
     * Finds the first rendered unselected-zone feature at the point and copies it into the
     * selected source, which draws it with the selected icon. Returns false and leaves the
     * selection unchanged when nothing is rendered there.
     */
    private fun selectZoneAt(map: MapboxMap, latLng: LatLng): Boolean {
        val screenPoint = map.projection.toScreenLocation(latLng)
        val features = map.queryRenderedFeatures(screenPoint, ZONE_LAYER_ID)
        val feature = features.firstOrNull()
        feature?.let {
            val selectedSource = map.style?.getSourceAs<GeoJsonSource>(SELECTED_ZONE_SOURCE_ID)
            selectedSource?.setGeoJson(feature)
            return true
        }
        return false
    }

    @SuppressLint("MissingPermission")
    private fun enableLocationComponentOn(map: MapboxMap, style: Style) {
        // Does nothing unless the view model reports location enabled and a context is attached.
        if (findParkingViewModel.locationEnabledData.value != true) return
        val context = context ?: return
        if (PermissionsManager.areLocationPermissionsGranted(context)) {
            val customLocationComponentOptions = LocationComponentOptions.builder(context)
                    .elevation(0F)
                    .foregroundDrawable(R.drawable.ic_current_location)
                    .build()
            val locationComponentActivationOptions =
                    LocationComponentActivationOptions.builder(context, style)
                            .locationComponentOptions(customLocationComponentOptions)
                            .build()

            val locationComponent = map.locationComponent
            locationComponent.activateLocationComponent(locationComponentActivationOptions)

            // Enable to make component visible
            locationComponent.setLocationComponentEnabled(true)

            // Set the camera mode
            locationComponent.setCameraMode(24)

            // Set the render mode
            locationComponent.setRenderMode(4)

        } else if (activity != null) {
            // Without granted permissions, it asks for fine location and stores the answer in the
            // view model. A grant turns the flag true, and locationEnabledObserver then calls this
            // method again through updateLocationButton. The subscription is tracked in
            // disposables.
            val rxPermissions = RxPermissions(activity as Activity)
            disposables.addDisposable(rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION).subscribe {
                findParkingViewModel.setLocationEnabled(it)
            })
        }
    }

    /**
     * The old highlight is cleared first, so only the newly selected zone is shown once the
     * animation ends.
     */
    private fun focusOnLatLng(map: MapboxMap, latLng: LatLng) {
        clearSelectedZoneOn(map)
        animateToSelectedZone(latLng, map)
    }

    private fun addMapListeners(map: MapboxMap) {
        // Each time the camera stops, the view model stores its position; onStyleLoaded restores
        // it when the map is rebuilt.
        map.addOnCameraIdleListener(object : MapboxMap.OnCameraIdleListener {
            override fun onCameraIdle() {
                findParkingViewModel.setCameraPosition(map.cameraPosition)
            }
        })

        map.addOnMoveListener(object : MapboxMap.OnMoveListener {
            // Only user drags fire these callbacks. They mark the camera as no longer following
            // the user and switch to the unfocused location icon.
            override fun onMoveBegin(detector: MoveGestureDetector) {
                animateCamera = false
                findParkingViewModel.updateZoneStatus()
                myLocationButton?.setImageDrawable(resources.getDrawable(R.drawable.ic_location_unfocused, null))
            }
            override fun onMove(detector: MoveGestureDetector) {}
            override fun onMoveEnd(detector: MoveGestureDetector) {
                // Ending a drag sets loading to true, which reveals the search-here button through
                // showButtonObserver.
                findParkingViewModel.setLoading(true)
            }
        })
        map.addOnMapClickListener(object : MapboxMap.OnMapClickListener {
            // Hits on either zone layer count as a zone tap; unselected zones are checked first.
            // The zone's numeric "id" property is sent to selectZone, and the resulting
            // selectedZoneData change reaches zoneObserver.
            override fun onMapClick(point: LatLng): Boolean {
                val screenPoint = map.projection.toScreenLocation(point)
                val clickedZones = mutableListOf<Feature>()
                clickedZones.addAll(map.queryRenderedFeatures(screenPoint, ZONE_LAYER_ID))
                clickedZones.addAll(map.queryRenderedFeatures(screenPoint, SELECTED_ZONE_LAYER_ID))
                val clickedZone = clickedZones.firstOrNull()
                if (clickedZone != null) {
                    val id = clickedZone.getProperty("id")
                    findParkingViewModel.selectZone(id.asLong)
                } else {
                    // A tap on any other rendered feature, such as a cluster icon, moves the
                    // camera to a position and zoom that the view model computes from the tap
                    // point. A tap on empty map does nothing, but the click is still consumed.
                    val feature = mutableListOf<Feature>()
                    feature.addAll(map.queryRenderedFeatures(screenPoint))
                    feature.firstOrNull()?.apply {
                        val currentCamera = map.cameraPosition
                        val (cameraPosition, currentZoom) = findParkingViewModel.cameraAndZoomFor(point, currentCamera)
                        val zoom = map.cameraPosition.zoom
                        map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), currentZoom)
                    }
                }
                return true
            }
        })
    }

    /**
     * Builds one layer per count band, from largest to smallest: cluster-0 takes 150 or more
     * points, cluster-1 takes 20 to 149, and cluster-2 takes 0 to 19. A cluster of 35 points
     * passes only cluster-1's filter, so it is drawn once. Unclustered zones lack point_count and
     * match none of them.
     */
    private fun addClusterLayers(style: Style) {
        val layerAmounts = kotlin.collections.listOf(150, 20, 0)
        for (i in layerAmounts.indices) {
            val count = layerAmounts[i]
            // One cluster layer per point count threshold
            val symbolLayer = SymbolLayer("cluster-$i", ZONES_SOURCE_ID)
            symbolLayer.setProperties(PropertyFactory.iconImage("cluster"))
            val pointCount = Expression.toNumber(Expression.get("point_count"))
            // The first band has no upper bound; each later band is capped below the previous
            // threshold so the bands do not overlap.
            val filter = if (i == 0) {
                Expression.all(*arrayOf(Expression.has("point_count"),
                        Expression.gte(pointCount, Expression.literal(count))))
            } else {
                Expression.all(*arrayOf(Expression.has("point_count"),
                        Expression.gte(pointCount, Expression.literal(count)),
                        Expression.lt(pointCount, Expression.literal(layerAmounts[i - 1]))))
            }
            symbolLayer.setFilter(filter)
            style.addLayer(symbolLayer)
        }
    }

    /**
     * When the view model has a camera for the selection, the camera moves there over 1000 ms.
     * Meanwhile the selected layer plays its bounce animation, which selects the zone at latLng
     * when it ends.
     */
    private fun animateToSelectedZone(latLng: LatLng, map: MapboxMap) {
        val find = findParkingViewModel.cameraForSelectedZone()
        find?.apply { map.animateCamera(CameraUpdateFactory.newCameraPosition(this), 1000) }
        map.style?.apply {
            val layer = getLayer(SELECTED_ZONE_LAYER_ID)
            layer?.apply { animateZoneSelection(this, latLng, map) }
        }

    }
    /**
     * Bounces the layer's icon size from 0.01 to 1.0 over one second. The final value replaces any
     * size expression on the layer, so the zone layer ends with a fixed size of 1.0. With both map
     * and latLng given, the zone at latLng is selected when the animation ends.
     */
    private fun animateZoneSelection(layer: Layer, latLng: LatLng? = null, map: MapboxMap? = null) {
        cameraAnimator.setObjectValues(0.01f, 1.0f)
        cameraAnimator.duration = 1000
        cameraAnimator.interpolator = BounceInterpolator()
        cameraAnimator.addUpdateListener { value ->
            (value.animatedValue as Float).let { radius ->
                layer.setProperties(PropertyFactory.iconSize(radius))
            }
        }
        var optionSelected = false
        cameraAnimator.start()
        cameraAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animator: Animator) {
                // Removing update listeners stops the finished animation from writing icon sizes
                // to this layer on the animator's next run.
                cameraAnimator.removeAllUpdateListeners()
                if (!optionSelected) {
                    ifNotNull(map, latLng) { map, latLng ->
                        optionSelected = selectZoneAt(map, latLng)
                    }
                }
            }
            override fun onAnimationCancel(animator: Animator) {
            }
            override fun onAnimationRepeat(animator: Animator) {
            }
            override fun onAnimationStart(animator: Animator) {
            }

        })
    }

    /**
     * Replacing the selected source with an empty collection hides the highlighted zone icon.
     */
    private fun clearSelectedZoneOn(map: MapboxMap) {
        map.style?.apply {
            val selectedSource = getSourceAs<GeoJsonSource>(SELECTED_ZONE_SOURCE_ID)
            selectedSource?.setGeoJson(null as FeatureCollection?)
        }
    }

    /**
     * Builds the main zone source with clustering up to zoom 16 and a 50 px radius. Above that
     * zoom every zone appears as its own point.
     */
    private fun addZoneSource(zones: List<Zone>, style: Style) {
        val features = mutableListOf<Feature>()
        zones.forEach {item ->
            features.add(Feature.fromJson(item.toGeoJsonItem(false)))
        }
        val feature = FeatureCollection.fromFeatures(features)
        val geoJsonOptions = GeoJsonOptions().apply {
            withCluster(true)
            withClusterMaxZoom(16)
            withClusterRadius(50)
            withLineMetrics(true)
        }
        val source = GeoJsonSource(
                ZONES_SOURCE_ID,
                feature, geoJsonOptions
        )
        style.addSource(source)
    }

    /**
     * Rebuilds features the same way as addZoneSource and swaps them into the existing source. If
     * the style or source is missing, nothing happens.
     */
    private fun updateZoneSource(zones: List<Zone>, map: MapboxMap ) {
        val features = mutableListOf<Feature>()
        zones.forEach {item ->
            features.add(Feature.fromJson(item.toGeoJsonItem(false)))
        }

        val zonesSource = map.style?.getSource(ZONES_SOURCE_ID) as GeoJsonSource?
        val feature = FeatureCollection.fromFeatures(features)
        zonesSource?.setGeoJson(feature)
    }

    /**
     * Order matters: icons and sources must exist before layers that name them, and the layers are
     * drawn in the order they are added. Selected zones therefore appear above unselected ones,
     * and cluster counts appear on top.
     */
    private fun addZoneLayers(zones: List<Zone>, style: Style) {
        addZoneIcons(style)
        addZoneSource(zones, style)
        addZoneLayer(style)
        addSelectedZoneSource(style)
        addSelectedZoneLayer(style)
        addClusterLayers(style)
        addClusterSizeLayer(style)
    }

    /**
     * Icon size is mag to the fourth power: mag 1.0 gives 1.0 and mag 0.5 gives 0.0625. The bounce
     * animation then sets the size directly.
     */
    private fun addZoneLayer(style: Style) {

        val layerDef = SymbolLayer(ZONE_LAYER_ID,
                ZONES_SOURCE_ID)
        .withProperties(PropertyFactory.iconImage("unselectedZone"), PropertyFactory.iconSize(
                                Expression.pow(Expression.get("mag"), Expression.literal(4.0f)))
                )

        style.addLayer(layerDef)
        //animate zone layer selection
        animateZoneSelection(layerDef)

    }

    /**
     * Uses a much flatter curve than the unselected layer: mag 0.5 gives about 0.93, so selected
     * icons stay near full size.
     */
    private fun addSelectedZoneLayer(style: Style) {
        style.addLayer(SymbolLayer(SELECTED_ZONE_LAYER_ID,
                SELECTED_ZONE_SOURCE_ID).withProperties(
                        PropertyFactory.iconImage("selectedZone"),
                        PropertyFactory.iconSize(
                                Expression.pow(Expression.get("mag"), Expression.literal(0.1f))
                        )
                )


        )
    }

    /**
     * Starts empty; selectZoneAt fills it and clearSelectedZoneOn empties it.
     */
    private fun addSelectedZoneSource(style: Style) {
        val selectedZonesSource = GeoJsonSource(
                SELECTED_ZONE_SOURCE_ID
        )
        style.addSource(selectedZonesSource)
    }

    /**
     * Draws each cluster's point count as text over its icon. Placement checks and overlap are
     * disabled so counts are never hidden by other symbols.
     */
    private fun addClusterSizeLayer(style: Style) {
        val symbolLayer = SymbolLayer(CLUSTER_SIZE_LAYER_ID, ZONES_SOURCE_ID)
        val propertyValues = arrayOf(
                PropertyFactory.textField(Expression.toString(Expression.get("point_count"))),
                PropertyFactory.textSize(12f),
                PropertyFactory.textColor(-1),
                PropertyFactory.textIgnorePlacement(true),
                PropertyFactory.textOffset(arrayOf(0f, -0.15f)),
                PropertyFactory.textAllowOverlap(true)
        )
        symbolLayer.withProperties(*propertyValues)
        style.addLayer(symbolLayer)
    }

    /**
     * Needs mapView from onViewCreated and the injected view model, so it must run after both.
     * Observers use this fragment as their lifecycle owner.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(activity as Activity)
        findParkingViewModel.zonesResult.reObserve(this, zonesObserver)
        findParkingViewModel.selectedZoneData.reObserve(this, zoneObserver)
        findParkingViewModel.screenStateData.reObserve(this, eventObserver)
        findParkingViewModel.loadingData.reObserve(this, showButtonObserver)
        findParkingViewModel.locationEnabledData.reObserve(this, locationEnabledObserver)
        with (findParkingViewModel) {
            // The search radius is set before requestLocation, so the view model already has it
            // when the location arrives.
            val searchRadius = SearchRadiusUtils.getSearchRadius(activity as Context)
            setSearchRadius(searchRadius)
            requestLocation()
        }
        mapView?.getMapAsync { map ->
            mapManager = MarkerViewManager(mapView, map)
            val builder = Style.Builder().fromUri("mapbox://styles/exampleuser/cjs0u0n4h09vd1ftb8qpht0au")

            map.setStyle(builder, object : Style.OnStyleLoaded {
                override fun onStyleLoaded(style: Style) {
                    mapStyle = style
                    mapStyle?.apply {
                        // Camera choice: a position saved by the idle listener wins. Otherwise the
                        // view model's camera for the user's location is used, and failing that
                        // the map keeps its current camera.
                        val position = findParkingViewModel.getCameraPosition()
                        if (position != null) {
                            map.cameraPosition = position
                        } else {
                            val position = findParkingViewModel.cameraForLocation() ?: map.cameraPosition
                            map.cameraPosition = position
                        }

                        // The location component is activated only after the map finishes loading,
                        // and only if the view model still reports location enabled.
                        mapView?.addOnDidFinishLoadingMapListener(object : MapView.OnDidFinishLoadingMapListener{
                            override fun onDidFinishLoadingMap() {
                                enableLocationComponentOn(map, style)
                            }
                        })

                    }
                }
            })

            // Listeners are added right after requesting the style, without waiting for it to
            // load, because they only read the camera and query rendered features.
            addMapListeners(map)
        }
    }

}
