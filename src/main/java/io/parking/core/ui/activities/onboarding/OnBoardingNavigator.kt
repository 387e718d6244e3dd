/*
 * Stateless helpers that turn onboarding steps into Conductor router operations. Each wraps a
 * controller in a fade or horizontal transaction inherited from RouterTransactions. The replace
 * methods swap the top scene, so back skips the old one. The push methods add to the stack, so
 * back returns to the previous scene.
 */
package io.parking.core.ui.activities.onboarding

import android.content.Intent
import com.bluelinelabs.conductor.Router
import io.parking.core.data.auth.AuthService
import io.parking.core.ui.activities.main.MainActivity
import io.parking.core.ui.base.RouterTransactions
import io.parking.core.ui.entercode.EnterCodeFragment
import io.parking.core.ui.injection.fragment.onboarding.EmailLoginScene
import io.parking.core.ui.injection.fragment.onboarding.PhoneLoginFragment
import io.parking.core.ui.injection.fragment.signup.email.ConfirmPinController
import io.parking.core.ui.injection.fragment.signup.method.PinEntryController
import io.parking.core.ui.injection.fragment.signup.phone.PinEntryFragment
import io.parking.core.ui.injection.fragment.signup.verify.PinResetController

class OnBoardingNavigator : RouterTransactions() {
  /**
   * With tearDownBackStack true, the top is replaced: horizontal when sceneReverseMode is set,
   * fade otherwise. With false, the scene is always pushed with a fade and sceneReverseMode has no
   * effect. For example, OnBoardingActivity passes false and true, which gives a faded push.
   */
  fun showAuthScene(
    router: Router,
    method: AuthService.Method,
    value: String,
    password: String?,
    sceneReverseMode: Boolean = false,
    tearDownBackStack: Boolean = true,
    skipLogin: Boolean = false
  ) {
    if (tearDownBackStack) {
      if (sceneReverseMode) {
        router.replaceTopController(withHorizontalTransaction(PinEntryController.newInstance(
          method, value, password, skipLogin)))
      } else {
        router.replaceTopController(withFadeTransaction(PinEntryController.newInstance(
          method, value, password, skipLogin)))
      }
    } else {
      router.pushController(withFadeTransaction(PinEntryController.newInstance(
        method, value, password, skipLogin)))
    }
  }

  fun navigateToMain(router: Router) {
    // Does nothing when the router has no activity. Otherwise it finishes the current activity so
    // onboarding leaves the task stack.
    router.activity?.let {
      it.startActivity(Intent(it, MainActivity::class.java))
      it.finish()
    }
  }

  fun showValidationScene(
    router: Router,
    method: AuthService.Method,
    value: String,
    password: String?
  ) {
    // Replaces the top, so back does not return to the scene that started validation.
    router.replaceTopController(withHorizontalTransaction(PinEntryFragment.newInstance(method, value, password)))
  }

  fun showPinVerification(
    router: Router,
    method: AuthService.Method,
    value: String,
    password: String?,
    pin: String,
    skipLogin: Boolean = false
  ) {
    router.pushController(withHorizontalTransaction(ConfirmPinController.newInstance(
      method, value, password, pin, skipLogin)))
  }

  /**
   * Phone verification carries the ISO code; the email variant below passes null for it.
   */
  fun showPhoneVerification(router: Router, phone: String, iso: String) {
    router.pushController(withHorizontalTransaction(EnterCodeFragment.newInstance(phone,
      iso,
      AuthService.Method.PHONE)))
  }

  fun showContactInput(router: Router, method: AuthService.Method,
                       value: String, countryCode: String?) {
    router.pushController(withFadeTransaction(PinResetController.create(method,
      value, countryCode)))
  }

  fun showEmailLogin(router: Router) {
    // Built with the plain constructor and swapped in place, so switching login mode does not grow
    // the stack.
    router.replaceTopController(withFadeTransaction(EmailLoginScene()))
  }

  fun showPhoneLogin(router: Router) {
    router.replaceTopController(withFadeTransaction(PhoneLoginFragment()))
  }

  fun showEmailVerification(router: Router, email: String) {
    router.pushController(withHorizontalTransaction(EnterCodeFragment.newInstance(email, null,
        AuthService.Method.EMAIL)))
  }

  fun goBack(router: Router) {
    router.apply {
      // Removes only the current scene, leaving earlier ones in place.
      popCurrentController()
    }
  }
}
