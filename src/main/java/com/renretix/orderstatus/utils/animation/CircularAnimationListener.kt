package com.renretix.orderstatus.utils.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * Passes the end of the reveal animation on to the screen set as [splashRevealListener].
 */
class CircularAnimationListener : AnimatorListenerAdapter() {
    var splashRevealListener: SplashRevealListener? = null

    override fun onAnimationEnd(animation: Animator) {
        splashRevealListener?.revealAnimationFinish()
    }
}
