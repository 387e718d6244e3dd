/*
 * Shows the terms screen: two buttons open the terms and privacy documents in a web view, and an
 * accept button records acceptance and moves on. onViewCreated first binds the buttons to locally
 * built fallback documents. It then rebinds them whenever the view model's document list arrives
 * non-empty, so the latest bound list decides what the buttons open and which ids are accepted.
 * The accept subscription is kept in one field and disposed both on rebinding and in
 * onDestroyView.
 */
package io.parking.core.ui.injection.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.passportparking.mobile.goparkcity.R
import io.parking.core.ViewIds
import io.parking.core.data.reObserve
import io.parking.core.data.termsconditions.TermsAndConditions
import io.parking.core.di.controller.FragmentInjector
import io.parking.core.ui.base.BaseController
import io.parking.core.ui.navigation.AppNavigator
import io.parking.core.ui.scenes.pager.PagerActivity
import io.parking.core.ui.throttledClicks
import io.parking.core.ui.widgets.AlphaButton
import io.parking.core.ui.widgets.LoadingButton
import io.parking.core.ui.widgets.web.WebPageNavigator
import io.parking.core.ui.widgets.web.WebViewFragment
import io.parking.core.utils.NtpTimeProvider
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class TermsController : BaseController {

    /**
     * Filled by FragmentInjector in initViews, so it must not be read before that call.
     */
    @Inject lateinit var viewModel: TermsViewModel
    @Inject lateinit var navigationEventHandler: AppNavigator

    /**
     * Holds the one live accept-button subscription; it is replaced each time bindTermsButtons
     * runs.
     */
    private var acceptDisposable: Disposable? = null

    constructor() : super()

    constructor(args: Bundle) : super(args)

    override val tag: String
        get() = screenName

    override fun initViews() {
        super.initViews()
        // Runs before onViewCreated, which reads viewModel and navigationEventHandler.
        FragmentInjector.inject(this)
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.view_terms, container, false)
    }

    override fun onDestroyView(view: View) {
        super.onDestroyView(view)
        // Stops click handling once the view is gone, so no acceptance fires against a destroyed
        // view.
        acceptDisposable?.dispose()
    }

    // Local fallback documents shown until the server documents arrive
    private fun buildTermsList(view: View) {
        val terms = arrayListOf<TermsAndConditions>()
        val terms_content = view.resources.getString(R.string.terms_and_conditions)
        // One of the strings passed here must equal the type checked in bindTermsButtons,
        // otherwise this entry attaches to no button; the timestamp is the NTP-based current time
        // in epoch seconds.
        terms.add(
            TermsAndConditions(
                "", "", "Terms of Service", "0", 0, 1, content = terms_content, title = "Terms of Service", updated = NtpTimeProvider.now().toEpochSecond()
            )
        )
        val privacy_content = view.resources.getString(R.string.privacy_policy)
        terms.add(
            TermsAndConditions(
                "", "", "Privacy Policy", "0", 0, 1, content = privacy_content, title = "Privacy Policy", updated = NtpTimeProvider.now().toEpochSecond()
            )
        )

        bindTermsButtons(terms, view)
    }

    private fun bindTermsButtons(
        terms: List<TermsAndConditions>,
        view: View
    ) {
        // The loop variable shadows the list parameter only inside the loop; after it, terms again
        // means the whole list. Types other than the two cases are ignored, and a later entry of
        // the same type replaces the earlier listener, since setOnClickListener keeps only one.
        for (terms in terms) {
            when (terms.type) {
                "Terms of Service" -> {
                    view.findViewById<AlphaButton>(ViewIds.termsButton).setOnClickListener {
                        analytics.logEvent("login_terms_selected")
                        // Fallback entries always carry resource text, so the bundled terms.html
                        // is only reached when a server document has null content.
                        val webViewFragment =
                            if (terms.content != null) WebViewFragment.create(
                                terms.content
                            ) else WebViewFragment.create(filename = "terms.html")
                        WebPageNavigator.show(router, webViewFragment)
                    }
                }
                "Privacy Policy" -> {
                    view.findViewById<AlphaButton>(ViewIds.privacyButton).setOnClickListener {
                        analytics.logEvent("login_privacy_policy_selected")
                        // Same rule as the terms button, with privacy.html as the bundled file.
                        val webViewFragment =
                            if (terms.content != null) WebViewFragment.create(
                                terms.content
                            ) else WebViewFragment.create(filename = "privacy.html")
                        WebPageNavigator.show(router, webViewFragment)
                    }
                }
            }
        }

        // Dispose the previous subscription first, otherwise a rebind after the server list
        // arrives would leave two handlers, each accepting a different id list.
        acceptDisposable?.dispose()
        acceptDisposable = view.findViewById<LoadingButton>(ViewIds.acceptButton).button?.throttledClicks()?.subscribe {
            analytics.logEvent("login_terms_and_conditions_accept")
            // Sends the ids of the whole list from the most recent bind, for example the two
            // fallback entries before the server list arrives, or every server document after it.
            viewModel.acceptTerms(terms.map { it.id })

            // If the location permission prompt was already shown, PagerActivity starts and this
            // activity finishes so back does not return here; otherwise the help screen opens on
            // this router.
            if (viewModel.isLocationPermissionsShown) {
                val i = Intent(activity, PagerActivity::class.java)
                startActivity(i)
                activity?.finish()
            } else {
                navigationEventHandler.openHelp(router)
            }
        }
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)

        // Binding the fallbacks first keeps the buttons working while the server documents load.
        buildTermsList(view)
        viewModel.documents.reObserve(
            this,
            Observer { listResource ->
                listResource.data?.let { terms ->
                    if (terms.isNotEmpty()) bindTermsButtons(terms, view)
                }
            })
    }

    companion object {
        private const val screenName = "login_terms_and_conditions"

        /**
         * Goes through the args constructor with an empty Bundle.
         */
        fun newInstance(): TermsController = TermsController(Bundle())
    }
}
