/*
 * Opens the app's store listing and starts onboarding from a given Activity. Each method rejects a
 * null Activity with IllegalStateException before doing anything else.
 */
package io.parking.core.ui.navigation

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.passportparking.mobile.goparkcity.R
import io.parking.core.data.auth.AuthService
import io.parking.core.ui.activities.onboarding.OnBoardingActivity

class OnboardingNavigator {
  fun openStoreListing(activity: Activity?) {
    // The package name forms the store link, so the listing shown is this app's own.
    val packageName =
      if (activity != null) activity.packageName else throw IllegalStateException("Activity cannot be null!")
    // If no app handles the market: scheme, falls back to the web store page. A failure there is
    // not caught.
    try {
      activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
    } catch (ignored: ActivityNotFoundException) {
      activity.startActivity(Intent(Intent.ACTION_VIEW,
          Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
    }
  }

  fun startOnboarding(activity: Activity?, fbAvailable: Boolean, skipToPin: Boolean,
                      loginId: String = "", authMethod: AuthService.Method = AuthService.Method.PHONE,
                      token: String = "") {
    activity ?: throw IllegalStateException("Activity cannot be null!")
    val intent = Intent(activity, OnBoardingActivity::class.java)
    intent.putExtra("fbAvailable", fbAvailable)
    intent.putExtra("skipToPin", skipToPin)
    intent.putExtra("loginId", loginId)
    // The auth method is stored by its enum name, not the enum value.
    intent.putExtra("authMethod", authMethod.name)
    intent.putExtra("token", token)
    activity.startActivity(intent)
    activity.finish()
    // Runs right after finish, with 0 for no enter animation and the fade for the closing
    // activity.
    activity.overridePendingTransition(0, R.anim.activity_fade)
  }
}
