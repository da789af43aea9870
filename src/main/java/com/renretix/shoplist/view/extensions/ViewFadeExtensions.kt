package com.renretix.shoplist.view.extensions

import android.view.View

private const val FADE_DURATION = 300L

/**
 * Applies the change (e.g. making the view visible) and fades the view in.
 */
internal fun View.applyFadeIn(change: View.() -> Unit) {
    alpha = 0f
    change()
    animate().alpha(1f).setDuration(FADE_DURATION)
}

/**
 * Fades the view out, then applies the change (e.g. hiding it).
 */
internal fun View.applyFadeOut(change: View.() -> Unit) {
    animate().alpha(0f).setDuration(FADE_DURATION).withEndAction { change() }
}
