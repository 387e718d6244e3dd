/*
 * Handles the result of a last-location request for CreateSessionController. A known location goes
 * straight to the controller. Otherwise it starts live location updates, whose results reach the
 * controller's location callback.
 */
package io.parking.core.ui.aftersession

import android.app.Activity
import android.location.Location
import android.os.Looper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.tasks.OnSuccessListener

internal class LocationSuccessListener<TResult>(
        private val activity: Activity,
        private val controller: CreateSessionController,
        private val client: FusedLocationProviderClient
) : OnSuccessListener<Location?> {

    override fun onSuccess(location: Location?) {
        if (location != null) {
            controller.onLocationReceived(location)
        } else {
            // No last known location: request fresh location updates instead.
            val locationRequest = LocationRequest().apply {
                priority = 102
                // The update rates come from the controller, so the controller sets how often
                // fixes arrive.
                interval = controller.locationInterval
                fastestInterval = controller.fastestLocationInterval
            }

            val locationSettings = LocationSettingsRequest.Builder()
                    .addLocationRequest(locationRequest)
                    .build()
            // Checks the device location settings against the same request before the updates are
            // requested.
            LocationServices.getSettingsClient(activity).checkLocationSettings(locationSettings)

            // Updates are delivered on the looper of the thread running onSuccess.
            client.requestLocationUpdates(locationRequest, controller.locationCallback,
                    Looper.myLooper()
            )
        }
    }
}
