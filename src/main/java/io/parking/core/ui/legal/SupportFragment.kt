/*
 * Shows the support screen: a collapsing toolbar, a three-row menu, and a banner that opens a
 * stored citations link when one exists. Menu taps come from SupportMenuAdapter as a throttled
 * stream. FAQ opens the help library's FAQ screen. Terms and Privacy look for a matching document
 * in the view model's list and either show its content in a WebViewFragment or open a bundled HTML
 * page through AppNavigator. The click handler reads the documents from the LiveData's current
 * value rather than from its observer.
 */
package io.parking.core.ui.legal

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bluelinelabs.conductor.RouterTransaction
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.helpshift.support.ApiConfig
import com.helpshift.support.Support
import com.passportparking.mobile.goparkcity.R
import io.parking.core.ViewIds
import io.parking.core.data.Resource
import io.parking.core.data.reObserve
import io.parking.core.data.termsconditions.TermsAndConditions
import io.parking.core.di.controller.FragmentInjector
import io.parking.core.ui.legal.SupportMenuAdapter.SupportEventType
import io.parking.core.ui.addDisposable
import io.parking.core.ui.base.BaseController
import io.parking.core.ui.navigation.AppNavigator
import io.parking.core.ui.widgets.web.WebViewFragment
import io.parking.core.ui.widgets.web.applyHorizontalTransition
import io.reactivex.functions.Consumer
import javax.inject.Inject

class SupportFragment : BaseController() {

    override val tag = "support"

    @Inject
    lateinit var navigationEventHandler: AppNavigator

    @Inject
    lateinit var viewModel: SupportViewModel

    override fun initViews() {
        super.initViews()
        // Fills navigationEventHandler and viewModel, which setupViews reads, so injection has to
        // happen before the view is set up.
        FragmentInjector.inject(this)
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup) =
        inflater.inflate(R.layout.view_support, container, false)

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        view.findViewById<CollapsingToolbarLayout>(ViewIds.collapsing_toolbar).setTitle(activity?.getString(R.string.support))

        val toolbar: Toolbar = view.findViewById<AppBarLayout>(ViewIds.appBarLayout).findViewById(ViewIds.toolbar)
        bindToolbar(toolbar, hasBackButton = true)
        setupViews(view)
    }

    private fun setupViews(view: View) {
        val context = activity as Context
        val menuAdapter = SupportMenuAdapter(context)
        val linearLayoutManager = LinearLayoutManager(activity)
        view.findViewById<RecyclerView>(ViewIds.supportRecycler).layoutManager = linearLayoutManager
        view.findViewById<RecyclerView>(ViewIds.supportRecycler).adapter = menuAdapter
        // The observer ignores every update; the click handler below reads documents.value
        // directly instead.
        viewModel.documents.reObserve(this, ResourceObserver)

        // The subscription is kept in disposables, and ErrorLogger takes any stream error in place
        // of RxJava's default error handling.
        disposables.addDisposable(menuAdapter.throttledClicks.subscribe({
            // This is read when the click arrives, so it is null if the documents have not loaded
            // yet.
            val docs = viewModel.documents.value?.data
            when (it) {

                SupportEventType.FAQ -> {
                    val builder = ApiConfig.Builder()
                    builder.setEnableContactUs(Support.EnableContactUs.ALWAYS)
                    builder.setGotoConversationAfterContactUs(true)
                    val config = builder.build()
                    analytics.logEvent("account_faq")
                    Support.showFAQs(activity!!, config)
                    // Replaces the activity transition of the FAQ screen just started with a slide
                    // in from the right.
                    activity?.overridePendingTransition(R.anim.hs__slide_in_from_right, R.anim.hs__slide_out_to_right)

                }

                SupportEventType.TERMS -> {
                    analytics.logEvent("account_terms_selected")
                    // Matches the exact type string. If the loaded docs contain no match, the
                    // bundled terms.html opens. If several match, the first one's content is
                    // shown. If docs is null the result is null, so the else branch passes null to
                    // showContent and nothing opens.
                    val termsDoc = docs?.filter { doc ->
                        doc.type == "Terms of Service"
                    }

                    if (termsDoc?.isEmpty() == true) {
                        navigationEventHandler.openWidget(router, "terms.html")
                    } else {
                        showContent(termsDoc?.firstOrNull()?.content)
                    }

                }

                SupportEventType.PRIVACY -> {
                    analytics.logEvent("account_privacy_policy_selected")
                    // Same rule as for terms, with privacy.html as the fallback.
                    val privacyPolicyDoc = docs?.filter { doc ->
                        doc.type == "Privacy Policy"
                    }

                    if (privacyPolicyDoc?.isEmpty() == true) {
                        navigationEventHandler.openWidget(router, "privacy.html")
                    } else {
                        showContent(privacyPolicyDoc?.firstOrNull()?.content)
                    }

                }
            }
        }, ErrorLogger))

        // Checked once at setup; with no stored link the banner keeps its layout visibility and
        // gets no click listener.
        if (viewModel.hasSavedValue()) {
            view.findViewById<View>(ViewIds.citationsBanner).visibility = View.VISIBLE
            view.findViewById<View>(ViewIds.citationsBanner).setOnClickListener {
                analytics.logEvent("support_citation_payment_click")
                // The link is read again at click time and handed to whichever app can view the
                // parsed URI.
                val url = viewModel.getSavedValue()
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                startActivity(intent)
            }
        }
    }

    private object ErrorLogger : Consumer<Throwable> {
        /**
         * Prints the stack trace of a click-stream error; after an error the stream is terminated
         * and later taps are not handled.
         */
        override fun accept(throwable: Throwable) = (throwable as java.lang.Throwable).printStackTrace()
    }

    private fun showContent(content: String?) {
        // Null content pushes nothing; otherwise the text is shown in a WebViewFragment pushed on
        // this controller's router with a horizontal transition.
        content?.let {
            val router = this.router
            val transaction = RouterTransaction.with(WebViewFragment.create(content = it))

            transaction.applyHorizontalTransition()
            router.pushController(transaction)
        }
    }

    private object ResourceObserver : Observer<Resource<List<TermsAndConditions>>> {
        override fun onChanged(t: Resource<List<TermsAndConditions>>) {
            // Intentionally empty.
        }
    }
}
