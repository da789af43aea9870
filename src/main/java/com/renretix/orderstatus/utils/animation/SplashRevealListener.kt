package com.renretix.orderstatus.utils.animation

/**
 * Told when the search screen's circular reveal has finished.
 */
interface SplashRevealListener {
    fun revealAnimationFinish()
}
