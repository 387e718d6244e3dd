/*
 * Shows nearby parking zones in a bottom sheet, with a search field that filters the list as the
 * user types and a suggestion row that submits the typed text as a search. Zone results arrive
 * from the view model's zonesResult through zonesObserver. zonesObserver fills the adapter and
 * calls updateViewVisibility, which shows one of four states: list, empty, failure or loading. The
 * view model's listMode decides how the empty and failure states read and what retry does.
 * Lifecycle order matters: onAttach injects, onCreate registers the observers and builds the
 * adapter, and onViewCreated binds views later. Because of that gap, observer callbacks guard
 * lateinit views with isInitialized.
 */
package io.parking.core.ui.findparking

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.annotation.IdRes
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.passportparking.mobile.goparkcity.R

import dagger.android.support.AndroidSupportInjection

import io.parking.core.ViewIds
import io.parking.core.data.Resource
import io.parking.core.data.Status
import io.parking.core.data.reObserve
import io.parking.core.data.zone.Zone
import io.parking.core.ui.addDisposable
import io.parking.core.ui.base.BaseFragment
import io.parking.core.ui.navigation.AppNavigator
import io.parking.core.ui.setGone
import io.parking.core.ui.setVisible
import io.parking.core.ui.widgets.StatusViews

import javax.inject.Inject

class NearbyZonesSheetFragment : BaseFragment(), StatusViews.RefreshListener {

    @Inject
    lateinit var mainNavigationEventHandler: AppNavigator
    lateinit var findParkingViewModel: NearbyZonesViewModel

    private lateinit var viewManager: RecyclerView.LayoutManager
    private lateinit var recyclerView: RecyclerView
    private lateinit var searchEditText: EditText
    private lateinit var viewAdapter: NearbyZonesAdapter
    private lateinit var searchSuggestion: ConstraintLayout
    private lateinit var failureEmptyState: ConstraintLayout
    private var retryButton: Button? = null

    /**
     * Stored in the view model's listMode. SEARCH shows a no-results message, the label and a
     * text-search retry. FILTER shows nothing on an empty result, and its retry refreshes
     * location.
     */
    enum class SearchMode {
        FILTER,
        SEARCH
    }

    /**
     * These four stay nullable and are used only through safe calls. searchHereButton belongs to
     * another fragment's view, so it stays null when that view cannot be found.
     */
    private var loadingCircle: View? = null
    private var emptyStateView: View? = null
    private var failureStateView: View? = null
    private var searchHereButton: Button? = null

    /**
     * Must run before setUpRecyclerView and setUpListeners, because both read searchEditText and
     * searchSuggestion, which are assigned here.
     */
    private fun bindViews(rootView: View) {

        searchEditText = rootView.findViewById<AppCompatEditText>(ViewIds.searchZonesEditText)
        loadingCircle = rootView.findViewById<ProgressBar>(ViewIds.nearbyZonesLoadingCircle)

        val searchSuggestionsLayout: View = rootView.findViewById(ViewIds.searchZoneSuggestions)
        // The suggestion row is found in two steps: first the outer layout by ViewIds, then the
        // inner ConstraintLayout by the R id.
        searchSuggestion = searchSuggestionsLayout.findViewById(R.id.searchZoneSuggestions)

        failureEmptyState = rootView.findViewById(R.id.failureEmptyState)
        failureStateView = failureEmptyState.findViewById<LinearLayout>(ViewIds.failureState)
        emptyStateView = failureEmptyState.findViewById<LinearLayout>(ViewIds.emptyState)
        retryButton = failureEmptyState.findViewById(ViewIds.retryButton)

        rootView.findViewById<TextView>(ViewIds.nearbyZonesLabel)?.apply {
            this.text =
                getString(R.string.nearby_location_type, findParkingViewModel.preferredUnit)
        }

        // Finds the same field already stored in searchEditText and sets its hint to include the
        // preferred unit.
        rootView.findViewById<AppCompatEditText>(ViewIds.searchZonesEditText).apply {
            hint = getString(R.string.search_location_type, findParkingViewModel.preferredUnit)
        }
        // The button sits in page 0 of the activity's R.id.viewpager. If that page fragment or its
        // view is missing, the button stays null and gets no listener.
        val searchHereButtonContainer = findPagerView(R.id.viewpager, 0L)
        searchHereButtonContainer?.apply {
            searchHereButton = this.findViewById(R.id.searchHereButton)
            setUpSearchHereButton()
        }
    }

    private fun setUpListeners(rootView: View) {
        rootView.findViewById<Button>(ViewIds.cancelSearchButton)
            .setOnClickListener {
                resetSearch()
                analytics.logEvent(
                    "\u00A0find_parking_search_field_cancel"

                )
            }
        // Every touch sets zone status 3, which focusObserver answers by clearing focus. Both
        // branches return false, so the EditText still handles the touch itself.
        searchEditText.setOnTouchListener(
            View.OnTouchListener { view, motionEvent ->
                findParkingViewModel.setZoneStatus(3)
                view.requestFocus()

                // If touch occurs on right-hand close icon, clear the text
                if (motionEvent.x >= view.width - view.paddingRight * 5.0) {
                    resetSearch()
                    return@OnTouchListener false
                } else {
                    analytics.logEvent(
                        "find_parking_search_field_tapped"

                    )
                    return@OnTouchListener false
                }
            }
        )

        // Reads the field at tap time, so the search uses whatever text is current when the row is
        // tapped.
        searchSuggestion.setOnClickListener {
            findParkingViewModel.setSearchNumber(searchEditText.text.toString())
            analytics.logEvent(
                "find_parking_search_field_value_searched", bundleOf(
                    "SearchedValue" to searchEditText.text
                )
            )
        }

        searchEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            // Fires on every change, including resetSearch's setText(""). An empty string hides
            // the suggestion and still calls filterZones with "".
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.let {
                    updateSearchSuggestion(
                        it.isNotEmpty(),
                        s.toString()
                    )
                    findParkingViewModel.filterZones(s.toString())
                }
            }
        })
    }

    /**
     * Handles a recreated view. If text survived in the field, the filter and suggestion are
     * reapplied. Otherwise the last cached zones are shown at once instead of waiting for the next
     * emission.
     */
    private fun setUpRecyclerView(rootView: View) {
        viewManager = LinearLayoutManager(activity as Context)
        recyclerView = rootView.findViewById(R.id.recyclerNearbyZones)

        recyclerView.apply {
            layoutManager = viewManager
            adapter = viewAdapter
        }

        if (searchEditText.text.isNotEmpty()) {
            val cancelSearchButton = rootView.findViewById<Button>(ViewIds.cancelSearchButton)

            findParkingViewModel.filterZones(searchEditText.text.toString())
            cancelSearchButton.setVisible()
            updateSearchSuggestion(true, searchEditText.text.toString())
        } else {

            // Reads the cached data without checking its status. When the value or its data is
            // null, the adapter and visibility are left as they are.
            findParkingViewModel.zonesResult.value?.data?.let { resource ->
                viewAdapter.setZonesSortedByDistance(resource)
                if (resource.isNotEmpty()) {
                    updateViewVisibility(true, false, false, false)
                } else {
                    updateViewVisibility(false, true, false, false)
                }
            }
        }
    }

    /**
     * Maps each status to one visibility state. A SUCCESS whose data is null changes nothing, and
     * setLoading(false) is called only on a SUCCESS that carries data.
     */
    private val zonesObserver: Observer<Resource<List<Zone>>> =
        object : Observer<Resource<List<Zone>>> {
            override fun onChanged(resourceZones: Resource<List<Zone>>) {
                when (resourceZones.status) {
                    Status.SUCCESS -> {
                        resourceZones.data?.let { zones ->
                            viewAdapter.setShowDistance(
                                findParkingViewModel.locationEnabledData.value ?: false)

                            viewAdapter.setZonesSortedByDistance(zones)

                            findParkingViewModel.setLoading(false)

                            if (zones.isNotEmpty()) {
                                updateViewVisibility(true, false, false, false)
                            } else {
                                updateViewVisibility(false, true, false, false)
                            }
                        }
                    }

                    Status.ERROR -> {
                        updateViewVisibility(false, false, true, false)
                    }

                    Status.LOADING -> {
                        updateViewVisibility(false, false, false, true)
                    }
                }
            }
        }

    /** Hides the cancel button and clears the search state */
    private fun resetSearch() {
        view?.findViewById<Button>(ViewIds.cancelSearchButton)?.setGone()
        // listMode is switched before the text is cleared, so the text watcher's callback and any
        // later updateViewVisibility already see FILTER.
        findParkingViewModel.listMode = SearchMode.FILTER
        findParkingViewModel.setZoneStatus(6)
        updateSearchSuggestion(false)
        searchEditText.setText("")
        searchEditText.clearFocus()
    }

    /**
     * A tap sets status 6, which focusObserver leaves alone, and then moves to the camera target.
     * If getCameraPosition returns null, only the status changes.
     */
    private fun setUpSearchHereButton() {
        searchHereButton?.setOnClickListener {
            findParkingViewModel.setZoneStatus(6)
            findParkingViewModel.getCameraPosition()?.let { position ->
                findParkingViewModel.moveToLatLng(position.target)
            }
        }
    }

    /**
     * Called through StatusViews.RefreshListener. It re-requests location and does not repeat a
     * text search.
     */
    override fun onRefresh() {
        findParkingViewModel.refreshLocation()
    }

    private val focusObserver: Observer<Int?> =
        object : Observer<Int?> {
            override fun onChanged(t: Int?) {
                t?.let {
                    // Any status other than 6 drops focus from the search field, and 6 is the
                    // value resetSearch and the search-here button set. The isInitialized check is
                    // needed because this observer is registered in onCreate and can fire
                    // before bindViews has run.
                    if (it != 6 && ::searchEditText.isInitialized) {
                        searchEditText.clearFocus()
                    }
                }
            }
        }

    /**
     * Measures once: the listener removes itself on the first global layout. For example, a root
     * of 900 px with a 300 px spaceFiller gives 600, which is passed to onZoneCountIgnored first
     * and then to setZoneCount.
     */
    private fun trackLayoutHeight(rootView: View) {
        rootView.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                rootView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val visibleHeight =
                    rootView.height - rootView.findViewById<FrameLayout>(ViewIds.spaceFiller).height
                findParkingViewModel.onZoneCountIgnored(visibleHeight)
                findParkingViewModel.setZoneCount(visibleHeight)
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both observers are bound to the fragment's own lifecycle, not the view's, so they can
        // fire while no view exists.
        findParkingViewModel.zonesResult.reObserve(this, zonesObserver)
        findParkingViewModel.zoneStatusData.observe(this, focusObserver)

        val locationPhrase = findParkingViewModel.preferredUnit
        // Created here rather than in onViewCreated, so the same adapter and its subscription
        // survive view recreation.
        viewAdapter = NearbyZonesAdapter(locationPhrase)

        // Each item the adapter emits selects a zone by its id. The subscription is added to
        // disposables rather than held here.
        disposables.addDisposable(viewAdapter.observable.subscribe {
            findParkingViewModel.selectZone(it.id)
        })
    }

    override fun onAttach(context: Context) {
        // Injection comes before super.onAttach, so injected fields are set before onCreate and
        // every later callback.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.view_nearby_zones_bottom_sheet_content, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: views are bound first, then the list is restored, then the listeners are
        // attached, and the layout height is measured last.
        bindViews(view)
        setUpRecyclerView(view)
        setUpListeners(view)
        trackLayoutHeight(view)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Callers pass at most one true flag; if several were true, the first in the order success,
     * empty, failure, loading would win. With all four false, only the list is shown. Before the
     * lateinit views exist, only the nullable views are hidden.
     */
    private fun updateViewVisibility(
        success: Boolean,
        empty: Boolean,
        failure: Boolean,
        loading: Boolean
    ) {
        failureStateView?.setGone()
        emptyStateView?.setGone()
        loadingCircle?.setGone()

        // Everything is hidden first so that exactly one state is made visible below.
        if (::recyclerView.isInitialized && ::failureEmptyState.isInitialized) {
            recyclerView.setGone()
            failureEmptyState.setGone()

            if (success) {
                recyclerView.setVisible()

                if (findParkingViewModel.listMode == SearchMode.SEARCH) {
                    view?.findViewById<TextView>(ViewIds.nearbyZonesLabel)?.setVisible()
                }
            } else if (empty) {
                if (findParkingViewModel.listMode == SearchMode.SEARCH) {
                    failureEmptyState.setVisible()
                    val noResultsText = getString(
                        R.string.no_results_found,
                        findParkingViewModel.preferredUnit,
                        searchEditText.text
                    )
                    emptyStateView?.findViewById<TextView>(ViewIds.emptyMessageText)?.text =
                        noResultsText
                    emptyStateView?.setVisible()
                }
                view?.findViewById<TextView>(ViewIds.nearbyZonesLabel)?.setGone()
            } else if (failure) {
                failureEmptyState.setVisible()
                // Besides building the text, this call re-sets the retry button's listener for the
                // current listMode every time a failure is shown.
                val failureMessage: String = failureMessageFor(findParkingViewModel.listMode)
                failureStateView?.findViewById<TextView>(ViewIds.failureMessageText)
                    ?.apply {
                        this.text = failureMessage
                    }
                failureStateView?.setVisible()
            } else if (loading) {
                loadingCircle?.setVisible()
            } else {
                recyclerView.setVisible()
            }
        }
    }

    private fun buildSearchTitle(searchString: String): String {
        return "Search for ${findParkingViewModel.preferredUnit} \"$searchString\""
    }

    /**
     * Has a side effect: it replaces retryButton's click listener before returning the message. In
     * SEARCH mode retry resubmits the current field text, in the same way as a tap on the
     * suggestion row.
     */
    private fun failureMessageFor(listMode: SearchMode): String {
        return when (listMode) {
            SearchMode.SEARCH -> {
                retryButton?.setOnClickListener {
                    findParkingViewModel.setSearchNumber(searchEditText.text.toString())
                    analytics.logEvent(
                        "find_parking_search_field_value_searched", bundleOf(
                            "SearchedValue" to searchEditText.text
                        )
                    )
                }
                "Your request for ${findParkingViewModel.preferredUnit} \"${searchEditText.text}\" has failed."
            }
            SearchMode.FILTER -> {
                // In FILTER mode, retry reloads by location and does not repeat the text query.
                retryButton?.setOnClickListener { findParkingViewModel.refreshLocation() }
                getString(R.string.nearby_zones_failure)
            }
        }
    }

    /**
     * When searchString is omitted it defaults to "", which the hide branch never reads.
     */
    private fun updateSearchSuggestion(shouldSearch: Boolean, searchString: String = "") {
        if (shouldSearch) {
            view?.findViewById<Button>(ViewIds.cancelSearchButton)?.setVisible()
            view?.findViewById<TextView>(ViewIds.nearbyZonesLabel)?.setVisible()
            searchSuggestion.setVisible()
            // The row's title is rebuilt from the latest text on each call, for example: Search
            // for <unit> "12".
            searchSuggestion.findViewById<TextView>(R.id.textZoneSearchString)?.apply {
                text = buildSearchTitle(searchString)
            }
        } else {
            searchSuggestion.setGone()
            view?.findViewById<TextView>(ViewIds.nearbyZonesLabel)?.setGone()
        }
    }

    /** Finds the view of a pager page fragment by the tag its pager adapter assigns it */
    private fun findPagerView(@IdRes pagerId: Int, position: Long): View? {
        // Returns null when the fragment is detached, when no fragment has that tag, or when the
        // found fragment has no view yet.
        val fa = activity ?: return null
        val manager = fa.supportFragmentManager ?: return null
        // Builds a tag such as android:switcher:<pagerId>:0 for page 0, from the two arguments.
        val f: Fragment? = manager.findFragmentByTag(
            "android:switcher:" + pagerId +
                    ":" + position
        )
        return f?.view
    }

    companion object
}
