/*
 * Hosts the jurisdiction search screen: it injects its view model, passes an optional country code
 * from its arguments, then drives the search through LiveData. When the country list loads
 * successfully it hands the list to the view model and starts forwarding each search term to both
 * the adapter, for highlighting, and the view model, for filtering. The view model's results
 * LiveData then feeds the adapter. The companions StatusViews shows loading and error states and
 * also serves as the results list's empty view, and taps on results are exposed through
 * querySubject.
 */
package io.parking.core.ui.bindings.primary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.passportparking.mobile.goparkcity.R
import io.parking.core.ViewIds
import io.parking.core.data.Status
import io.parking.core.di.controller.FragmentInjector
import io.parking.core.ui.base.BaseController
import io.parking.core.ui.widgets.EmptyViewRecyclerView
import io.parking.core.ui.widgets.StatusViews
import io.parking.core.ui.widgets.search.SearchBar
import io.reactivex.subjects.PublishSubject

class JurisdictionSearchFragment : BaseController {
    override val tag = "jurisdiction_search"

    companion object {
        /**
         * A null code is stored as is; initViews then skips setCountryCode, leaving the view
         * model's default in place.
         */
        fun newInstance(countryCode: String?) = JurisdictionSearchFragment(
            Bundle().apply {
                putString("ARG_COUNTRY_CODE", countryCode)
            }
        )
    }

    constructor(): super() {
        setHasOptionsMenu(true)
    }

    constructor(args: Bundle): super(args) {
        setHasOptionsMenu(true)
    }

    /**
     * Created with the controller instance rather than with its view, so the same adapter and
     * selection subject are reused.
     */
    private val adapter: JurisdictionSearchAdapter = JurisdictionSearchAdapter()

    /**
     * Emits tapped results, not query text; subscribers receive taps from any bound row.
     */
    val querySubject: PublishSubject<JurisdictionSearchResult>
        get() = adapter.selectionSubject

    override fun initViews() {
        super.initViews()
        // Injection must run before the view model is used on the next line and in onViewCreated.
        FragmentInjector.inject(this)
        args.getString("ARG_COUNTRY_CODE")?.let {
            viewModel.setCountryCode(it)
        }
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.view_jurisdiction_search, container, false)
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        setupResultsList()
        view.findViewById<SearchBar>(ViewIds.searchBar)
            .requestFocus()
        view.findViewById<SearchBar>(ViewIds.searchBar)
            .onBackPress = {
                popController()
            }
        view.findViewById<EmptyViewRecyclerView>(ViewIds.searchResults)
            .emptyView = view.findViewById<View>(ViewIds.companions)
        // Search terms are wired only after country data arrives, so filtering has a list to work
        // on.
        viewModel.countries.observe(this, Observer { resource ->
            when (resource?.status) {
                Status.SUCCESS -> {
                    resource?.data?.let { jurisdictions ->
                        viewModel.setJurisdictions(jurisdictions)
                        view.findViewById<SearchBar>(ViewIds.searchBar)
                            .searchTermChanges()
                            .subscribe { query ->
                                adapter.query = query
                                // The adapter query is set first, so rows rebound when the
                                // filtered results arrive carry the new highlight.
                                viewModel.setQuery(query)
                            }
                    }
                    view.findViewById<StatusViews>(ViewIds.companions)
                        .setState(StatusViews.State.SUCCESS_LOAD)
                }
                Status.ERROR -> {
                    view.findViewById<StatusViews>(ViewIds.companions).let {
                        it.setState(StatusViews.State.ERROR)
                        // Yields a null title when resources is null.
                        it.showLoadFailed(resources?.getString(R.string.search), null)
                    }
                }
                Status.LOADING -> {
                    view.findViewById<StatusViews>(ViewIds.companions)
                        .setState(StatusViews.State.LOADING)
                }
            }
        })
        // Null lists are ignored, and the adapter keeps its previous rows.
        viewModel.results.observe(this, Observer { list ->
            list?.let {
                adapter.results = list
            }
        })
    }

    /**
     * Set by FragmentInjector.inject in initViews; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: JurisdictionSearchViewModel

    private fun setupResultsList() {
        // Called from onViewCreated, so view is already set and the safe call only guards a detached
        // state.
        val layout = LinearLayoutManager(activity)
        view?.findViewById<EmptyViewRecyclerView>(ViewIds.searchResults)
            ?.apply {
                layoutManager = layout
                // Qualified because, inside apply, a bare adapter would refer to the
                // RecyclerView's own property.
                adapter = this@JurisdictionSearchFragment.adapter
            }
    }
}
