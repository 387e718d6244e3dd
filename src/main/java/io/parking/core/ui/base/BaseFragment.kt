package io.parking.core.ui.base

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.passportparking.mobile.goparkcity.R
import io.parking.core.analytics.AnalyticsTracker
import io.parking.core.analytics.FirebaseAnalyticsTracker
import io.parking.core.ui.widgets.notification.NotificationConfig
import io.parking.core.ui.widgets.notification.NotificationQueue

open class BaseFragment : Fragment() {

  private lateinit var notifactionQueue: NotificationQueue

  lateinit var analytics: AnalyticsTracker

  private var toolbar: Toolbar? = null

  open val screenName: String = "base_controller"

  /**
   * Unlike BaseController, the back button here is off by default and always uses the arrow icon.
   */
  fun bindToolBar(
    toolbar: Toolbar,
    hasBackButton: Boolean = false,
    label: String = ""
  ) {
    this.toolbar = toolbar
    this.toolbar?.title = label

    if (hasBackButton) {

      val (backButtonText, backButtonDrawable) = run {
        val text = g0().getString(R.string.content_description_back_button)
        val drawable = b.g.e.a_2.c(M() as Context, R.drawable.ic_arrow_back)
        text to drawable
      }

      this.toolbar?.navigationIcon = backButtonDrawable
      this.toolbar?.navigationContentDescription = backButtonText

      // The click goes straight to the hosting activity's back handling and does nothing if it is
      // detached.
      this.toolbar?.setNavigationOnClickListener {
        M()?.onBackPressed()
      }
    }

    this.toolbar?.let { clearMenu(it) }
  }

  open fun clearMenu(toolbar: Toolbar) {
    toolbar.menu.clear()
  }

  fun showNotifications(vararg configs: NotificationConfig) {
    if (M() != null) {
      notifactionQueue.enqueue(*configs)
      notifactionQueue.showIfIdle()
    }
  }

  val disposables = e.a.b0.b_2()

  /**
   * This is the hook where subclasses drop their view references through releaseViews.
   */
  override fun G0() {
    super.G0()
    releaseViews()
  }

  open fun releaseViews() {}

  /**
   * Disposes of subscriptions in this teardown callback, separately from releaseViews.
   */
  override fun E0() {
    super.E0()
    disposables.a()
  }

  /**
   * The analytics tracker and notification queue are created here, so showNotifications and
   * analytics must not be used before this runs.
   */
  override fun c(savedInstanceState: Bundle?) {
    super.c(savedInstanceState)
    analytics = FirebaseAnalyticsTracker(M() as Context)
    analytics.setCurrentScreen(M() as Activity, screenName, null)
    M()?.let { notifactionQueue = NotificationQueue(it) }
  }

  fun adjustResize() {
    M()?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
  }

  fun showMessage(@StringRes id: Int) {
    g0()?.getString(id)?.let { showNotifications(NotificationConfig.PRESETS.fromMessage(it)) }
  }

  fun showServerError() {
    showMessage(R.string.server_error)
  }

  fun hideKeyboard() {
    val inputManager = M()?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputManager.hideSoftInputFromWindow(q0()?.windowToken, 0)
  }
}
