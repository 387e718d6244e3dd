package io.parking.core.ui.animation

import android.content.Context

/**
 * The find-parking map's search radius, in pixels: the height of the screen. The nearby-zones sheet
 * covers a share of that height (its half-expanded ratio), which the map's camera makes up for.
 */
object SearchRadiusUtils {
    /**
     * The height is read on each call, so after a rotation it gives the new height.
     */
    fun getSearchRadius(context: Context): Int = context.resources.displayMetrics.heightPixels
}
