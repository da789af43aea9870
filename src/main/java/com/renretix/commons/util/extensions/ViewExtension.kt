/*
 * Adds a view helper that turns a view by 180 degrees around its centre and calls back when done,
 * and a context helper that vibrates the device for a given number of milliseconds.
 */
package com.renretix.commons.util.extensions

import android.content.Context
import android.os.Vibrator
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation

inline fun View.animateRotation(duration: Long = 300, turnToTop: Boolean = false, noinline onEnd: (() -> Unit)? = null) {
    // Turning to top rotates from 0 to -180 degrees, otherwise from -180 back to 0, so alternating
    // calls flip the view and restore it.
    val rotateAnimation = if (turnToTop) RotateAnimation(
        0f,
        -180f,
        Animation.RELATIVE_TO_SELF,
        0.5f,
        Animation.RELATIVE_TO_SELF,
        0.5f
    ) else RotateAnimation(
        -180f,
        0f,
        Animation.RELATIVE_TO_SELF,
        0.5f,
        Animation.RELATIVE_TO_SELF,
        0.5f
    )
    rotateAnimation.duration = duration
    // fillAfter keeps the final angle once the animation ends; without it the view snaps back to
    // its original drawing.
    rotateAnimation.fillAfter = true
    rotateAnimation.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationRepeat(animation: Animation?) {}

        override fun onAnimationEnd(animation: Animation?) {
            onEnd?.invoke()
        }

        override fun onAnimationStart(animation: Animation?) {}
    })

    this.startAnimation(rotateAnimation)
}

inline fun Context.vibrateDevice(milliseconds: Long) =
    (this.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(milliseconds)
