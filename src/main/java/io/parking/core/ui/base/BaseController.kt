/*
 * Base Conductor controller that adds toolbar binding, analytics, in-app notifications and an Rx
 * subscription bag. `initViews` runs once per instance before the first `createView`, while
 * `onViewCreated` is fired by a lifecycle listener after every view creation. `bindToolbar` shows
 * a close icon or a back arrow depending on the change handler that pushed the top screen, and
 * remembers that choice in `isSwap` across state restore. `onAttach` builds the tracker and the
 * notification queue that `showNotifications` and `dismissNotification` depend on, and `onDestroy`
 * clears the disposables.
 */
package io.parking.core.ui.base

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.passportparking.mobile.goparkcity.R
import io.parking.core.analytics.AnalyticsTracker
import io.parking.core.analytics.FirebaseAnalyticsTracker
import io.parking.core.ui.widgets.notification.NotificationConfig
import io.parking.core.ui.widgets.notification.NotificationQueue
import io.reactivex.disposables.CompositeDisposable

abstract class BaseController : com.bluelinelabs.conductor.archlifecycle.LifecycleController {

  /**
   * Guards `initViews` so it runs once per controller even though `onCreateView` runs each time
   * the view is recreated.
   */
  private var initialized = false

  /**
   * Sent as the analytics screen name on every attach; subclasses override it.
   */
  open val tag: String = "base_controller"

  companion object {
    private const val IS_SWAP = "is_swap"
  }

  constructor()
  constructor(args: Bundle?) : super(args)

  // onViewCreated runs once Conductor holds the new view, so `view` is set inside it.
  init {
    addLifecycleListener(object : LifecycleListener() {
      override fun postCreateView(controller: com.bluelinelabs.conductor.Controller, view: View) = onViewCreated(view)
    })
  }

  /**
   * Null means undecided: `bindToolbar` computes it once, and a restored value is kept instead of
   * being recomputed.
   */
  private var isSwap: Boolean? = null

  override fun onRestoreInstanceState(savedInstanceState: Bundle) {
    super.onRestoreInstanceState(savedInstanceState)
    savedInstanceState.apply {
      // The key is read only when present, so an undecided value stays null after restore.
      if (containsKey(IS_SWAP)) {
        isSwap = getBoolean(IS_SWAP)
      }
    }
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // Nothing is written while `isSwap` is still undecided.
    isSwap?.let { args.putBoolean(IS_SWAP, it) }
  }

  /**
   * By default a back button shows only when other screens are beneath this one, e.g. back stack
   * size 2 gives true and size 1 gives false.
   */
  fun bindToolbar(
    toolbar: Toolbar,
    hasBackButton: Boolean = router.backstackSize > 1,
    disableNextButton: Boolean = false,
    label: String = "",
    isModal: Boolean = false,
    hideElevation: Boolean = false
  ) {
    this.toolbar = toolbar
    this.toolbar?.title = label
    if (hideElevation) toolbar.elevation = 0f
    if (hasBackButton) {

      // The top transaction's push handler tells how the current screen arrived; a null handler
      // counts as not a swap.
      val changeHandler = router.backstack.last().pushChangeHandler()

      // Decided on the first bind only, so later binds keep the same icon.
      if (isSwap == null) {
        isSwap =
          changeHandler is com.bluelinelabs.conductor.changehandler.FadeChangeHandler || changeHandler is com.bluelinelabs.conductor.changehandler.SimpleSwapChangeHandler
      }

      // Modal or swapped-in screens get a close icon instead of a back arrow
      val (backButtonText, backButtonDrawable) = if (isModal || (isSwap != null && isSwap == true && !disableNextButton)) {
        val text = resources?.getString(R.string.content_description_close_button)
        val drawable = ContextCompat.getDrawable(activity as Context, R.drawable.ic_close)
        text to drawable
      } else {
        val text = resources?.getString(R.string.content_description_back_button)
        val drawable = ContextCompat.getDrawable(activity as Context, R.drawable.ic_arrow_back)
        text to drawable
      }

      this.toolbar?.navigationIcon = backButtonDrawable
      this.toolbar?.navigationContentDescription = backButtonText

      // Subclasses can override `navigateBack`; by default it calls the activity's back press.
      this.toolbar?.setNavigationOnClickListener { navigateBack() }
    }

    // The menu is cleared on every bind, even when no back button is set.
    this.toolbar?.let { clearMenu(it) }
  }

  open fun clearMenu(toolbar: Toolbar) {
    toolbar.menu.clear()
  }

  /**
   * The last toolbar passed to `bindToolbar`; only that method sets it.
   */
  var toolbar: Toolbar? = null
    private set

  open fun navigateBack() {
    activity?.onBackPressed()
  }

  fun popController() {
    router.popController(this)
  }

  /**
   * Final so subclasses supply `createView` instead; the one-time `initViews` always runs before
   * the first `createView`.
   */
  protected final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
    if (!initialized) {
      initialized = true
      initViews()
    }
    return createView(inflater, container)
  }

  open fun initViews() {

  }

  /**
   * Runs after every createView, with the new view.
   */
  open fun onViewCreated(view: View) {

  }

  open fun showHamburgerIconInToolBar(): Boolean = false

  abstract fun createView(inflater: LayoutInflater, container: ViewGroup): View

  fun adjustResize() {
    activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
  }

  fun showMessage(@StringRes id: Int) {
    // When the controller has no resources (not attached), the message is dropped.
    resources?.getString(id)?.let { showNotifications(NotificationConfig(message = it)) }
  }

  /**
   * Returns an empty string when there is no activity.
   */
  fun getStringOrEmpty(@StringRes resId: Int) = activity?.resources?.getString(resId) ?: ""

  fun showServerError() {
    showMessage(R.string.server_error)
  }

  fun hideKeyboard() {
    val inputManager = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputManager.hideSoftInputFromWindow(view?.windowToken, 0)
  }

  private lateinit var notificationQueue: NotificationQueue

  /**
   * Set in `onAttach`, so reading it before the first attach throws.
   */
  lateinit var analytics: AnalyticsTracker

  /**
   * The notification queue is only created when an activity is attached, so showNotifications
   * guards on activity before using it.
   */
  override fun onAttach(view: View) {
    super.onAttach(view)
    analytics = FirebaseAnalyticsTracker(activity as Context)
    analytics.setCurrentScreen(activity as Activity, tag, null)

    // A new queue is built on each attach.
    activity?.let { notificationQueue = NotificationQueue(it) }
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

  /**
   * Needs `onAttach` to have run at least once, since the queue is lateinit.
   */
  fun dismissNotification(tag: String? = null) {
    notificationQueue.dismissByTag(tag)
  }

  val disposables = CompositeDisposable()

  override fun onDestroy() {
    super.onDestroy()
    // `clear` disposes the current subscriptions but leaves the container usable for new ones.
    disposables.clear()
  }

}
