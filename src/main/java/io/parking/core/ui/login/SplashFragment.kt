/*
 * Drives the splash controller from two LiveData streams of the SplashViewModel: screen states
 * choose a scene or the onboarding hand-off, and login states become analytics events. The LOADING
 * scene starts the logo animation, whose end pushes true into doneSubject; the upgrade scene
 * subscribes to that subject before it is shown. Every hand-off goes through finishSplash, which
 * cancels the animation and starts onboarding. The animation field is set only by the LOADING
 * scene's enter action, so any later state handled before that action has run reads an unset
 * lateinit and throws.
 */
package io.parking.core.ui.login

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.transition.Scene
import com.passportparking.mobile.goparkcity.R
import io.parking.core.ViewIds
import io.parking.core.di.controller.FragmentInjector
import io.parking.core.ui.addDisposable
import io.parking.core.ui.transition
import io.parking.core.ui.throttledClicks
import io.parking.core.ui.activities.onboarding.OnBoardingNavigator
import io.parking.core.ui.base.BaseController
import io.parking.core.ui.navigation.OnboardingNavigator
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject

/**
 * Splash screen: plays the logo animation, then shows the upgrade-required scene or hands off to
 * the onboarding navigation depending on the state reported by the [SplashViewModel].
 */
class SplashFragment : BaseController() {
  override val tag: String = "splash"

  private lateinit var animation: Animation

  lateinit var splashViewModel: SplashViewModel

  lateinit var onboardingNavigator: OnBoardingNavigator

  /**
   * Built in onViewCreated before either observer is attached, so the state callbacks can use it.
   */
  private lateinit var splashNavigationHandler: OnboardingNavigator

  // Emits true once the splash animation has finished
  private val doneSubject: PublishSubject<Boolean> = PublishSubject.create<Boolean>()

  override fun initViews() {
    super.initViews()
    FragmentInjector.inject(this)
  }

  override fun createView(
    inflater: LayoutInflater,
    container: ViewGroup
  ): View {
    return inflater.inflate(R.layout.view_splash, container, false)
  }

  override fun onViewCreated(view: View) {
    super.onViewCreated(view)
    splashNavigationHandler = OnboardingNavigator()

    // load() is called only after this observer is attached; a null state falls to the empty else
    // branch and changes nothing.
    splashViewModel.screenState()
        .observe(this, Observer { state ->
          when (state) {
            SplashViewModel.SplashScreenState.LOADING -> runInitialLoadScene(view)
            SplashViewModel.SplashScreenState.UPDATE_REQUIRED -> runUpgradeRequiredScene(view)
            SplashViewModel.SplashScreenState.PASS -> finishSplash()
            SplashViewModel.SplashScreenState.PASS_FB -> finishSplash(true)
            // PIN entry still finishes the splash, but through navigateAfterSplash, which passes
            // the view model's auth details on.
            SplashViewModel.SplashScreenState.ENTER_PIN -> navigateAfterSplash()
            SplashViewModel.SplashScreenState.PASS_PIN_FAILED -> {
              // A failed PIN sign-in falls back to plain onboarding, as for PASS, then reports the
              // error.
              finishSplash()
              showMessage(R.string.error_account_authentication)
            }
            else -> { }
          }
        })
    splashViewModel.load()
    splashViewModel.loginState().observe(this, Observer { state ->
      when (state){
        SplashViewModel.SplashLoginState.FACEBOOK_LOGIN ->
          analytics.logEvent(SplashViewModel.SplashLoginState.FACEBOOK_LOGIN.event)
        SplashViewModel.SplashLoginState.AUTO_LOGIN_SUCCESS ->
          analytics.logEvent(SplashViewModel.SplashLoginState.AUTO_LOGIN_SUCCESS.event)
        SplashViewModel.SplashLoginState.AUTO_LOGIN_FAIL ->
          analytics.logEvent(SplashViewModel.SplashLoginState.AUTO_LOGIN_FAIL.event)
        // params is a shared enum property holding the last map the view model set; e.g.
        // identifier=true, pin=false, verification_key=false becomes three boolean bundle entries,
        // and a null map logs an empty bundle.
        SplashViewModel.SplashLoginState.AUTO_LOGIN_MISSING_KEYS -> {
          val bundle = Bundle()
          val params = SplashViewModel.SplashLoginState.AUTO_LOGIN_MISSING_KEYS.params
          if (params != null) {
            params.forEach {
              bundle.putBoolean(it.key, it.value)
            }
          }
          analytics.logEvent(SplashViewModel.SplashLoginState.AUTO_LOGIN_MISSING_KEYS.event, bundle)
        }
        else -> { }
      }
    })
  }

  private fun navigateAfterSplash() {
    finishSplash(isPinPassed = true)
  }

  private fun runInitialLoadScene(view: View) {
    val sceneRoot = view.findViewById<FrameLayout>(ViewIds.sceneRoot)
    // activity!! throws if the controller has no activity when LOADING arrives.
    val loadingScene = Scene.getSceneForLayout(sceneRoot, R.layout.scene_initial_load, activity!!)
    loadingScene.setEnterAction(Runnable {
      animation = AnimationUtils.loadAnimation(activity, R.anim.rob_throb)
      animation.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {
        }

        override fun onAnimationEnd(animation: Animation) {
          // Feeds the subscriber added by awaitAnimationThen; nothing else listens to doneSubject.
          doneSubject.onNext(true)
        }

        override fun onAnimationRepeat(animation: Animation) {
        }
      })
      val fl = view.findViewById<FrameLayout>(ViewIds.sceneRoot)
      // The logo is looked up inside the scene root after the scene layout has been entered.
      val logo = fl.findViewById<ImageView>(ViewIds.splashLogo)
      logo.startAnimation(animation)
    })
    loadingScene.transition(activity, null)
  }

  private fun runUpgradeRequiredScene(view: View) {
    // The upgrade scene is built and entered only when doneSubject emits true.
    awaitAnimationThen {
      val mSceneRoot = view.findViewById<FrameLayout>(ViewIds.sceneRoot)
      val upgradeScene = Scene.getSceneForLayout(mSceneRoot, R.layout.scene_upgrade_required, activity!!)
      upgradeScene.setEnterAction(Runnable {
        val appName = view.resources.getString(R.string.app_name)
        val description = view.findViewById<TextView>(
            ViewIds.upgradeDescription)
        description.text = view.resources.getString(R.string.upgrade_description, appName)
        analytics.setCurrentScreen(activity as Activity, "login_update_required", null)
        val updateButton = view.findViewById<Button>(ViewIds.updateButton)
        updateButton.throttledClicks()
            .subscribe {
              splashNavigationHandler.openStoreListing(activity)
              analytics.logEvent("login_update_now", null)
            }
      })
      upgradeScene.transition(activity, R.transition.transition_upgrade_required_scene)
    }
  }

  private fun finishSplash(isFBLogin: Boolean = false, isPinPassed: Boolean = false) {
    // Cancelled first so the logo stops before onboarding starts.
    animation.cancel()
    // Only the PIN path forwards identifier, method and verification key; e.g. ENTER_PIN gives
    // isPinPassed=true and isFBLogin=false, while PASS_FB gives isFBLogin=true with no auth
    // details.
    if (isPinPassed)
      splashNavigationHandler.startOnboarding(activity, isFBLogin, isPinPassed,
          splashViewModel.authIdentifier(), splashViewModel.authMethod(), splashViewModel.authDetails())
    else
      splashNavigationHandler.startOnboarding(activity, isFBLogin, isPinPassed)
  }

  /**
   * Runs onDone only for a true emission; false values are ignored.
   */
  private class AnimationDoneConsumer(private val onDone: Function0<Unit>) : Consumer<Boolean> {
    override fun accept(done: Boolean) {
      if (done) {
        onDone()
      }
    }
  }

  // Lets the animation run once more, then calls onDone when it has finished
  private fun awaitAnimationThen(onDone: () -> Unit) {
    // doneSubject is a PublishSubject and does not replay, so if the animation ended before this
    // subscription, onDone waits for a later emission.
    animation.setRepeatCount(1)
    disposables.addDisposable(doneSubject.subscribe(AnimationDoneConsumer(onDone)))
  }
  companion object {
  }
}
