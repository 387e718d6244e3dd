/*
 * A screen controller that, once its view exists, shows the Helpshift rate-the-app alert for the
 * view model's store link. It logs and stores the chosen option through analytics and the view
 * model, then calls popController(). The user id arrives in the construction bundle and is copied
 * into the view model after injection. Whether any choice is stored depends on that id being
 * present.
 */
package io.parking.core.ui.appreview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.helpshift.support.AlertToRateAppListener
import com.helpshift.support.Support
import com.passportparking.mobile.goparkcity.R
import io.parking.core.di.controller.FragmentInjector
import io.parking.core.ui.base.BaseController
import io.parking.core.ui.navigation.AppNavigator
import javax.inject.Inject

class AppReviewController(bundle: Bundle) : BaseController(bundle) {
    override val tag = "app_review"

    @Inject
    lateinit var viewModel: AppReviewViewModel

    @Inject
    lateinit var uiNavigator: AppNavigator

    companion object {
        /**
         * The "userid" key must match the one initViews reads, and a controller built from a
         * bundle without it leaves the view model's user id null.
         */
        fun newInstance(userId: Long): AppReviewController {
            return AppReviewController(Bundle().apply {
                putLong("userid", userId)
            })
        }
    }

    override fun initViews() {
        super.initViews()
        // Injection must come before viewModel is touched on the next lines, or reading the
        // lateinit property throws.
        FragmentInjector.inject(this)
        if (args.containsKey("userid")) {
            viewModel.userId = args.getLong("userid")
        }
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.view_app_review, container, false)
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)

        // launch Helpshift prompt
        Support.showAlertToRateApp(viewModel.storeUrl, object : AlertToRateAppListener {
            override fun onAction(option: Int) {
                when (option) {
                    // No option
                    2 -> {
                        analytics.logEvent("create_session_review_no")
                        viewModel.markNotNow()
                    }
                    // Trigger feedback path
                    1 -> {
                        analytics.logEvent("create_session_review_feedback")
                        viewModel.markFeedback()
                    }
                    // Yes option, mark as reviewed
                    0 -> {
                        analytics.logEvent("create_session_review_yes")
                        viewModel.markReviewedYes()
                    }
                    // Treated like the "No" option, but no analytics event is logged.
                    3 -> {
                        viewModel.markNotNow()
                    }
                }
                // Every option, including unmatched values, ends with popController().
                popController()
            }
        })
    }
}
