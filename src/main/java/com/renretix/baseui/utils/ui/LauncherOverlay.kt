/*
 * Builds a full-window overlay that adds itself to the window decor as soon as it is constructed,
 * then fades in. It draws a ring-shaped ProgressBar over a target view. The ring fills with normal
 * scaleX and then empties while mirrored horizontally. showAnim and hideAnim start each other from
 * their end callbacks, so the cycle repeats with no stop condition in this class. dismiss hides
 * the overlay first and detaches it from its parent after a short delay.
 */
package com.renretix.baseui.utils.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import com.renretix.baseui.R
import com.renretix.baseui.extensions.getWindowDecor
import com.renretix.baseui.extensions.setGone

class LauncherOverlay(
    context: Context,
    ringOnTopOf: View
) : RelativeLayout(context) {
    private val overlayAlpha = 153

    init {
        val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        // The constructor attaches the overlay to the window. Creating an instance is enough to
        // show it, so no extra add call is needed.
        context.getWindowDecor().addView(this, layoutParams)

        // The ring is sized from the target's width and height. If the target has not been laid
        // out yet, these are 0 and the ring is only the padding in size.
        addRing(ringOnTopOf)

        with(this) {
            // The overlay starts fully transparent and animates to opaque over
            // revealAnimationDuration (300 ms).
            alpha = ZERO_PERCENTAGE_ALPHA
            animate().setDuration(revealAnimationDuration)
                .alpha(HUNDRED_PERCENTAGE_ALPHA)
        }
    }

    fun dismiss() {
        // The view is hidden at once, and removeView runs DISMISS_DELAY (250 ms) later on the
        // view's handler. If the overlay has already left its parent, the safe cast turns the
        // removal into a no-op.
        setGone()

        postDelayed({
            (this@LauncherOverlay.parent as? ViewGroup)?.removeView(this@LauncherOverlay)
        }, DISMISS_DELAY)
    }

    // region Private Methods
    private fun addRing(ringOnTopOf: View) {
        val buttonPosition = IntArray(COORD_ARRAY_SIDE_SIZE)
        ringOnTopOf.getLocationOnScreen(buttonPosition)

        // For example, if this resolves to 60 px, a 100x40 px target at screen (200, 500) gets a
        // 160x100 ring at left 170 and top 470, centred on it.
        val ringPadding = resources.getDimensionPixelSize(R.dimen.dimen_20dp)

        val progressBar = ProgressBar(
            context,
            null,
            android.R.attr.progressBarStyleHorizontal
        )
        progressBar.background = null
        progressBar.isIndeterminate = false
        progressBar.progressDrawable = ContextCompat.getDrawable(context, R.drawable.tooltip_progress)
        progressBar.max = DEFAULT_PROGRESS_MAX
        // This starting value is replaced once showAnim begins driving progress from 0.
        progressBar.progress = DEFAULT_PROGRESS_VALUE

        val pbWidth = ringOnTopOf.width + ringPadding
        val pbHeight = ringOnTopOf.height + ringPadding

        val pbLayoutParams = LayoutParams(pbWidth, pbHeight)
        // The margins are screen coordinates. The ring lines up with the target only when the
        // overlay's top-left corner sits at the screen's top-left.
        pbLayoutParams.topMargin = buttonPosition[1] - ringPadding / 2
        pbLayoutParams.leftMargin = buttonPosition[0] - ringPadding / 2
        addView(progressBar, pbLayoutParams)

        showAnim(progressBar)
    }

    private fun hideAnim(progressBar: ProgressBar) {
        // A scaleX of -1 mirrors the bar horizontally, so the ring empties from the opposite side
        // to the one it filled from.
        progressBar.scaleX = AUDIT_SCALE_FACTOR_HIDE
        val animProgress = ProgressAnimation(progressBar, MAX_PERCENTAGE_VALUE, MIN_PERCENTAGE_VALUE)
        animProgress.duration = ringAnimationDuration
        animProgress.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                // Not implemented.
            }

            override fun onAnimationRepeat(animation: Animation?) {
                // Not implemented.
            }

            override fun onAnimationEnd(animation: Animation?) {
                showAnim(progressBar)
            }
        })
        progressBar.startAnimation(animProgress)
    }

    private fun showAnim(progressBar: ProgressBar) {
        progressBar.scaleX = AUDIT_SCALE_FACTOR_SHOW
        // Ending at 101 lets the truncated progress reach 100 before the last frame. For example,
        // time 0.995 gives 100.495, which becomes 100, while an end of 100 gives 99. ProgressBar
        // clamps anything above max to 100.
        val animProgress = ProgressAnimation(progressBar, MIN_PERCENTAGE_VALUE, MAX_PERCENTAGE_VALUE + 1)
        animProgress.duration = ringAnimationDuration
        animProgress.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                // Not implemented.
            }

            override fun onAnimationRepeat(animation: Animation?) {
                // Not implemented.
            }

            override fun onAnimationEnd(animation: Animation?) {
                hideAnim(progressBar)
            }
        })
        progressBar.startAnimation(animProgress)
    }
    // endregion

    // region Inner Classes
    inner class ProgressAnimation(
        private val progressBar: ProgressBar,
        private val from: Float,
        private val to: Float
    ) : Animation() {

        @Suppress("MagicNumber")
        override fun applyTransformation(interpolatedTime: Float, transformation: Transformation) {
            super.applyTransformation(interpolatedTime, transformation)
            // Linear interpolation between the two ends. From 100 to 0 at time 0.25 gives 75, and
            // toInt truncates the fraction.
            val value = from + (to - from) * interpolatedTime
            progressBar.progress = value.toInt()
        }
    }
    // endregion

    companion object {
        // region Internal Constants
        private const val HUNDRED_PERCENTAGE_ALPHA = 1.0F
        private const val ZERO_PERCENTAGE_ALPHA = 0.0F
        private const val COORD_ARRAY_SIDE_SIZE = 2
        private const val AUDIT_SCALE_FACTOR_SHOW = 1.0F
        private const val AUDIT_SCALE_FACTOR_HIDE = -1.0F
        private const val MIN_PERCENTAGE_VALUE = 0.0F
        private const val MAX_PERCENTAGE_VALUE = 100.0F
        private const val DEFAULT_PROGRESS_MAX = 100
        private const val DEFAULT_PROGRESS_VALUE = 75
        private const val DISMISS_DELAY = 250L
        private const val ringAnimationDuration = 1500L
        private const val revealAnimationDuration = 300L
        // endregion
    }
}
