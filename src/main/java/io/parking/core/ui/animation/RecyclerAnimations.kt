/*
 * Builds an item animator that slides added items up with a slight overshoot over 300
 * milliseconds.
 */
package io.parking.core.ui.animation

import android.view.animation.OvershootInterpolator
import androidx.recyclerview.widget.RecyclerView
import jp.wasabeef.recyclerview.animators.SlideInUpAnimator

fun createItemAnimator(): RecyclerView.ItemAnimator? =
    SlideInUpAnimator(
        OvershootInterpolator(0.5f)).apply {
        addDuration = 300L
    }
