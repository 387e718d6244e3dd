/*
 * Fragment counterpart of the controller base: it binds a toolbar with an optional back arrow and
 * clears its menu. It also creates the analytics tracker and notification queue in
 * `onActivityCreated`, gives subclasses a `releaseViews` hook when the view is destroyed, and
 * clears Rx subscriptions on destroy. `showNotifications` and `showMessage` depend on the queue,
 * so they must not be used before `onActivityCreated`.
 */
package io.parking.core.ui.base

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.passportparking.mobile.goparkcity.R
import io.parking.core.analytics.AnalyticsTracker
import io.parking.core.analytics.FirebaseAnalyticsTracker
import io.parking.core.ui.widgets.notification.NotificationConfig
import io.parking.core.ui.widgets.notification.NotificationQueue
import io.reactivex.disposables.CompositeDisposable

open class BaseFragment : Fragment() {

  private lateinit var notificationQueue: NotificationQueue

  lateinit var analytics: AnalyticsTracker

  private var toolbar: Toolbar? = null

  /**
   * Reported to analytics once per `onActivityCreated`; subclasses override it.
   */
  open fun getScreenName(): String = "base_controller"

  fun bindToolbar(
    toolbar: Toolbar,
    hasBackButton: Boolean = false,
    label: String = ""
  ) {
    this.toolbar = toolbar
    this.toolbar?.title = label

    // Unlike the controller version, the icon is always a back arrow and the default is no back
    // button.
    if (hasBackButton) {

      val (backButtonText, backButtonDrawable) = run {
        val text = resources.getString(R.string.content_description_back_button)
        val drawable = ContextCompat.getDrawable(activity as Context, R.drawable.ic_arrow_back)
        text to drawable
      }

      this.toolbar?.navigationIcon = backButtonDrawable
      this.toolbar?.navigationContentDescription = backButtonText

      this.toolbar?.setNavigationOnClickListener {
        activity?.onBackPressed()
      }
    }

    // The menu is cleared on every bind, whether or not a back button was set.
    this.toolbar?.let { clearMenu(it) }
  }

  open fun clearMenu(toolbar: Toolbar) {
    toolbar.menu.clear()
  }

  /**
   * Configs are queued and shown if nothing is showing; without an activity they are dropped.
   */
  fun showNotifications(vararg configs: NotificationConfig) {
    if (activity != null) {
      notificationQueue.enqueue(*configs)
      notificationQueue.showIfIdle()
    }
  }

  val disposables = CompositeDisposable()

  override fun onDestroyView() {
    super.onDestroyView()
    releaseViews()
  }

  /**
   * Hook called from `onDestroyView` for subclasses to drop view references while the fragment
   * itself lives on.
   */
  open fun releaseViews() {}

  override fun onDestroy() {
    super.onDestroy()
    // `clear` disposes subscriptions but keeps the container reusable.
    disposables.clear()
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    // Runs after the host activity exists, which these casts and the notification queue need.
    analytics = FirebaseAnalyticsTracker(activity as Context)
    analytics.setCurrentScreen(activity as Activity, getScreenName(), null)
    activity?.let { notificationQueue = NotificationQueue(it) }
  }

  fun adjustResize() {
    activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
  }

  fun showMessage(@StringRes id: Int) {
    // `Fragment.getResources` requires the fragment to be attached.
    resources.getString(id).let { showNotifications(NotificationConfig(message = it)) }
  }

  fun showServerError() {
    showMessage(R.string.server_error)
  }

  fun hideKeyboard() {
    val inputManager = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputManager.hideSoftInputFromWindow(view?.windowToken, 0)
  }
}
