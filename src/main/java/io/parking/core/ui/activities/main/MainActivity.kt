/*
 * Hosts a Conductor router in R.id.root and decides which scene the app starts on. Each onResume
 * it re-subscribes to the current user for analytics tagging. If the router has no root yet, it
 * loads the terms status off the main thread. The terms controller becomes the root when terms are
 * needed or loading fails; otherwise control passes to PagerActivity or the help scene. Back and
 * home presses go to the router first.
 */
package io.parking.core.ui.activities.main

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.WindowManager
import androidx.lifecycle.Observer
import com.bluelinelabs.conductor.ChangeHandlerFrameLayout
import com.bluelinelabs.conductor.Conductor
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import com.google.firebase.analytics.FirebaseAnalytics
import com.passportparking.mobile.goparkcity.R
import io.parking.core.data.reObserve
import io.parking.core.data.user.User
import io.parking.core.ui.animation.DefaultUserTracker
import io.parking.core.ui.animation.UserTracker
import io.parking.core.ui.base.BaseActivity
import io.parking.core.ui.injection.activity.TermsController
import io.parking.core.ui.navigation.AppNavigator
import io.parking.core.ui.scenes.pager.PagerActivity

class MainActivity : BaseActivity(), UserTracker {

  /**
   * Must be assigned before navigateToStart runs; reading a lateinit property while unset throws.
   */
  lateinit var mainNavigationEventHandler: AppNavigator

  private var mainScreenName = "main"
  override val screenName get() = mainScreenName

  /**
   * Read first in onResume, so it must be assigned by then.
   */
  lateinit var viewModel: MainViewModel

  /**
   * Held as one instance so every onResume hands the same observer to reObserve. Null users are
   * ignored, and the id passes through toLong before Firebase receives it as a string.
   */
  private val userObserver: Observer<User?> = object : Observer<User?> {
    override fun onChanged(user: User?) {
      user?.let {
        trackUser(it)
        val firebaseAnalytics = FirebaseAnalytics.getInstance(this@MainActivity)
        user.id?.let { id -> firebaseAnalytics.setUserId(id.toLong().toString()) }
      }
    }
  }

  lateinit var router: Router

  private val analyticsTracker = DefaultUserTracker

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setContentView(R.layout.activity_main)
    // Passing savedInstanceState lets the router restore its back stack after recreation, which is
    // why onResume checks hasRootController.
    router =
      Conductor.attachRouter(
        this,
        findViewById<ChangeHandlerFrameLayout>(R.id.root), savedInstanceState
      )
    // Keeps the soft keyboard closed when the activity opens.
    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      android.R.id.home -> {
        // The up button returns to the root scene and consumes the event; other items return
        // false.
        router.popToRoot()
        true
      }

      else -> false
    }
  }

  /**
   * The PagerActivity hand-off calls finish, so back does not return here. The help scene instead
   * opens inside this activity's router.
   */
  private fun navigateToStart() {
    if (viewModel.hasLocationPermissionsShown()) {
      startActivity(Intent(this, PagerActivity::class.java))
      finish()
    } else {
      mainNavigationEventHandler.openHelp(router)
    }
  }

  override fun onResume() {
    super.onResume()

    viewModel.getUserLiveData().reObserve(this, userObserver)

    // Only an empty router triggers the terms check, so a restored or already-built stack is not
    // replaced on later resumes.
    if (!router.hasRootController()) {
      // The subscription is stored in the ViewModel, and doFinally disposes it once the Single
      // succeeds or fails.
      viewModel.setDisposable(viewModel.loadTermsStatus()
        .doFinally { viewModel.getDisposable()?.dispose() }
        .subscribe({
          // true means the terms scene has to be shown first
          if (it) {
            router.setRoot(RouterTransaction.with(TermsController.newInstance()))
          } else {
            navigateToStart()
          }
        }, {
          // A failed load falls back to the terms scene, the same as a true result.
          router.setRoot(RouterTransaction.with(TermsController.newInstance()))
        }))
    }
  }

  override fun onBackPressed() {
    // The activity's default back runs only when the router has nothing left to pop.
    if (!router.handleBack()) {
      super.onBackPressed()
    }
  }

  override fun trackUser(user: User) {
    analyticsTracker.helpshiftLogin(user)
  }
}
