/*
 * Shows the user's expired parking sessions as a list grouped by month. Injection supplies the
 * view model and navigator. onViewCreated then builds the adapter and starts observing the
 * expired-session resource. Each emission replaces the adapter's sessions and sets the shared
 * status view to success, loading, empty or error. A tap on a row opens that session through the
 * navigator.
 */
package io.parking.core.ui.history

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.passportparking.mobile.goparkcity.R
import io.parking.core.ViewIds
import io.parking.core.data.Status
import io.parking.core.di.controller.FragmentInjector
import io.parking.core.ui.addDisposable
import io.parking.core.ui.base.BaseController
import io.parking.core.ui.navigation.AppNavigator
import io.parking.core.ui.widgets.EmptyViewRecyclerView
import io.parking.core.ui.widgets.StatusViews

class HistoryFragment (): BaseController() {

    private lateinit var adapter: HistoryAdapter
    // Injected data
    lateinit var viewModel: HistoryViewModel
    lateinit var mainNavigationEventHandler: AppNavigator

    /**
     * This value is returned as the controller tag.
     */
    private var screenName = "parking_history"


    override val tag: String
        get() = screenName

    override fun initViews() {
        super.initViews()
        // The lateinit viewModel and mainNavigationEventHandler are set here. setupList and the
        // observer fail if they run before this.
        FragmentInjector.inject(this)
    }


    override fun createView(
        inflater: LayoutInflater, container: ViewGroup
    ): View {
        return inflater.inflate(R.layout.view_history_list, container, false)
    }

    override fun onViewCreated(view: View ) {
        super.onViewCreated(view)

        val toolbar = view.findViewById<Toolbar>(ViewIds.history_toolbar)
        bindToolbar(toolbar, true)

        // This must come before observing, because the observer assigns adapter.sessions and
        // adapter is lateinit.
        setupList(view)

        viewModel.getExpiredSessions().observe(this, Observer { expiredResponse ->
            if (expiredResponse != null) {
                when (expiredResponse.status) {
                    // A null payload while loading leaves the list and status view unchanged. An
                    // empty cached list keeps the loading state, and a non-empty one shows rows at
                    // once.
                    Status.LOADING -> {
                        // show partial data and put the ui into the loading state
                        if (expiredResponse.data != null) {
                            adapter.sessions  = expiredResponse.data!!
                            val statusViews = view.findViewById<StatusViews>(ViewIds.companions)
                            if (expiredResponse.data!!.isNotEmpty()) {
                                statusViews?.setState(StatusViews.State.SUCCESS_LOAD)
                            } else {
                                statusViews?.setState(StatusViews.State.LOADING)
                            }
                        }
                    }
                    // This branch does not touch adapter.sessions, so rows from an earlier
                    // emission stay in place.
                    Status.ERROR -> {
                        showServerError()
                        val statusViews = view.findViewById<StatusViews>(ViewIds.companions)
                        statusViews?.setState(StatusViews.State.ERROR)
                        view.findViewById<StatusViews>(ViewIds.companions).showLoadFailed(resources?.getString(R.string.history), null)
                    }
                    // Unlike loading, an empty result here means there is no history, so the empty
                    // state is shown.
                    Status.SUCCESS -> {
                        if (expiredResponse.data != null) {
                            adapter.sessions  = expiredResponse.data!!
                            val statusViews = view.findViewById<StatusViews>(ViewIds.companions)
                            if (expiredResponse.data!!.isEmpty()) {
                                statusViews?.setState(StatusViews.State.EMPTY)
                            } else {
                                statusViews?.setState(StatusViews.State.SUCCESS_LOAD)
                            }
                        }
                    }
                }
            }
        })
    }

    private fun setupList(view: View) {
        // this screen needs to track when adapter items are selected
        adapter = HistoryAdapter(activity as Context, viewModel.isOperatorLogin(), viewModel.getLocationPhrase(activity as Context))
        val layoutManager = LinearLayoutManager(activity as Context)

        // setup the views
        view.findViewById<EmptyViewRecyclerView>(ViewIds.historyList).layoutManager = layoutManager
        view.findViewById<EmptyViewRecyclerView>(ViewIds.historyList).adapter = adapter
        view.findViewById<EmptyViewRecyclerView>(ViewIds.historyList).emptyView = view.findViewById<StatusViews>(ViewIds.companions)
        // The subscription is added to disposables. Each event's data must be a non-null Long
        // session identifier, because the cast throws otherwise.
        disposables.addDisposable(adapter.observable.subscribe { event ->
            val data = event.data as Long
            mainNavigationEventHandler.openSession(router, data)
        })
    }
}
