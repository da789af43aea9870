/*
 * Fades the whole layout, children included, between full and partial opacity in a loop while
 * content loads. Start and stop can be called repeatedly, and the loop also ends when the view
 * leaves the window.
 */
package com.renretix.baseui.components.views

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A loading placeholder: its children pulse (fade in and out) while the shimmer animation runs.
 */
class ShimmerFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var animator: ValueAnimator? = null

    fun startShimmerAnimation() {
        // A pulse that is already running is left alone, so repeated starts don't stack animators.
        if (animator?.isRunning == true) return
        // Animates View.ALPHA on this layout: 800 ms each way, reversing without end.
        animator = ObjectAnimator.ofFloat(this, ALPHA, 1f, MIN_ALPHA).apply {
            duration = PULSE_DURATION
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            start()
        }
    }

    fun stopShimmerAnimation() {
        // Cancelling leaves the alpha wherever the pulse had reached, so it is set back to opaque.
        animator?.cancel()
        animator = null
        alpha = 1f
    }

    override fun onDetachedFromWindow() {
        // Without this, the endless animator would keep running for a view that is no longer
        // shown.
        stopShimmerAnimation()
        super.onDetachedFromWindow()
    }

    private companion object {
        const val MIN_ALPHA = 0.4f
        const val PULSE_DURATION = 800L
    }
}
