/*
 * Shows the account menu screen and routes taps on its rows to other screens. `onViewCreated`
 * binds the toolbar, then `setupRecyclerView` calls `observeViewModel`, which builds the menu
 * adapter before it is attached to the list. Taps come back as events from the adapter's
 * observable, and `handleMenuEvent` logs an analytics event and then navigates on the parent
 * controller's router. The view model's `loginPreference` is shared state between the two paths.
 * While it is null, settings are observed and the observer fills it in. Once it is set, later
 * adapters are built with the stored value directly.
 */
package io.parking.core.ui.account

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.os.ConfigurationCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bluelinelabs.conductor.Controller.RetainViewMode
import com.bluelinelabs.conductor.RouterTransaction
import com.passportparking.mobile.goparkcity.R
import io.parking.core.ViewIds
import io.parking.core.data.Resource
import io.parking.core.data.Status
import io.parking.core.data.reObserve
import io.parking.core.di.controller.FragmentInjector
import io.parking.core.settings.AppSettings
import io.parking.core.ui.base.BaseController
import io.parking.core.ui.legal.SupportFragment
import io.parking.core.ui.navigation.AppNavigator
import io.parking.core.ui.listeners.ToolbarElevationListener
import io.parking.core.ui.widgets.web.applyHorizontalTransition
import javax.inject.Inject

class AccountFragment : BaseController() {

    @Inject
    lateinit var viewModel: AccountViewModel
    @Inject
    lateinit var mainNavigationEventHandler: AppNavigator
    /**
     * Returned by the `tag` override.
     */
    private var screenName = "myaccount"
    override val tag: String
        get() = screenName
    private lateinit var adapter: AccountMenuAdapter
    // Adds the resources entry once the settings report in-app links as enabled
    private val settingsObserver = Observer<Resource<AppSettings>> { response ->
        when(response.status){
            Status.SUCCESS -> {
                response.data?.let {settings->
                    val isInAppLinksEnabled = settings.isInAppLinksEnabled
                    // Storing the flag makes later `observeViewModel` calls skip the settings
                    // observation and pass the value straight to the adapter constructor.
                    viewModel.loginPreference = isInAppLinksEnabled
                    if (isInAppLinksEnabled) {
                        // `menuItems` returns the adapter's own list, so `add` already changes its
                        // data; the reassignment and full `notifyDataSetChanged` make the
                        // RecyclerView redraw every row, header included.
                        val updateData = adapter.menuItems
                        updateData.add(adapter.resourcesItem)
                        adapter.menuItems = updateData
                        adapter.notifyDataSetChanged()
                    }
                }
            }
            else -> {}
        }
    }


    init {
        // Conductor keeps this controller's view while it is detached instead of destroying it, so
        // the list and adapter survive moving away and back.
        retainViewMode = RetainViewMode.RETAIN_DETACH
    }

    override fun initViews() {
        super.initViews()
        // Fills `viewModel` and `mainNavigationEventHandler`; both are `lateinit`, so any read
        // before injection throws.
        FragmentInjector.inject(this)
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.view_account, container, false)
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        val toolbar = view.findViewById<Toolbar>(ViewIds.toolbar)
        bindToolbar(toolbar, true)
        setupRecyclerView()
    }

    override fun showHamburgerIconInToolBar(): Boolean = true

    override fun clearMenu(toolbar: Toolbar) {
        super.clearMenu(toolbar)
        // Set after the base clears the menu so the hamburger icon publishes a session event
        // through the navigator.
        toolbar.setNavigationOnClickListener { mainNavigationEventHandler.publishSessionEvent() }
    }

    private fun observeViewModel(){
        // A non-null preference means settings were already received, so the adapter can be built
        // with the known value and needs no observer.
        if(viewModel.loginPreference == null) {
            viewModel.settingsLiveData.reObserve(this, settingsObserver)
        }
        // The first configured locale formats the header date; the adapter is only assigned when
        // `resources` is available.
        resources?.let {
            adapter = AccountMenuAdapter(
                ConfigurationCompat.getLocales(it.configuration).get(0),
                activity as Context,
                viewModel.loginPreference
            )
        }
        // Every row click from the adapter is handled by `handleMenuEvent`.
        adapter.observable.subscribe { handleMenuEvent(it) }
    }

    private fun handleMenuEvent(event: Any) {
        // Only `AccountMenuAdapter.Event` values act; anything else published is ignored.
        when (event) {
            is AccountMenuAdapter.Event -> {
                when (event.type) {
                    AccountMenuAdapter.MenuEventType.PARKING_HISTORY -> {
                        analytics.logEvent("account_parking_history", null)
                        // Navigation uses the parent controller's router, so this requires a
                        // parent; the `!!` throws otherwise.
                        mainNavigationEventHandler.showParkingHistory(parentController!!.router)

                    }
                    AccountMenuAdapter.MenuEventType.PAYMENT        -> {
                        analytics.logEvent("account_payments", null)
                        mainNavigationEventHandler.openController(parentController!!.router,
                            null)

                    }
                    AccountMenuAdapter.MenuEventType.VEHICLES       -> {
                        analytics.logEvent("account_vehicles", null)
                        mainNavigationEventHandler.showVehicles(parentController!!.router)

                    }
                    AccountMenuAdapter.MenuEventType.ACCOUNT        -> {
                        analytics.logEvent("account_profile", null)
                        mainNavigationEventHandler.showProfile(parentController!!.router)

                    }
                    AccountMenuAdapter.MenuEventType.SUPPORT        -> {
                        analytics.logEvent("account_support", null)
                        // Support is pushed directly rather than through the navigator, with a
                        // horizontal transition applied to the transaction.
                        parentController!!.router.pushController(RouterTransaction.with(SupportFragment()).also { it.applyHorizontalTransition() })
                    }
                    AccountMenuAdapter.MenuEventType.RESOURCES      -> {
                        analytics.logEvent("account_resources", null)
                        mainNavigationEventHandler.showResources(parentController!!.router)
                    }
                }
            }
        }
    }

    private fun setupRecyclerView() {
        // Must run first because it assigns the `lateinit` adapter used below.
        observeViewModel()
        val recyclerView = view?.findViewById<RecyclerView>(R.id.accountRecycler)
        val layoutManager = LinearLayoutManager(activity)
        recyclerView?.layoutManager = layoutManager
        recyclerView?.adapter = adapter
        val toolbar = view?.findViewById<Toolbar>(ViewIds.toolbar)
        // The elevation listener is added only when both the toolbar and the list are present in
        // the view.
        if (toolbar != null && recyclerView != null) {

            recyclerView.addOnScrollListener(
                ToolbarElevationListener(
                    toolbar,
                    activity as Activity
                )
            )
        }
    }
}
