/*
 * Base activity for Dagger-injected screens: on creation it lays the window out behind the status
 * bar and pads the content view back down, creates the analytics tracker and reports `screenName`,
 * and applies the language saved in preferences. `logEvent` forwards to the tracker created in
 * `onCreate`, so it must not be called before `onCreate`. Fragments hosted here get their injector
 * from the injected `androidInjector`.
 */
package io.parking.core.ui.base

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.drawable.AppLanguage
import dagger.android.DispatchingAndroidInjector
import io.parking.core.analytics.AnalyticsHook
import io.parking.core.analytics.AnalyticsTracker
import io.parking.core.analytics.FirebaseAnalyticsTracker
import io.parking.core.ui.animation.getLocale
import io.parking.core.ui.animation.setLocale
import io.parking.core.utils.AppPreferences
import java.util.Locale
import javax.inject.Inject

abstract class  BaseActivity : dagger.android.support.DaggerAppCompatActivity(),
  AnalyticsHook,
  dagger.android.support.HasSupportFragmentInjector {

  @Inject lateinit var androidInjector: DispatchingAndroidInjector<Fragment>

  @Inject lateinit var sharedPreferences: SharedPreferences

  /**
   * Looks up the platform's own `status_bar_height` dimension by name; an identifier of 0 means
   * the device has none, so no top padding is added.
   */
  private fun statusBarHeight(): Int {
    val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")

    return if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // `SYSTEM_UI_FLAG_LIGHT_STATUS_BAR` only exists from API 23, so older devices keep their
    // default status bar layout.
    if (Build.VERSION.SDK_INT >= 23) {
      window.decorView.systemUiVisibility =
        (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
    }
    // Content is laid out behind the status bar, so push it down by the bar's height
    val content = findViewById<View>(android.R.id.content)
    content.setPadding(
      content.paddingLeft,
      statusBarHeight(),
      content.paddingRight,
      content.paddingBottom
    )
    // Created on each `onCreate`, so a recreated activity reports its screen again.
    analytics = FirebaseAnalyticsTracker(this)
    analytics.setCurrentScreen(this, screenName, null)
    // Applies the saved language before `AppLanguage` reads the current locale below, so any
    // change made there comes first.
    setLanguage(this)
    AppLanguage.setLanguage(
      getLocale(this).language
    )
  }

  private fun setLanguage(context: Context) {
    // Only a non-empty stored value is applied; otherwise the current locale is left as it is.
    val selectedLanguage = AppPreferences(sharedPreferences).getSelectedLanguage()

    if(selectedLanguage != "") {
      val locale = Locale(selectedLanguage)

      // `setLocale` runs only when the saved locale differs from the current one, for example a
      // saved "fr" while the device uses "en".
      if (locale != getLocale(context)) {
        setLocale(locale, context)
      }
    }
  }

  /**
   * Each subclass names itself for analytics; the name is sent once per `onCreate`.
   */
  abstract val screenName: String

  private lateinit var analytics: AnalyticsTracker

  override fun logEvent(eventName: String, values: Bundle) {
    analytics.logEvent(eventName, values)
  }

  /**
   * Dagger uses this to inject fragments attached to this activity.
   */
  override fun supportFragmentInjector(): DispatchingAndroidInjector<Fragment> {
    return androidInjector
  }
}
