package com.renretix.orderstatus.utils.animation

import android.view.View

/**
 * The order screens' view animations: the carousel's fade-in and the map's connection note sliding
 * in from and out to the bottom.
 */
interface ViewAnimationHandler {
    fun fadeIn(view: View)
    fun slideInFromBottom(view: View)
    fun slideOutToBottom(view: View)
}
