/*
 * Looks up a country flag drawable by ISO code, and reads the language and country of the
 * resources' current locale, using the locale list on Android N and later and the older single
 * locale field below that.
 */
package io.parking.core.ui.animation

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import androidx.core.content.ContextCompat
import com.passportparking.mobile.goparkcity.R
import java.util.Locale

fun getFlagDrawable(context: Context, isoCode: String?): Drawable? {
    val resId = context.resources.getIdentifier("flag_${isoCode?.lowercase(Locale.ROOT)}", "drawable", context.packageName )
    // getIdentifier returns 0 when no drawable with that name exists, as for an unknown code or a
    // null code, which yields flag_null, so the unknown flag is shown instead; an ISO code of US
    // becomes flag_us.
    return if (resId == 0) {
        ContextCompat.getDrawable(context, R.drawable.flag_unknown)
    } else {
        ContextCompat.getDrawable(context, resId)
    }
}

fun getLanguageCode(context: Context): String =
    currentLocale(context).language

fun getCountryCode(context: Context): String =
    currentLocale(context).country

fun currentLocale(context: Context): Locale =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        @Suppress("DEPRECATION")
        context.resources.configuration.locales[0]
    } else {
        @Suppress("DEPRECATION")
        context.resources.configuration.locale
    }
