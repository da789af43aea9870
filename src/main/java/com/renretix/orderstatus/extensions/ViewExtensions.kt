/*
 * Fades the receiver view in or out over 300 ms on the next layout change inside the container.
 */
package com.renretix.orderstatus.extensions

import android.view.View
import android.view.ViewGroup
import androidx.transition.Fade
import androidx.transition.Transition
import androidx.transition.TransitionManager

fun View.executeFadeInAnimation(container: ViewGroup) {
    TransitionManager.beginDelayedTransition(container, Fade().apply {
        duration = 300
        addTarget(this@executeFadeInAnimation)
    })
}
