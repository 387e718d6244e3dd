/*
 * Shows a screen that asks the user whether to turn on location and sends them to PagerActivity
 * whichever button they tap, finishing the current activity. Both buttons mark the prompt as shown
 * in userSettings and log an analytics event. The accept path first asks for fine location
 * permission through RxPermissions and moves on only once that request emits a result. The
 * injected fields must be set in initViews before onViewCreated uses them. Click and permission
 * subscriptions go into disposables.
 */
package io.parking.core.ui.locationpermission

import android.Manifest
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.jakewharton.rxbinding2.view.clicks
import com.passportparking.mobile.goparkcity.R
import com.tbruyelle.rxpermissions2.RxPermissions
import io.parking.core.ViewIds
import io.parking.core.data.usersettings.UserSettingsRepository
import io.parking.core.di.controller.FragmentInjector
import io.parking.core.ui.addDisposable
import io.parking.core.ui.base.BaseController
import io.parking.core.ui.navigation.AppNavigator
import io.parking.core.ui.scenes.pager.PagerActivity
import io.parking.core.ui.widgets.AlphaButton
import javax.inject.Inject

class LocationPermissionController : BaseController() {

    override val tag: String
        get() = "login_location_service"

    @Inject
    lateinit var mainNavigationEventHandler: AppNavigator

    @Inject
    lateinit var userSettings: UserSettingsRepository

    /**
     * Injection runs after the base setup so mainNavigationEventHandler and userSettings are set before
     * onViewCreated reads them.
     */
    override fun initViews() {
        super.initViews()
        FragmentInjector.inject(this)
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.view_location_permission, container, false)
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)

        disposables.addDisposable(view.findViewById<Button>(ViewIds.acceptButton).clicks().subscribe {
            // The flag is set before anything else on both buttons, so the prompt counts as shown
            // whether the user accepts or declines.
            userSettings.locationPermissionsShown = true
            analytics.logEvent("login_location_service_on")
            startLocationAccess()
        })

        disposables.addDisposable(view.findViewById<AlphaButton>(ViewIds.noButton).clicks().subscribe {
            userSettings.locationPermissionsShown = true
            analytics.logEvent("login_location_service_off")
            // Finishing the activity removes it from the back stack, so Back from PagerActivity
            // does not return to this prompt.
            startActivity(Intent(activity, PagerActivity::class.java))
            activity?.finish()
        })

    }

    private fun startLocationAccess() {
        // With no attached activity nothing is requested, and the accept tap only sets the flag
        // and logs the event.
        activity?.let {
            disposables.addDisposable(RxPermissions(it)
                .request(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe {
                    // Continue to the main screen whether or not the permission was granted
                    startActivity(Intent(activity, PagerActivity::class.java))
                    activity?.finish()
                })
        }
    }

}
