/*
 * Greys an image by zeroing colour saturation, optionally with extra transparency; reset clears
 * the filter and restores full opacity.
 */
package io.parking.core.ui.widgets

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.widget.ImageView

fun ImageView.greyScale() {
    val matrix = ColorMatrix()
    matrix.setSaturation(0f)
    colorFilter = ColorMatrixColorFilter(matrix)
}

fun ImageView.reset() {
    colorFilter = null
    alpha = 1f
}

fun ImageView.greyScale(alphaValue: Float) {
    greyScale()
    alpha = alphaValue
}
