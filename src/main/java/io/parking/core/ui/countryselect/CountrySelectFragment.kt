/*
 * Fragment version of the country picker. It uses the same adapter, view model and StatusViews
 * flow as the controller. It hands the chosen ISO code to an activity-scoped
 * CountrySelectedSharedViewModel instead of a target controller. Both a selection and the toolbar
 * close button remove the fragment by looking it up under the tag "COUNTRY_SELECTED_FRAGMENT", so
 * it has to be added with that tag. Dagger injection in onAttach supplies viewModel before any
 * view setup reads it.
 */
package io.parking.core.ui.countryselect

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.passportparking.mobile.goparkcity.R
import dagger.android.support.AndroidSupportInjection
import io.parking.core.ViewIds
import io.parking.core.data.Status
import io.parking.core.data.reObserve
import io.parking.core.ui.addDisposable
import io.parking.core.ui.base.BaseFragment
import io.parking.core.ui.widgets.EmptyViewRecyclerView
import io.parking.core.ui.widgets.StatusViews
import io.parking.core.ui.widgets.country.CountryListAdapter
import io.parking.core.utils.ifNotNull

class CountrySelectFragment : BaseFragment(), StatusViews.RefreshListener {

    companion object {
        fun newInstance(country: String): CountrySelectFragment {
            val fragment = CountrySelectFragment()
            val argMap = Bundle()
            // onCreate reads this key back, so only instances built here have countrySelected set.
            argMap.putString("COUNTRY_SELECTED_KEY", country)
            fragment.arguments = argMap
            return fragment
        }
    }

    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var countryAdapter: CountryListAdapter
    lateinit var viewModel: CountrySelectViewModel
    lateinit var countrySelectedSharedViewModel: CountrySelectedSharedViewModel

    /**
     * Left uninitialised when arguments lack the key, and setupViews would then throw on reading
     * it.
     */
    private lateinit var countrySelected: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.getString("COUNTRY_SELECTED_KEY")?.let {
            countrySelected = it
        }

        // The shared view model is scoped to the activity, so other fragments of the same activity
        // that observe it receive the selection. A detached fragment throws here.
        val viewModelStore = activity ?: throw Exception("Invalid Activity")
        countrySelectedSharedViewModel = ViewModelProviders.of(viewModelStore).get(CountrySelectedSharedViewModel::class.java)
    }

    override fun onAttach(context: Context) {
        // Fills viewModel and the other injected fields before super.onAttach and the later
        // lifecycle callbacks that use them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.view_country_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews(view)

        val toolbar = view.findViewById<Toolbar>(ViewIds.countryListToolbar)
        bindToolbar(toolbar, true)
    }

    private fun setupViews(view: View) {
        // Builds the adapter with the preselected code; every tap then goes to
        // viewModel.selectCountry.
        countryAdapter = CountryListAdapter(activity as Activity, countrySelected)
        disposables.addDisposable(
                countryAdapter.selectionObservable
                        .subscribe { viewModel.selectCountry(it) }
        )
        observeViewModel()
        val countryRecyclerView: EmptyViewRecyclerView = view.findViewById(ViewIds.recyclerView)
        countryRecyclerView.adapter = countryAdapter

        // One StatusViews acts as the refresh source and as the list's empty view.
        view.findViewById<StatusViews>(ViewIds.companions).refreshHandler = this
        view.findViewById<EmptyViewRecyclerView>(ViewIds.recyclerView).emptyView = view.findViewById<StatusViews>(ViewIds.companions)

        layoutManager = LinearLayoutManager(activity)
        val recyclerView: RecyclerView = view.findViewById(ViewIds.recyclerView)
        recyclerView.layoutManager = layoutManager

        // A non-null code is published to the shared view model and marked in the adapter. The log
        // and popFragment run for any value, null included.
        viewModel.selectedCountry.observe(this, Observer {
            it?.let {
                countrySelectedSharedViewModel.setCountrySelected(it)
                countryAdapter.setSelectedIso(it)
            }

            analytics.logEvent("login_select_country", bundleOf("country_code" to it))

            popFragment()
        })
    }

    /**
     * Calling the view model getters again builds new LiveData objects, so onRefresh restarts the
     * settings and jurisdiction loads.
     */
    private fun observeViewModel() {
        viewModel.countries.reObserve(this, Observer {
            countryAdapter.setCountryCodes(it ?: listOf())
        })

        viewModel.jurisdictions.reObserve(this, Observer {
            // LOADING only changes the status view. SUCCESS fills the adapter, or an empty list
            // when data is null. ERROR empties the adapter and shows the load-failed text.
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
                        view?.findViewById<StatusViews>(ViewIds.companions)?.showLoadFailed(resources.getString(R.string.countries), null)
                    }
                }
            }
        })
    }

    /**
     * Replaces the navigation icon with a close drawable whose click removes this fragment, as a
     * selection does.
     */
    override fun clearMenu(toolbar: Toolbar) {
        super.clearMenu(toolbar)

        val drawable = ContextCompat.getDrawable(activity as Context, R.drawable.ic_close)
        toolbar.setNavigationOnClickListener {
            popFragment()
        }
        toolbar.navigationIcon = drawable
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onRefresh() {
        observeViewModel()
    }

    /**
     * Removes whichever fragment the activity holds under "COUNTRY_SELECTED_FRAGMENT". If the
     * activity, its manager or that tag is missing, ifNotNull skips the transaction.
     */
    private fun popFragment() {
        val fragmentManager = activity?.supportFragmentManager
        val fragmentToPop = fragmentManager?.findFragmentByTag("COUNTRY_SELECTED_FRAGMENT")

        ifNotNull(fragmentManager, fragmentToPop, { fragmentManager, fragment ->
            val transaction = fragmentManager.beginTransaction()
            transaction.remove(fragment)
            transaction.commit()
        })
    }
}
