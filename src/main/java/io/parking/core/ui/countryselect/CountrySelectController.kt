/*
 * Shows a list of countries and jurisdictions in a Conductor controller and reports the user's
 * pick to the controller that opened it. A tap in CountryListAdapter goes through
 * selectionObservable to the view model, which posts the ISO code to selectedCountry. That
 * observer notifies the target controller, logs an analytics event and pops this controller.
 * Jurisdiction Resource states drive the StatusViews companion, whose refresh re-subscribes both
 * data streams.
 */
package io.parking.core.ui.countryselect

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bluelinelabs.conductor.Controller
import com.passportparking.mobile.goparkcity.R
import io.parking.core.ViewIds
import io.parking.core.data.Status
import io.parking.core.data.reObserve
import io.parking.core.di.controller.FragmentInjector
import io.parking.core.ui.addDisposable
import io.parking.core.ui.base.BaseController
import io.parking.core.ui.widgets.EmptyViewRecyclerView
import io.parking.core.ui.widgets.StatusViews
import io.parking.core.ui.widgets.country.CountryListAdapter

class CountrySelectController : BaseController, StatusViews.RefreshListener {

    companion object {
        /**
         * The controller passed in becomes targetController and must implement
         * CountrySelectedListener, because the selection observer casts it without a check.
         */
        fun create(country: String, controller: Controller): CountrySelectController {
            val args = Bundle()
            args.putString("country", country)
            val countrySelectController = CountrySelectController(args)
            countrySelectController.targetController = controller
            return countrySelectController
        }
    }

    private val tagName = "select_country"

    interface CountrySelectedListener {
        fun onCountrySelected(country: String)
    }

    lateinit var viewModel: CountrySelectViewModel

    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var countryAdapter: CountryListAdapter

    /**
     * Set from args in onViewCreated before setupViews builds the adapter with it.
     */
    private lateinit var countrySelected: String

    constructor() : super()

    constructor(args: Bundle) : super(args)

    override val tag: String get() {
        return tagName
    }

    override fun initViews() {
        super.initViews()

        FragmentInjector.inject(this)
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.view_country_list, container, false)
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)

        val toolbar = view.findViewById<Toolbar>(ViewIds.countryListToolbar)
        bindToolbar(toolbar)

        // Reads the same "country" key that create writes.
        countrySelected = args.getString("country")

        setupViews(view)
    }

    private fun setupViews(view: View) {
        countryAdapter = CountryListAdapter(activity as Activity, countrySelected)
        val countryRecyclerView: EmptyViewRecyclerView = view.findViewById(ViewIds.recyclerView)
        // Every tap in the list forwards its ISO code to the view model; the subscription is held
        // in disposables.
        disposables.addDisposable(
                countryAdapter.selectionObservable
                        .subscribe { viewModel.selectCountry(it) }
        )
        observeCountries()
        countryRecyclerView.adapter = countryAdapter

        // One StatusViews both receives refresh requests and is set as the list's empty view.
        view.findViewById<StatusViews>(ViewIds.companions).refreshHandler = this
        view.findViewById<EmptyViewRecyclerView>(ViewIds.recyclerView).emptyView = view.findViewById<StatusViews>(ViewIds.companions)

        layoutManager = LinearLayoutManager(activity)
        val recyclerView: RecyclerView = view.findViewById(ViewIds.recyclerView)
        recyclerView.layoutManager = layoutManager

        // A non-null code is sent to the target controller and marked in the adapter. The
        // analytics log and the pop run for every emitted value, including null.
        viewModel.selectedCountry.observe(this, Observer {
            it?.let {
                (targetController as CountrySelectedListener).onCountrySelected(it)
                countryAdapter.setSelectedIso(it)
            }

            analytics.logEvent("login_select_country", bundleOf("country_code" to it))

            router.popCurrentController()
        })
    }

    override fun onRefresh() {
        observeCountries()
    }

    /**
     * Each call reads the view model getters again, and each getter builds a new LiveData, so a
     * refresh starts new settings and jurisdiction loads.
     */
    private fun observeCountries() {
        // A null list is shown as empty.
        viewModel.countries.reObserve(this, Observer {
            countryAdapter.setCountryCodes(it ?: listOf())
        })

        // A null Resource is ignored. SUCCESS fills the adapter, using an empty list when data is
        // null. ERROR clears the jurisdictions and shows the load-failed message for the countries
        // string.
        viewModel.jurisdictions.reObserve(this, Observer {
            if (it != null) {
                when (it.status) {
                    Status.LOADING -> view?.findViewById<StatusViews>(ViewIds.companions)?.setState(StatusViews.State.LOADING)
                    Status.SUCCESS -> {
                        countryAdapter.setJurisdictions(it.data ?: listOf())
                        view?.findViewById<StatusViews>(ViewIds.companions)?.setState(StatusViews.State.SUCCESS_LOAD)
                    }
                    Status.ERROR -> {
                        countryAdapter.setJurisdictions(listOf())
                        view?.findViewById<StatusViews>(ViewIds.companions)?.setState(StatusViews.State.ERROR)
                        view?.findViewById<StatusViews>(ViewIds.companions)?.showLoadFailed(resources?.getString(R.string.countries), null)
                    }
                }
            }
        })
    }
}
