/*
 * Drives the find-parking map screen: it turns a location or a searched zone number into a zone
 * list through the repository, tracks the selected zone, and computes map camera positions.
 * zonesResult merges two sources, the location-driven nearby list, also kept in nearbyZonesCopy
 * for local filtering, and the zone-number search, which switches listMode to SEARCH. Selecting a
 * zone looks it up in the current zonesResult data, so it has effect only once a result has
 * arrived. Most setters skip values equal to the current one so observers are not notified again.
 * The camera position is stored here by setCameraPosition and shifted by panCamera.
 */
package io.parking.core.ui.findparking

import android.content.Context
import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.geometry.LatLng
import io.parking.core.data.Resource
import io.parking.core.data.locationToLatLng
import io.parking.core.data.zone.Zone
import io.parking.core.data.zone.ZoneAvailability
import io.parking.core.data.zone.ZoneRepository
import io.parking.core.ui.animation.formatDistanceImperial
import io.parking.core.ui.animation.formatDistanceMetric
import io.parking.core.ui.animation.getLocale
import io.parking.core.ui.injection.fragment.OperatorLoginPreferenceUtil
import java.util.Locale
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.log2
import kotlin.math.pow

class NearbyZonesViewModel constructor(
    private val zoneRepository: ZoneRepository,
    private val preferences: OperatorLoginPreferenceUtil
) : ViewModel() {

    enum class ScreenState {
        NEARBY_ZONES_BOTTOM_SHEET_CONTAINER_VIEW_LOADED,
        SHOW_NEARBY_ZONES_BOTTOM_SHEET,
        SHOW_ZONE_DETAILS_BOTTOM_SHEET
    }

    /**
     * Fraction of the search radius used as the sheet offset in panCamera.
     */
    val ratio = .385f

    /**
     * Read once at construction; later preference changes are not seen.
     */
    val preferredUnit: String = preferences.getLocationType()
    private val locationData: MutableLiveData<Location> =
        MutableLiveData()

    val zonesResult: MediatorLiveData<Resource<List<Zone>>> = MediatorLiveData()
    var listMode: NearbyZonesSheetFragment.SearchMode =
        NearbyZonesSheetFragment.SearchMode.FILTER

    val selectedZoneData = MutableLiveData<Zone?>()

    private val searchNumber: MutableLiveData<String?> = MutableLiveData()

    val screenStateData: MutableLiveData<ScreenState> = MutableLiveData()
    val loadingData: MutableLiveData<Boolean> = MutableLiveData()
    val sheetVisibleData: MutableLiveData<Boolean> = MutableLiveData()
    val zoneCountData: MutableLiveData<Int> = MutableLiveData()
    val rangeData: MutableLiveData<Int> = MutableLiveData()
    val zoneStatusData: MutableLiveData<Int> = MutableLiveData()
    val locationEnabledData: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Alternates pan direction: true allows the next backward pan, false allows the next forward
     * one, so repeated calls in one direction do not stack shifts.
     */
    private var firstCameraMove = true

    private var searchRadius: Int? = null
    /**
     * Set only by the location source; filterZones checks isInitialized before using it.
     */
    private lateinit var nearbyZonesCopy: Resource<List<Zone>>
    var lastZone: Zone? = null
        private set
    private var cameraPosition: CameraPosition? = null

    init {
        val loc = preferences.parkingCityCenter
        // Seeds the city centre, so a nearby query runs as soon as zonesResult has an active
        // observer.
        locationData.value = createLocation(loc.first, loc.second)
        wireSources()
    }

    //Queries based on data sources
    private fun wireSources() {
        // A null query maps to no LiveData, so switchMap emits nothing for it.
        zonesResult.addSource(
            Transformations.switchMap(searchNumber) { query ->
                query?.let { zoneRepository.getZoneByNumber(it) }
            }
        ) {
            listMode = NearbyZonesSheetFragment.SearchMode.SEARCH
            zonesResult.value = it
        }

        zonesResult.addSource(
            Transformations.switchMap(locationData) { location ->
                zoneRepository.getNearbyZones(location)
            }
        ) {
            zonesResult.value = it
            // The unfiltered nearby list is kept so filterZones can filter it or restore it.
            nearbyZonesCopy = it
        }
    }

    fun selectZone(id: Long) {
        // A non-positive id clears the selection, remembering the previous zone in lastZone.
        if (id <= 0) {
            lastZone = selectedZoneData.value
            selectedZoneData.value = null
        } else {
            if (selectedZoneData.value?.id == id) {
                // Selecting the already selected zone changes only the range, not the selection.
                setRange(3)
            } else {
                lastZone = selectedZoneData.value
                // With no data yet, only lastZone is updated.
                zonesResult.value?.data?.let {
                    selectZoneFromList(it, id)
                }
            }
        }
    }

    private fun selectZoneFromList(zoneList: List<Zone>, id: Long) {
        // If the id is not in a non-empty list, the previous selection stays.
        if (zoneList.isEmpty()) {
            selectedZoneData.value = null
            return
        }

        for (zone in zoneList) {
            if (zone.id == id) {
                selectedZoneData.value = zone
                break
            }
        }
    }

    fun panCamera(forward: Boolean = false) {
        // No-op until a camera position has been stored.
        val currentCamera = cameraPosition ?: return
        val radius = searchRadius ?: 1000
        val offset = radius * ratio
        // With the default radius 1000: offset 385, (1000 - 385) / 2 = 307 in integer division,
        // 307 + 385 - 500 gives dist 192.
        val dist = Math.abs((radius - offset.toInt()) / 2 + offset.toInt() - (radius / 2))

        val currentTarget = currentCamera.target
        val latitude = Math.abs(currentTarget.latitude)
        // Latitude shift covering the sheet offset at the current zoom
        val shift = dist * (Math.abs(Math.cos(latitude) * 40075016.686 / Math.pow(2.0, currentCamera.zoom)) / 256) / (40075016.686 / 360) / 10
        // A forward pan lowers the latitude by shift, and only right after a backward pan.
        if (forward) {
            if (!firstCameraMove) {
                // The built position is stored as the current camera position.
                cameraPosition = CameraPosition.Builder()
                    .target(LatLng(latitude - shift, currentTarget.longitude))
                    .bearing(currentCamera.bearing)
                    .tilt(currentCamera.tilt)
                    .zoom(currentCamera.zoom)
                    .build()
                firstCameraMove = true
            }
        } else {
            // A backward pan raises the latitude by shift; only the first call since construction
            // or a forward pan applies.
            if (firstCameraMove) {
                cameraPosition = CameraPosition.Builder()
                    .target(LatLng(latitude + shift, currentTarget.longitude))
                    .bearing(currentCamera.bearing)
                    .tilt(currentCamera.tilt)
                    .zoom(currentCamera.zoom)
                    .build()
                firstCameraMove = false
            }
        }
    }

    fun cameraForLocation(): CameraPosition? {
        // Uses the preference default zoom with a fixed tilt of 10 and bearing of 0.
        return if (locationData.value != null) {
            val loc = locationData.value
            CameraPosition.Builder()
                .target(LatLng(loc!!.latitude, loc.longitude))
                .zoom(preferences.findParkingDefaultZoom)
                .tilt(10.0)
                .bearing(0.0)
                .build()
        } else null
    }

    fun cameraForSelectedZone(): CameraPosition? {
        return selectedZoneData.value?.let {
            CameraPosition.Builder()
                .target(it.locationToLatLng())
                .zoom(cameraPosition?.zoom ?: preferences.findParkingDefaultZoom)
                .tilt(cameraPosition?.tilt ?: 10.0)
                .bearing(cameraPosition?.bearing ?: 0.0)
                .build()
        }
    }

    /**
     * -1 when nothing is selected, which the non-positive checks treat as no selection.
     */
    private fun selectedZoneId(): Long = selectedZoneData.value?.id ?: -1

    fun getCameraPosition(): CameraPosition? = cameraPosition

    fun setSearchRadius(searchRadius: Int?) {
        this.searchRadius = searchRadius
    }

    fun setRange(range: Int?) {
        // Equal values are skipped so observers fire only on change.
        if (range != rangeData.value)
            rangeData.value = range
    }

    fun setLoading(loading: Boolean) {
        if (loadingData.value != loading)
            loadingData.value = loading
    }

    fun setSheetVisible(visible: Boolean = false) {
        if (sheetVisibleData.value != visible) {
            sheetVisibleData.value = visible
        }
    }

    fun setLocationEnabled(enabled: Boolean) {
        if (locationEnabledData.value != enabled) {
            locationEnabledData.value = enabled
        }
    }

    fun setZoneCount(howMany: Int) {
        // Always assigns, so observers fire even when the count is unchanged.
        zoneCountData.value = howMany
    }

    fun setZoneStatus(status: Int) {
        if (zoneStatusData.value == null || status != zoneStatusData.value) {
            zoneStatusData.value = status
        }
    }

    fun updateZoneStatus() {
        // Status 4 is set only when no zone is selected; otherwise the status is left as it is.
        if (selectedZoneId() <= 0) {
            setZoneStatus(4)
        }
    }

    fun onZoneCountIgnored(zoneCount: Int) {

    }

    fun setScreenState(screenState: ScreenState) {
        if (screenStateData.value != screenState) {
            screenStateData.value = screenState
        }
    }

    fun setSearchNumber(number: String) {
        // A new number drives getZoneByNumber through the switchMap in wireSources.
        searchNumber.value = number
    }

    fun setLocation(location: Location? = null) {
        val loc = preferences.parkingCityCenter
        // A null location falls back to the stored city centre.
        locationData.value =
            location ?: createLocation(loc.first, loc.second)
    }

    fun moveToLatLng(newLatLng: LatLng) {
        locationData.value = createLocation(newLatLng.latitude, newLatLng.longitude)
    }

    fun refreshLocation() {
        // Re-assigning the same value re-triggers the switchMap, so nearby zones are queried
        // again.
        locationData.value = locationData.value
    }

    fun setCameraPosition(position: CameraPosition) {
        this.cameraPosition = position
    }

    fun getZoneAvailability(id: Long): LiveData<Resource<ZoneAvailability>> =
        zoneRepository.getZoneAvailability(id)

    fun filterZones(filterString: String) {
        // Ignored until the first nearby result has arrived.
        if (!::nearbyZonesCopy.isInitialized)
            return

        // An empty filter restores the full nearby list without touching listMode; otherwise zones
        // whose number contains the text are kept, case-sensitively, e.g. "12" matches "112" and
        // "1200". If the copy has no data, zonesResult becomes null.
        zonesResult.value = if (filterString.isEmpty()) {
            nearbyZonesCopy
        } else {
            nearbyZonesCopy.data?.let { returnedNearbyZones ->
                listMode = NearbyZonesSheetFragment.SearchMode.FILTER
                Resource(
                    nearbyZonesCopy.status,
                    returnedNearbyZones.filter { it.number.contains(filterString) },
                    nearbyZonesCopy.message,
                    nearbyZonesCopy.error
                )
            }
        }
    }

    private fun createLocation(latitude: Double, longitude: Double) = Location("").apply {
        this.latitude = latitude
        this.longitude = longitude
    }

    fun cameraAndZoomFor(latLng: LatLng, position: CameraPosition): Pair<CameraPosition, Int> {
        // Construct a CameraPosition focusing on latLng
        // Zoom level derived from the ground resolution at the target latitude
        val k = cos(latLng.latitude) * 40075016.686
        // The cosine terms cancel, so z = 50 / (512 * 2^zoom) and the result depends only on the
        // current zoom: log2 z is about -3.356 - zoom.
        val z = k / 2.0.pow(position.zoom) / 512.0 * 50.0 / (cos(latLng.latitude) * 40075016.686)
        // For a current zoom of 14: 0.975 * 17.356 gives about 16.92.
        val zoom = abs(log2(z)) * 0.975
        val delta = ((zoom - position.zoom) * 1250).toInt()
        // Continuing that example, delta is (16.92 - 14) * 1250, about 3652, above the 2000 floor,
        // so that is the duration.
        val duration = if (delta < 2000) 2000 else delta
        val cameraPosition = CameraPosition.Builder()
            .bearing(position.bearing)
            .tilt(position.tilt)
            .zoom(zoom)
            .target(latLng).build()

        return Pair(cameraPosition, duration)
    }

    /**
     * The US country code selects imperial formatting; every other locale gets metric.
     */
    fun formatDistance(context: Context, distance: Float): String = if (getLocale(context).country == Locale.US.country) {
        formatDistanceImperial(distance)
    } else {
        formatDistanceMetric(distance)
    }

    companion object
}
