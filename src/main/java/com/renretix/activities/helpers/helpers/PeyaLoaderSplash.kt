/*
 * A FrameLayout loader that inflates baseui's custom_progress_dialog. It places a bottom guideline
 * from a styled attribute and sizes the Lottie view from dimension resources multiplied by a
 * shared scale factor. The factor lives in the companion object and is read only during
 * construction, so setAnimationScaleFactor affects loaders built after the call. animateLoader
 * shows the view and starts playback 100 ms later. cancelLoader only hides the view.
 */
package com.renretix.activities.helpers.helpers

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.annotation.DimenRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Guideline

import com.airbnb.lottie.LottieAnimationView
import com.renretix.baseui.R
import com.renretix.di.core.PeyaKoinComponent

open class PeyaLoaderSplash : FrameLayout, PeyaKoinComponent {

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * The shorter constructors delegate here with null attrs and 0 defStyleAttr, so values fall
     * back to R.style.PeyaLoaderSplash.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.custom_progress_dialog, this)
        context.theme.obtainStyledAttributes(attrs, R.styleable.PeyaLoaderSplash, defStyleAttr, R.style.PeyaLoaderSplash).apply {
            try {
                // Returns the dimension in pixels, or 0 when the attribute is absent. The
                // guideline end is that distance up from the bottom edge.
                val marginBottomBias = getLayoutDimension(R.styleable.PeyaLoaderSplash_peyaLoader_bottomMarginBias, 0)
                val constraintLayout: Guideline = findViewById(R.id.margin_bottom_guideline)
                constraintLayout.setGuidelineEnd(marginBottomBias)
                val constraintSet = ConstraintSet()
                val constraintSetRelative = findViewById<ConstraintLayout>(R.id.relativeLayoutCustomLoader)
                // Cloning copies the layout's current constraints, so applying the set changes
                // only the animation's width and height.
                constraintSet.clone(constraintSetRelative)
                // Inside apply, this is the TypedArray, so the view is named explicitly to reach
                // getScaledDimension.
                val (width, height) = with(this@PeyaLoaderSplash) {
                    this.getScaledDimension(R.dimen.loader_image_width) to this.getScaledDimension(R.dimen.loader_image_height)
                }
                constraintSet.constrainWidth(R.id.loading_animation, width)
                constraintSet.constrainHeight(R.id.loading_animation, height)
                constraintSet.applyTo(constraintSetRelative)
            } finally {
                // Recycles the TypedArray in finally, even if a lookup throws.
                recycle()
            }
        }
    }

    open fun animateLoader() {
        visibility = View.VISIBLE
        findViewById<LottieAnimationView>(R.id.loading_animation).postDelayed({
            findViewById<LottieAnimationView>(R.id.loading_animation).playAnimation()
        }, 100)
        bringToFront()
    }

    open fun cancelLoader() {
        visibility = View.GONE
    }

    /**
     * Multiplies the pixel size by the factor and truncates; for example, 200 px with factor 1.5
     * gives 300, and 101 px with 0.5 gives 50.
     */
    fun getScaledDimension(@DimenRes dimenRes: Int): Int = (context.resources.getDimensionPixelSize(dimenRes) * animationScaleFactor).toInt()

    companion object {
        // Shared by all instances; the default of 1.0 leaves resource sizes unchanged.
        private var animationScaleFactor = ANIMATION_SCALE_NOT_SET

        const val ANIMATION_SCALE_NOT_SET = 1.0f

        fun setAnimationScaleFactor(scaleFactor: Float) {
            animationScaleFactor = scaleFactor
        }
    }
}
