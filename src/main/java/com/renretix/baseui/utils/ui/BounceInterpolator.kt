package com.renretix.baseui.utils.ui

import android.view.animation.Interpolator
import kotlin.math.cos
import kotlin.math.exp

/**
 * Overshoots its end and settles on it in damped oscillations: the amplitude sets how fast the
 * bounce dies out, the frequency how many bounces there are.
 */
class BounceInterpolator @JvmOverloads constructor(
    private val amplitude: Double = 0.2,
    private val frequency: Double = 20.0
) : Interpolator {
    override fun getInterpolation(time: Float): Float =
        (-1 * exp(-time / amplitude) * cos(frequency * time) + 1).toFloat()
}
