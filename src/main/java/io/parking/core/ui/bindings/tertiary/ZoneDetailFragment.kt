/*
 * Shows one parking zone's details: name, address, number, HTML info text, open or closed status,
 * the first availability notification and a map marker. newInstance stores the zone id in the
 * arguments, and onViewCreated starts the MapView, observes the view model's zone and availability
 * streams, then posts the id, which sets off both loads. A successful zone binds the labels and
 * calls updateMap, while an error from either stream shows a toast and closes the controller. The
 * map and the zone can arrive in either order, so updateMap requests the map when it is missing
 * and onMapReady reruns updateMap with the latest zone.
 */
package io.parking.core.ui.bindings.tertiary

import android.content.Context
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Observer

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import com.passportparking.mobile.goparkcity.R

import io.parking.core.data.Resource
import io.parking.core.data.Status
import io.parking.core.data.zone.Zone
import io.parking.core.data.zone.ZoneAvailability
import io.parking.core.di.controller.FragmentInjector
import io.parking.core.ui.base.BaseController

import kotlinx.android.synthetic.main.view_zone_detail.view.*

class ZoneDetailFragment : BaseController, OnMapReadyCallback {

    // Assigned only through FragmentInjector.inject in initViews; reading it before that throws
    // UninitializedPropertyAccessException.
    lateinit var viewModel: ZoneDetailViewModel

    private var mapView: MapView? = null
    // Stays null until onMapReady, so until then the null-safe camera and marker calls in
    // updateMap do nothing.
    private var googleMap: GoogleMap? = null

    private val zoneTag: String = "zone_info"

    constructor() : super()

    constructor(bundle: Bundle) : super(bundle)

    override val tag: String get() = zoneTag

    override fun initViews() {
        super.initViews()
        FragmentInjector.inject(this)
    }

    companion object {
        /**
         * Stores the id under "ZONE_ID", the same key onViewCreated reads back from args.
         */
        fun newInstance(zoneId: Long): ZoneDetailFragment {
            val bundle = Bundle()
            bundle.putLong("ZONE_ID", zoneId)
            return ZoneDetailFragment(bundle)
        }
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View = View.inflate(activity, R.layout.view_zone_detail, null)

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        this.mapView = view.findViewById(R.id.mapView) as MapView?
        MapsInitializer.initialize(activity)
        // The MapView's lifecycle is forwarded by hand, and onCreate has to run before getMapAsync
        // is called in updateMap.
        this.mapView?.onCreate(args)
        this.mapView?.onResume()
        viewModel.zone.observe(this, Observer { resource: Resource<Zone>? ->
            when (resource?.status) {
                Status.SUCCESS -> bindZone(resource?.data)
                Status.ERROR -> showAvailabilityError()
            }
        })
        viewModel.zoneAvailability.observe(this, Observer { resource: Resource<ZoneAvailability>? ->
            when (resource?.status) {
                Status.SUCCESS -> bindAvailability(resource?.data)
                Status.ERROR -> showAvailabilityError()
            }
        })
        view.closeButton.setOnClickListener {
            popController()
        }
        // Posted last, after both observers are registered, so each observer gets the results of
        // both lookups the id starts.
        viewModel.setZoneId(args.getLong("ZONE_ID"))
    }

    private fun bindZone(zone: Zone?) {
        if (zone == null) return
        // The operator's location type is formatted into the label, and the plain fallback string
        // is used only when the first getString returns null, which happens when activity is null.
        view?.zoneAddressLabel?.text = activity?.getString(R.string.location_type_address, viewModel.getOperatorLoginName(activity as Context))
                ?: activity?.getString(R.string.address)
        view?.zoneNumberLabel?.text = activity?.getString(R.string.location_type_number, viewModel.getOperatorLoginName(activity as Context))
                ?: activity?.getString(R.string.number)
        view?.zoneInformationTitle?.text = activity?.getString(R.string.location_type_information, viewModel.getOperatorLoginName(activity as Context))
                ?: activity?.getString(R.string.information)
        view?.zoneName?.text = zone.name
        view?.zoneAddress?.text = zone.location.address
        view?.zoneNumber?.text = zone.number

        when (val info = zone.info) {
            null -> resources?.getString(R.string.no_zone_info)
            else -> {
                // For non-null info the HTML is rendered with LinkMovementMethod so its links can
                // be tapped.
                view?.zoneInformationDetail?.movementMethod = LinkMovementMethod.getInstance()
                view?.zoneInformationDetail?.text = HtmlCompat.fromHtml(info, HtmlCompat.FROM_HTML_MODE_LEGACY)
            }
        }
        updateMap(zone)
    }

    private fun updateMap(zone: Zone) {

        // The first call only requests the map asynchronously; onMapReady then calls updateMap
        // again, and on that pass the camera and marker steps run.
        if (googleMap == null) {
            mapView?.getMapAsync(this)
        }

        when {
            // Coordinates of exactly (0.0, 0.0) count as having no location, so the map is hidden
            // and the placeholder stays; any other pair hides the placeholder instead.
            zone.location.lat == 0.0 && zone.location.lng == 0.0 -> {
                view?.mapView?.visibility = View.INVISIBLE
            }
            else -> {
                view?.mapPlaceHolder?.visibility = View.INVISIBLE

                val lng = LatLng(zone.location.lat, zone.location.lng)
                googleMap?.moveCamera(CameraUpdateFactory.newLatLng(lng))

                // Each pass with a ready map adds one more marker, because no existing markers are
                // removed.
                googleMap?.addMarker(MarkerOptions().position(lng).title(zone.name))

                mapView?.onResume()
                mapView?.onStart()
            }
        }
    }

    private fun bindAvailability(availability: ZoneAvailability?) {
        if (availability == null) return
        // The single isOpen flag picks both the label (open or closed) and its colour (success or
        // error).
        val statusText = if (availability.isOpen) {
            resources?.getString(R.string.open)
        } else {
            resources?.getString(R.string.closed)
        }
        val statusColor = if (availability.isOpen) {
            R.color.success
        } else {
            R.color.error
        }
        // Only the first notification is shown; a null or empty list hides the notification view
        // and leaves the message text unchanged.
        val notification = availability.notifications?.firstOrNull()
        val notificationVisibility = when (notification) {
            null -> View.GONE
            else -> View.VISIBLE
        }

        notification?.message?.let { message ->
            view?.message?.text = HtmlCompat.fromHtml(message, HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
        view?.message?.movementMethod = LinkMovementMethod.getInstance()

        view?.statusState?.text = statusText
        view?.notification?.visibility = notificationVisibility
        // activity!! throws if the controller is detached when the result arrives.
        view?.statusState?.setTextColor(ContextCompat.getColor(activity!!, statusColor))
    }

    // Handles errors from both the zone and the availability streams: after the toast the
    // controller is popped, so the screen closes.
    private fun showAvailabilityError() {
        Toast.makeText(activity, resources?.getString(R.string.zone_availability_error), Toast.LENGTH_LONG).show()
        popController()
    }

    override fun onMapReady(map: GoogleMap) {
        this.googleMap = map
        // The style is applied and then updateMap reruns with the zone if it has already loaded;
        // if it has not, bindZone calls updateMap when it arrives.
        googleMap?.setMapStyle(MapStyleOptions.loadRawResourceStyle(activity, R.raw.map_style))
        viewModel.zone.value?.data?.let { zone ->
            updateMap(zone)
        }
    }

}
