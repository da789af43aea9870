/*
 * Plays the order screens' view animations with the view Animation API, each lasting DURATION (300
 * ms): a fade from transparent to opaque, and vertical slides measured in the view's own height.
 */
package com.renretix.orderstatus.utils.animation

import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.TranslateAnimation

class ViewAnimationHandlerImpl : ViewAnimationHandler {

    override fun fadeIn(view: View) {
        view.startAnimation(AlphaAnimation(0f, 1f).apply { duration = DURATION })
    }

    override fun slideInFromBottom(view: View) {
        // A fromY of 1f starts the view one full height below its laid-out place, and a toY of 0f
        // ends it there.
        view.startAnimation(slide(1f, 0f))
    }

    /** The view is hidden once it has slid out. */
    override fun slideOutToBottom(view: View) {
        // Only the slide out changes visibility, to GONE at the end. Sliding in doesn't make the
        // view visible, so the caller must do that first.
        view.startAnimation(slide(0f, 1f).apply {
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) = Unit
                override fun onAnimationRepeat(animation: Animation?) = Unit
                override fun onAnimationEnd(animation: Animation?) {
                    view.visibility = View.GONE
                }
            })
        })
    }

    private fun slide(fromY: Float, toY: Float) = TranslateAnimation(
        Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
        Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY
    ).apply { duration = DURATION }

    private companion object {
        const val DURATION = 300L
    }
}
