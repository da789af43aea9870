package com.renretix.detail.views.component

import android.view.animation.Animation
import android.view.animation.Transformation

/**
 * Runs a progress value from [from] to [to], never past [limitValue], and hands each step's whole
 * value to the listener (FreeDeliveryProgressView sets the bar from it).
 */
class ProgressBarAnimation(
    private val from: Double,
    private val to: Double,
    private val limitValue: Double
) : Animation() {

    private var onProgress: (Int) -> Unit = {}

    fun setOnProgressListener(listener: (Int) -> Unit) {
        onProgress = listener
    }

    override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
        super.applyTransformation(interpolatedTime, t)
        val value = from + (to - from) * interpolatedTime
        onProgress(value.coerceAtMost(limitValue).toInt())
    }
}
