package io.parking.core.ui.animation

import android.view.animation.OvershootInterpolator
import androidx.recyclerview.widget.RecyclerView

fun createItemAnimator(): RecyclerView.ItemAnimator? =
    g.a.a.a.c_2().apply {
        // A tension of 0.5 gives a small overshoot past the end position.
        a(OvershootInterpolator(0.5f))
        // Duration in milliseconds.
        a(300L)
    }
