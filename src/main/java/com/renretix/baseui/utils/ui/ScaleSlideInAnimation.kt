package com.renretix.baseui.utils.ui

import android.animation.Animator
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

            // View.animate() returns the same ViewPropertyAnimator on every call, so these three
            // chains build one animation with a shared duration and delay.
            view.animate().setDuration(duration).setStartDelay(delay)
                    .alpha(endAlpha)

            view.animate().setDuration(duration).setStartDelay(delay)
                    .setInterpolator(AccelerateInterpolator())
                    .scaleY(endScale).scaleX(endScale)

            // The listener is on that shared animator, so onFinish runs once when the whole
            // animation ends. With a delay of 200 that is 200 + 300 = 500 ms after the call.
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
