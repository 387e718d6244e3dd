/*
 * The fragment counterpart of the controller. It takes the user id from its arguments, shows the
 * same Helpshift rate-the-app alert, and logs and stores the chosen option through the view model.
 * Afterwards it removes the fragment tagged "APP_REVIEW_DIALOG_FRAGMENT" from the activity.
 * Injection happens in onAttach, which the fragment lifecycle runs before onCreate, so the view
 * model exists when the arguments are copied into it.
 */
package io.parking.core.ui.appreview

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.helpshift.support.AlertToRateAppListener
import com.helpshift.support.Support
import com.passportparking.mobile.goparkcity.R
import dagger.android.support.AndroidSupportInjection
import io.parking.core.ui.base.BaseFragment
import io.parking.core.ui.navigation.AppNavigator
import io.parking.core.utils.ifNotNull
import javax.inject.Inject

class AppReviewFragment : BaseFragment() {
    override fun getScreenName() = "app_review"

    @Inject
    lateinit var viewModel: AppReviewViewModel

    @Inject
    lateinit var uiNavigator: AppNavigator

    companion object {
        /**
         * This key differs from the controller's "userid", so the two bundles are not
         * interchangeable.
         */
        private const val KEY_USER_ID = "KEY_USER_ID"
        fun newInstance(userId: Long): AppReviewFragment {
            return AppReviewFragment().apply {
                val bundle = Bundle()
                bundle.putLong(KEY_USER_ID, userId)
                arguments = bundle
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With null arguments the user id stays null and later choices are not saved. With
        // arguments but no key, getLong returns 0.
        arguments?.let {
            viewModel.userId = it.getLong(KEY_USER_ID)
        }
    }

    override fun onAttach(context: Context) {
        // Injecting here sets viewModel before onCreate reads it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? = inflater.inflate(
        R.layout.view_app_review, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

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
                    // The same as "No", but without an analytics event.
                    3 -> {
                        viewModel.markNotNow()
                    }
                }
                // Runs after every option, including unmatched values.
                showReviewDialog()
            }
        })
    }

    /**
     * The lambda receives both the manager and the tagged fragment as non-null values, so it
     * cannot run for a detached fragment or a missing tag.
     */
    private fun showReviewDialog() {
        val fragmentManager = activity?.supportFragmentManager
        val fragment = activity?.supportFragmentManager?.findFragmentByTag("APP_REVIEW_DIALOG_FRAGMENT")
        ifNotNull(fragmentManager, fragment) { fManager, fragm ->
            val transaction = fManager.beginTransaction()
            transaction.remove(fragm)
            transaction.commit()
        }
    }
}
