/*
 * Shows a collapsing-toolbar screen that lists in-app resource links taken from the app settings.
 * onViewCreated sets up the toolbar and then observes viewModel.resources. Each emission that has
 * data with inAppLinks builds a new ResourcesAdapter, attaches it to the recycler and subscribes
 * to its url stream. Each tapped url is opened with an ACTION_VIEW intent. viewModel is injected
 * in initViews, so it is set before onViewCreated reads it.
 */
package io.parking.core.ui.resources

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.passportparking.mobile.goparkcity.R
import io.parking.core.ViewIds
import io.parking.core.data.InAppLink
import io.parking.core.di.controller.FragmentInjector
import io.parking.core.ui.addDisposable
import io.parking.core.ui.base.BaseController
import javax.inject.Inject

open class ResourcesController : BaseController() {
    override val tag: String
        get() = "resources"

    @Inject
    lateinit var viewModel: ResourcesViewModel

    private lateinit var resourcesAdapter: ResourcesAdapter
    private lateinit var layoutManager: LinearLayoutManager

    /**
     * Runs on every qualifying emission. Each run makes a new adapter and layout manager, replaces
     * the ones on the recycler, and adds one more subscription to disposables.
     */
    private fun setupAdapter(link: List<InAppLink>) {
        resourcesAdapter = ResourcesAdapter()
        resourcesAdapter.setLinks(link)
        layoutManager = LinearLayoutManager(activity)
        // If the controller has no view at this point, the adapter is built but never attached.
        view?.findViewById<RecyclerView>(ViewIds.resourcesRecycler)?.layoutManager = layoutManager
        view?.findViewById<RecyclerView>(ViewIds.resourcesRecycler)?.adapter = resourcesAdapter

        disposables.addDisposable(resourcesAdapter.observable.subscribe {
            openUrl(it)
        })
    }

    override fun initViews() {
        super.initViews()
        FragmentInjector.inject(this)
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.view_resources, container, false)
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        setupToolbar(view)
        observeResources()
    }

    private fun observeResources() {
        // The controller is the lifecycle owner. Emissions whose data or inAppLinks is null are
        // ignored, so the list keeps whatever it showed before.
        viewModel.resources.observe(this, Observer { resource ->
            resource.data?.inAppLinks?.let {
                setupAdapter(it)
            }
        })
    }

    private fun setupToolbar(view: View) {
        view.findViewById<CollapsingToolbarLayout>(ViewIds.collapsing_toolbar).title = activity?.getString(R.string.resources)
        // The toolbar is looked up inside the app bar layout, then bound with the flag set to
        // true.
        val toolbar = view.findViewById<AppBarLayout>(ViewIds.appBarLayout).findViewById<Toolbar>(ViewIds.toolbar)
        bindToolbar(toolbar, true)
    }

    private fun openUrl(externalLink: String) {
        try {
            // If no installed app handles the url, the ActivityNotFoundException is caught and a
            // server error is shown instead.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(externalLink)))
        } catch (e: ActivityNotFoundException) {
            showServerError()
        }
    }
}
