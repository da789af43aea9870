package com.renretix.baseui.utils.ui

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator

class ScaleSlideInAnimation {

    companion object {
        private const val startTranslationY = 60f
        private const val endTranslationY = 0f
        private const val startAlpha = 0f
        private const val endAlpha = 1f
        private const val startScale = .95f
        private const val endScale = 1f

        const val duration = 300L
        const val delayBetweenItems = 200L

        @JvmStatic
        @JvmOverloads
        fun animate(view: View, delay: Long, onFinish: () -> Unit = {}) {
            // Start values are set at once so the view stays hidden and offset during the start
            // delay, not only once the animation begins.
            view.translationY = startTranslationY
            view.alpha = startAlpha
            view.scaleX = startScale
            view.scaleY = startScale

            // View.animate() returns the same ViewPropertyAnimator on every call, so the alpha and
            // translation chains build one animation with a shared duration and delay. That animator
            // holds a single interpolator, so scaling runs on its own animator with the same timing.
            view.animate().setDuration(duration).setStartDelay(delay)
                    .alpha(endAlpha)

            val scaleAnimator = ObjectAnimator.ofPropertyValuesHolder(view,
                    PropertyValuesHolder.ofFloat(View.SCALE_X, endScale),
                    PropertyValuesHolder.ofFloat(View.SCALE_Y, endScale))
                    .setDuration(duration)
            scaleAnimator.startDelay = delay
            scaleAnimator.interpolator = AccelerateInterpolator()
            scaleAnimator.start()

            // The listener is on that shared animator, so onFinish runs once when it ends, together
            // with the scale animation. With a delay of 200 that is 200 + 300 = 500 ms after the call.
            view.animate().setDuration(duration).setStartDelay(delay)
                    .setInterpolator(DecelerateInterpolator())
                    .translationY(endTranslationY)
                    .setListener(object : Animator.AnimatorListener {
                        override fun onAnimationRepeat(animation: Animator) {
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            onFinish()
                        }

                        override fun onAnimationCancel(animation: Animator) {
                        }

                        override fun onAnimationStart(animation: Animator) {
                        }
                    })
        }
    }
}
