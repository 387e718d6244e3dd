/*
 * Writes a locale into the context's resource configuration and reads the first configured locale
 * back, using the locale list on Android N and later.
 */
package io.parking.core.ui.animation

import android.content.Context
import android.os.Build
import java.util.Locale

fun setLocale(locale: Locale, context: Context) {
    @Suppress("DEPRECATION")
    val config = context.resources.configuration

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        config.setLocale(locale)
    } else {
        config.locale = locale
    }
    // Pushes the changed configuration back so resources resolve with the new locale.
    context.resources.updateConfiguration(config, context.resources.displayMetrics)
}

fun getLocale(context: Context): Locale {
    @Suppress("DEPRECATION")
    val config = context.resources.configuration
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        return config.locales[0]
    } else {
        config.locale
    }
}
