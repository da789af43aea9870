/*
 * View extensions that fade views in or out and slide a ConstraintLayout guideline between percent
 * positions. Each fade first sets a starting alpha and makes the view visible, so a fade-in works
 * on a gone view, and a fade-out ends by setting it GONE. The list variants start every view's
 * fade at once.
 */
package com.renretix.useraccount.v2.delivery.animations

import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.constraintlayout.widget.Guideline

object AnimationExtensions {

    private fun fadingIn(view: View, animationDuration: Long) {
        view.apply {
            alpha = 0.0f
            visibility = View.VISIBLE
            // A ViewPropertyAnimator starts by itself on the next frame, so no start call is
            // needed.
            animate()
                .alpha(1.0f)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .setDuration(animationDuration)
        }
    }

    private fun fadingOut(view: View, animationDuration: Long) {
        view.apply {
            alpha = 1.0f
            visibility = View.VISIBLE
            animate()
                .alpha(0.0f)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .setDuration(animationDuration)
                .withEndAction {
                    // Hiding only in the end action keeps the fade visible until alpha reaches
                    // zero.
                    view.visibility = View.GONE
                }
        }
    }

    fun View.fadeIn(animationDuration: Long) = fadingIn(this, animationDuration)

    fun List<View>.fadeInAll(animationDuration: Long) {
        forEach { view -> view.fadeIn(animationDuration) }
    }

    fun View.fadeOut(animationDuration: Long) = fadingOut(this, animationDuration)

    fun List<View>.fadeOutAll(animationDuration: Long) {
        forEach { view -> view.fadeOut(animationDuration) }
    }


    fun Guideline.moveAnimatedly(
        fromValue: Float,
        toValue: Float,
        duration: Long = 200L
    ) {
        // Animates through setGuidelinePercent by property name; values are fractions of the
        // parent, e.g. 0.2f to 0.5f moves the guideline from 20% to 50% over the default 200 ms.
        ObjectAnimator.ofFloat(this, "guidelinePercent", fromValue, toValue).apply {
            interpolator = AccelerateDecelerateInterpolator()
            setDuration(duration)
            start()
        }
    }
}
