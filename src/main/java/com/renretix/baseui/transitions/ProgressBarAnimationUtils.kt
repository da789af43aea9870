package com.renretix.baseui.transitions

import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.ProgressBar

/**
 * Moves a progress bar's progress from one value to another as the animation runs
 * (ProgressBarAnimationUtils.getInstance(bar, from, to), then bar.startAnimation(it)).
 */
class ProgressBarAnimationUtils private constructor(
    private val progressBar: ProgressBar,
    private val from: Float,
    private val to: Float
) : Animation() {

    override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
        super.applyTransformation(interpolatedTime, t)
        progressBar.progress = (from + (to - from) * interpolatedTime).toInt()
    }

    companion object {
        @JvmStatic
        fun getInstance(progressBar: ProgressBar, from: Float, to: Float): ProgressBarAnimationUtils =
            ProgressBarAnimationUtils(progressBar, from, to)
    }
}
