/*
 * Reads launch extras, attaches a Conductor router, then watches the logged-in state from
 * OnBoardingViewModel. When authenticated, it starts MainActivity and finishes. Otherwise, if the
 * router is empty, it sets the email or phone login scene as root. When skipToPin is set, it also
 * pushes the PIN entry scene through OnBoardingNavigator. Back and home go through the router.
 */
package io.parking.core.ui.activities.onboarding

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.lifecycle.Observer
import com.bluelinelabs.conductor.ChangeHandlerFrameLayout
import com.bluelinelabs.conductor.Conductor
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import com.passportparking.mobile.goparkcity.R
import io.parking.core.data.auth.AuthService
import io.parking.core.ui.animation.DefaultUserTracker
import io.parking.core.ui.animation.UserTracker
import io.parking.core.ui.base.BaseActivity
import io.parking.core.ui.activities.main.MainActivity
import io.parking.core.ui.injection.fragment.LoginPreference
import io.parking.core.ui.injection.fragment.onboarding.EmailLoginScene
import io.parking.core.ui.injection.fragment.onboarding.PhoneLoginFragment

class OnBoardingActivity : BaseActivity(), UserTracker {
  private var onBoardingScreenName = "onboarding"
  override val screenName get() = onBoardingScreenName
  private var fbAvailable = false
  private var skipToPin = false

  lateinit var navigationHandler: OnBoardingNavigator

  lateinit var onBoardingViewModel: OnBoardingViewModel

  private var loginId: String? = ""
  private var token: String? = ""

  private var authMethod: String? = ""

  private val analyticsTracker = DefaultUserTracker

  lateinit var router: Router

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Extras are read before the observer is registered so its callback sees them. A missing
    // string extra gives null, replacing the initial defaults.
    fbAvailable = intent.getBooleanExtra("fbAvailable", false)
    skipToPin = intent.getBooleanExtra("skipToPin", false)
    authMethod = intent.getStringExtra("authMethod")
    loginId = intent.getStringExtra("loginId")
    token = intent.getStringExtra("token")
    setContentView(R.layout.activity_onboarding)
    router = Conductor.attachRouter(
      this,
      findViewById<ChangeHandlerFrameLayout>(R.id.root), savedInstanceState
    )
    // Registered after the router is attached because the callback uses the router.
    observeAuthentication()
  }

  private fun observeAuthentication() {
    onBoardingViewModel.observeLoggedIn().observe(this, Observer { authenticated ->
      if (authenticated) {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
      } else {
        // Skips building scenes when the router already has a root, for example after restoration
        // or an earlier false emission.
        if (!router.hasRootController()) {
          onBoardingViewModel.getLoginMethod().run {
            when (this) {
              // Only EMAIL picks the email scene; PHONE and any other value pick the phone scene.
              LoginPreference.EMAIL -> EmailLoginScene.newInstance(isFbAvailable())
              else -> PhoneLoginFragment.newInstance(isFbAvailable())
            }
          }.run {
            this@OnBoardingActivity.router.setRoot(RouterTransaction.with(this))
            trackScreen()
            if (isSkipToPin()) {
              // tearDownBackStack false makes the navigator push with a fade, keeping the login
              // scene underneath. Only an authMethod exactly equal to PHONE's name selects PHONE;
              // null or anything else selects EMAIL. A null loginId becomes an empty value.
              navigationHandler.showAuthScene(
                this@OnBoardingActivity.router, if (authMethod == AuthService.Method.PHONE.name)
                  AuthService.Method.PHONE else AuthService.Method.EMAIL,
                getLoginId() ?: "", getToken(), sceneReverseMode = true,
                tearDownBackStack = false,
                skipLogin = true)
            }
          }
        }
      }
    })
  }

  fun isSkipToPin(): Boolean {
    return skipToPin
  }

  fun isFbAvailable(): Boolean {
    return fbAvailable
  }

  fun getLoginId(): String? {
    return loginId
  }

  fun getToken(): String? {
    return token
  }

  fun getAuthMethod(): String? {
    return authMethod
  }

  override fun onBackPressed() {
    if (!router.handleBack()) {
      super.onBackPressed()
    }
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    // The up button pops to root; every other item also returns true, so it counts as handled.
    return when (item.itemId) {
      android.R.id.home -> {
        router.popToRoot()
        true
      }

      else -> true
    }
  }

  /**
   * Only resets the shared tracker.
   */
  fun trackScreen() {
    analyticsTracker.reset()
  }


}
