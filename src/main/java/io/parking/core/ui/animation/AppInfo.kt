/*
 * Exposes the context's package name and a fixed integer version through one small wrapper.
 */
package io.parking.core.ui.animation

import android.content.Context

class AppInfo(private val context: Context) {
    fun getPackageName(): String {
        return context.getPackageName()
    }

    fun getVersion(): Int {
        return 14
    }
}
