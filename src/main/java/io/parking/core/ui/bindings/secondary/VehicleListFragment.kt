/*
 * Screen that lists vehicles. It observes VehicleListViewModel's LiveData of Resource and moves
 * the StatusViews between loading, success, empty and error. It feeds loaded lists into
 * VehicleListAdapter and sends row taps and the add-menu action through AppNavigator. initViews
 * injects the fragment and picks up the shared model from the host activity, where a true reload
 * event starts onRefresh. onViewCreated must build the adapter before anything reads it, because
 * adapter is lateinit.
 */
package io.parking.core.ui.bindings.secondary

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.passportparking.mobile.goparkcity.R
import io.parking.core.ViewIds
import io.parking.core.data.Resource
import io.parking.core.data.Status
import io.parking.core.data.reObserve
import io.parking.core.data.vehicle.Vehicle
import io.parking.core.di.controller.FragmentInjector
import io.parking.core.ui.addDisposable
import io.parking.core.ui.base.BaseController
import io.parking.core.ui.navigation.AppNavigator
import io.parking.core.ui.setAppBarDragging
import io.parking.core.ui.widgets.EmptyViewRecyclerView
import io.parking.core.ui.widgets.StatusViews
import javax.inject.Inject

class VehicleListFragment : BaseController(), StatusViews.RefreshListener {

    @Inject
    lateinit var navigationHandler: AppNavigator
    @Inject
    lateinit var viewModel: VehicleListViewModel
    lateinit var vehicleListSharedViewModel: VehicleListSharedViewModel
    lateinit var adapter: VehicleListAdapter
    /**
     * Returned as the controller's tag.
     */
    private var title: String = "vehicles"

    override val tag: String get() {
        return title
    }

    init {
        setHasOptionsMenu(true)
    }

    override fun initViews() {
        super.initViews()
        // Must run first, because viewModel and navigationHandler are lateinit and are used by
        // every later step.
        FragmentInjector.inject(this)

        // Taken from the host activity's ViewModelProviders, so other screens in that activity
        // share the same reloadEvents. Without an activity this throws.
        vehicleListSharedViewModel = activity?.let {
            ViewModelProviders.of(it as FragmentActivity).get(VehicleListSharedViewModel::class.java)
        } ?: throw Exception("Invalid Activity")
        vehicleListSharedViewModel.reloadEvents.observe(
                this, reloadObserver
        )
    }

    private val reloadObserver = Observer<Boolean> {
        if (it == true) {
            onRefresh()
            // Setting the value back to false means the same true is not acted on again when the
            // observer next receives the value.
            vehicleListSharedViewModel.reloadEvents.value = false
        }
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.view_vehicle_list, container, false)
    }

    /**
     * reload replaces viewModel.vehicles with a new LiveData, so the observer has to be attached
     * after reload. Attaching it first would leave it on the old data.
     */
    override fun onRefresh() {
        viewModel.reload()
        viewModel.vehicles.reObserve(
                this, vehiclesObserver
        )
    }

    private val vehiclesObserver = Observer<Resource<List<Vehicle>>> {
        // A null resource has no status, so no branch runs and the screen stays as it is.
        when (it?.status) {
            Status.SUCCESS -> {
                it.data?.let { data ->
                    updateVehicles(data)
                }
            }
            Status.LOADING -> view?.findViewById<StatusViews>(ViewIds.companions)
                    ?.setState(StatusViews.State.LOADING)
            Status.ERROR -> {
                // Show any vehicles still available, otherwise the error state
                val data = it.data
                // For example, an error that still carries 3 vehicles shows them in the success
                // state. A null or empty list leads to the server error and the load-failed view.
                if (data != null && data.isNotEmpty()) {
                    updateVehicles(data)
                } else {
                    showServerError()
                    view?.findViewById<StatusViews>(ViewIds.companions)
                        ?.setState(StatusViews.State.ERROR)
                    view?.findViewById<StatusViews>(ViewIds.companions)?.showLoadFailed(
                        resources?.getString(R.string.vehicles),
                        ContextCompat.getDrawable(activity as Context, R.drawable.plate)
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        // Creates the adapter. This must come before the observer can call updateVehicles and
        // before adapter.itemCount is read below.
        setupViews(view)
        // If the last result was an error, a fresh load starts instead of showing that stale
        // error.
        showErrorIfNeeded()
        viewModel.vehicles.reObserve(this,
                vehiclesObserver)
        view.findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar)?.title =
            activity?.getString(R.string.vehicles)
        // App-bar dragging is on only when the adapter already holds rows at this point. With 0
        // items it stays off.
        view.findViewById<AppBarLayout>(ViewIds.appBarLayout)?.setAppBarDragging(
            adapter.itemCount > 0
        )
        // No safe call here, so the layout must contain both the app bar and the toolbar inside
        // it.
        val toolbar = view.findViewById<AppBarLayout>(ViewIds.appBarLayout)
            .findViewById<Toolbar>(ViewIds.toolbar)
        bindToolbar(toolbar, true)
    }

    private fun showErrorIfNeeded() {
        if (viewModel.vehicles.value?.status == Status.ERROR) {
            onRefresh()
        }
    }

    /**
     * After the base class clears the menu, the add-vehicle item is inflated again and tinted with
     * the accent colour.
     */
    override fun clearMenu(toolbar: Toolbar) {
        super.clearMenu(toolbar)
        toolbar.inflateMenu(R.menu.menu_add_vehicle)
        toolbar.getMenu().findItem(R.id.action_add_vehicle).icon?.setTint(
            ContextCompat.getColor(activity as Context, R.color.colorAccent)
        )
        // The add item goes to navigationHandler.openHome and reports the click as handled. Any
        // other item goes to the default options handling.
        toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.action_add_vehicle -> {
                    navigationHandler.openHome(router)
                    true
                }
                else -> {
                    super.onOptionsItemSelected(it)
                }
            }
        }
    }

    /**
     * The list is always made visible. The StatusViews then shows success or empty, depending on
     * whether the list has items.
     */
    private fun updateVehicles(list: List<Vehicle>) {
        view?.findViewById<EmptyViewRecyclerView>(ViewIds.vehicleList)?.visibility = View.VISIBLE
        adapter.setVehicles(list)

        if (list.isNotEmpty()) {
            view?.findViewById<StatusViews>(ViewIds.companions)
                ?.setState(StatusViews.State.SUCCESS_LOAD)
        } else {
            view?.findViewById<StatusViews>(ViewIds.companions)
                ?.setState(StatusViews.State.EMPTY)
        }
    }

    private fun setupViews(view: View) {
        observeVehicleSelection()
        setupRecyclerView(view)
    }

    private fun setupRecyclerView(view: View) {
        val layoutManager = LinearLayoutManager(activity)
        view.findViewById<EmptyViewRecyclerView>(ViewIds.vehicleList).layoutManager = layoutManager
        view.findViewById<EmptyViewRecyclerView>(ViewIds.vehicleList).adapter = adapter
        // The StatusViews acts as the list's empty view. Making this fragment its refresh handler
        // lets it call onRefresh.
        view.findViewById<EmptyViewRecyclerView>(ViewIds.vehicleList).emptyView = view.findViewById<StatusViews>(ViewIds.companions)
        view.findViewById<StatusViews>(ViewIds.companions).refreshHandler = this
    }

    private fun observeVehicleSelection() {
        // Each new view gets a fresh adapter and subscription, and that subscription is kept in
        // disposables. A tap opens the targeted item using the vehicle's id.
        adapter = VehicleListAdapter()
        disposables.addDisposable(adapter.observable.subscribe {
            navigationHandler.openTargetedItem(router, it.id, this)
        })
    }
}
