/*
 * Shows the account menu and opens the chosen section in ControllerActivity. After injection in
 * onAttach, onViewCreated binds the toolbar and builds the list, and initAdapter creates
 * AccountMenuAdapter with the view model's cached loginPreference. If that value is still null,
 * the settings LiveData is observed, and statusObserver stores the in-app-links flag in the view
 * model and appends the resources entry to the live adapter. Each event the adapter's observable
 * emits reaches openSection, which logs an analytics event and then starts ControllerActivity with
 * the matching controller key.
 */
package io.parking.core.ui.account

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.os.ConfigurationCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.android.support.AndroidSupportInjection
import io.parking.core.ViewIds
import io.parking.core.ui.activities.controller.ControllerActivity
import io.parking.core.ui.base.BaseFragment
import io.parking.core.ui.listeners.ToolbarElevationListener
import io.parking.core.data.reObserve
import io.parking.core.data.Resource
import io.parking.core.data.Status
import io.parking.core.settings.AppSettings
import io.parking.core.ui.navigation.AppNavigator
import com.passportparking.mobile.goparkcity.R
import javax.inject.Inject

class AccountFragment2 : BaseFragment() {
    override fun getScreenName(): String
        = screenName

    /**
     * Returned by getScreenName; reading it there works because the getter runs at call time,
     * after construction.
     */
    private var screenName = "myaccount"

    @Inject
    lateinit var mainNavigationEventHandler: AppNavigator

    @Inject
    lateinit var viewModel: AccountViewModel

    private lateinit var adapter: AccountMenuAdapter

    /**
     * Only SUCCESS with non-null data has any effect; loading, error or empty results leave
     * loginPreference null, so the next initAdapter call observes the settings again.
     */
    private val statusObserver = Observer<Resource<AppSettings>> { r ->
        if (r.status == Status.SUCCESS) {
            r.data?.let {
                val inAppLinksEnabled = it.isInAppLinksEnabled
                // Caching the flag in the view model means a recreated view finds it non-null, so
                // initAdapter skips observing and passes the flag straight to the adapter.
                viewModel.loginPreference = inAppLinksEnabled

                // The resources entry is only shown when in-app links are enabled
                if (inAppLinksEnabled) {
                    val menuItems = adapter.menuItems
                    menuItems.add(adapter.resourcesItem)
                    // The list is read, extended and assigned back, and notifyDataSetChanged
                    // redraws every row because no item position is reported.
                    adapter.menuItems = menuItems
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Lets this fragment receive the options menu callbacks.
        setHasOptionsMenu(true)
    }

    override fun onAttach(context: Context) {
        // dagger-android injects before super.onAttach, so viewModel and the navigator are set
        // before any later lifecycle step reads them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }


    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.view_account, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The layout must hold a Toolbar under ViewIds.toolbar, since the non-null cast throws
        // otherwise.
        val toolbar: Toolbar = view.findViewById(ViewIds.toolbar) as Toolbar
        bindToolbar(toolbar, true)

        // Runs after bindToolbar, because setupRecyclerView looks the toolbar up again to attach
        // the scroll listener.
        setupRecyclerView(view)
    }

    /**
     * The parameter is Any because the adapter's observable emits untyped values, and anything
     * that is not an AccountMenuAdapter.Event is ignored. For example, a VEHICLES event logs
     * "account_vehicles" and then starts ControllerActivity with CONTROLLER_KEY set to
     * VEHICLES_CONTROLLER. A type that has no branch here does nothing.
     */
    private fun openSection(event: Any) {
        if (event is AccountMenuAdapter.Event) {
            val type = event.type
            val myIntent: Intent
            when (type) {
                AccountMenuAdapter.MenuEventType.ACCOUNT -> {
                    // The event is logged with null parameters before the activity starts, in
                    // every branch.
                    analytics.logEvent("account_profile", null)
                    myIntent = Intent(activity, ControllerActivity::class.java).putExtra("CONTROLLER_KEY", ControllerActivity.Companion.ControllerInstanceKey.ACCOUNT_CONTROLLER)
                    startActivity(myIntent)
                }
                AccountMenuAdapter.MenuEventType.PAYMENT -> {
                    analytics.logEvent("account_payments", null)
                    myIntent = Intent(activity, ControllerActivity::class.java).putExtra("CONTROLLER_KEY", ControllerActivity.Companion.ControllerInstanceKey.PAYMENT_CONTROLLER)
                    startActivity(myIntent)
                }
                AccountMenuAdapter.MenuEventType.VEHICLES -> {
                    analytics.logEvent("account_vehicles", null)
                    myIntent = Intent(activity, ControllerActivity::class.java).putExtra("CONTROLLER_KEY", ControllerActivity.Companion.ControllerInstanceKey.VEHICLES_CONTROLLER)
                    startActivity(myIntent)
                }
                AccountMenuAdapter.MenuEventType.SUPPORT -> {
                    analytics.logEvent("account_support", null)
                    myIntent = Intent(activity, ControllerActivity::class.java).putExtra("CONTROLLER_KEY", ControllerActivity.Companion.ControllerInstanceKey.SUPPORT_CONTROLLER)
                    startActivity(myIntent)
                }
                AccountMenuAdapter.MenuEventType.RESOURCES -> {
                    analytics.logEvent("account_resources", null)
                    myIntent = Intent(activity, ControllerActivity::class.java).putExtra("CONTROLLER_KEY", ControllerActivity.Companion.ControllerInstanceKey.RESOURCES_CONTROLLER)
                    startActivity(myIntent)
                }
                AccountMenuAdapter.MenuEventType.PARKING_HISTORY -> {
                    analytics.logEvent("account_parking_history", null)
                    myIntent = Intent(activity, ControllerActivity::class.java).putExtra("CONTROLLER_KEY", ControllerActivity.Companion.ControllerInstanceKey.PARKING_HISTORY_CONTROLLER)
                    startActivity(myIntent)
                }
                AccountMenuAdapter.MenuEventType.SETTINGS -> {
                    analytics.logEvent("account_settings", null)
                    myIntent = Intent(activity, ControllerActivity::class.java).putExtra("CONTROLLER_KEY", ControllerActivity.Companion.ControllerInstanceKey.SETTINGS_CONTROLLER)
                    startActivity(myIntent)
                }

            }
        }
    }

    private fun setupRecyclerView(view: View) {
        // Must come first: adapter is lateinit and is assigned inside initAdapter, before it is
        // attached below.
        initAdapter()

        // The nullable casts let a layout without the recycler skip the layout manager and the
        // adapter instead of crashing.
        val rv = view.findViewById<View>(ViewIds.accountRecycler) as RecyclerView?
        rv?.layoutManager = LinearLayoutManager(activity)
        val accountRecycler = view.findViewById<View>(ViewIds.accountRecycler) as RecyclerView?
        accountRecycler?.adapter = adapter
        // The scroll listener needs both the toolbar and the host activity, so it is attached only
        // when both views exist.
        if (view.findViewById<View>(ViewIds.toolbar) != null && view.findViewById<View>(ViewIds.accountRecycler) != null) {
            (view.findViewById<View>(ViewIds.accountRecycler) as RecyclerView)
                .addOnScrollListener(
                    ToolbarElevationListener(
                        view.findViewById(ViewIds.toolbar) as Toolbar,
                        activity as Activity
                    )
                )
        }
    }

    private fun initAdapter() {
        // A null preference means settings have not arrived yet, so the settings are observed with
        // this fragment as owner through reObserve.
        if (viewModel.loginPreference == null) {
            viewModel.settingsLiveData.reObserve(this, statusObserver)
        }


        // The first locale of the current configuration is the one handed to the adapter.
        val currentLocale = ConfigurationCompat.getLocales(this.resources.configuration)[0]

        // On the first pass the preference may be null; the resources entry is then added later by
        // statusObserver.
        adapter = AccountMenuAdapter(currentLocale, activity as Context, viewModel.loginPreference)
        // Every emission from the adapter is routed to openSection.
        adapter.observable.subscribe { o -> openSection(o) }
    }

}
