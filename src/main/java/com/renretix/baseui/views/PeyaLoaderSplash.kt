/*
 * Full-screen loader view that inflates its layout, positions the loader above a bottom guideline
 * derived from a styled attribute and the system bar heights, sizes the animation with a shared
 * scale factor and starts it during construction. The init block reads attributes, computes the
 * margin, picks the loader size by app platform and applies it through a cloned ConstraintSet.
 * Callers then show or hide the view with animateLoader and cancelLoader and fill the text through
 * the two setters. The scale factor lives in the companion object, so it is shared by every
 * instance and must be set before construction to take effect.
 */
package com.renretix.baseui.views

import android.content.Context
import android.graphics.Point
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DimenRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import com.airbnb.lottie.LottieAnimationView
import com.renretix.baseui.R
import com.renretix.commons.properties.AppPlatform
import com.renretix.commons.properties.AppProperties
import com.renretix.di.core.PeyaKoinComponent
import org.koin.core.inject

/**
 * This class is in charge of the loader behaviour and animation.
 * @param context: Context
 * @param attrs: AttributeSet
 * @param defStyleAttr: Int
 */
@Suppress("DEPRECATION")
open class PeyaLoaderSplash @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.style.PeyaLoaderSplash,
) : FrameLayout(context, attrs, defStyleAttr), PeyaKoinComponent {

    /**
     * Resolved lazily through Koin; its first read is the platform check in init.
     */
    private val appProperties: AppProperties by inject()

    init {
        inflate(context, R.layout.peya_loader_splash_layout, this)

        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.PeyaLoaderSplash,
            0,
            0,
        ).apply {
            try {
                val statusBarHeight = getStatusBarHeight()
                val bottomMargin = getLayoutDimension(R.styleable.PeyaLoaderSplash_peyaLoader_bottomMarginBias, 0)
                // Navigation bar is included in the height of the device if it exists, so we need to calculate it.
                val navBarSize = getNavigationBarSize(context, statusBarHeight)
                // Example: bottomMargin 200, status bar 60, nav bar 120 gives 200 - 120 + 60 =
                // 140; with no nav bar it gives 200 + 60 = 260.
                val finalMargin = (if (navBarSize != 0) bottomMargin - getNavigationBarSize(context, statusBarHeight) else bottomMargin) + statusBarHeight

                val margin_bottom_guideline = findViewById<Guideline>(R.id.margin_bottom_guideline)
                // Guideline end is the offset from the parent's bottom edge, so a larger value
                // raises the loader.
                margin_bottom_guideline.setGuidelineEnd(finalMargin)

                // On PEYA the layout's own drawable is kept with the loader_image sizes; otherwise
                // a frame drawable replaces it and a 92dp square size is used.
                val (width: Int, height: Int) = if (appProperties.isThisPlatform(AppPlatform.PEYA)) {
                    getScaledDimension(R.dimen.loader_image_width) to getScaledDimension(R.dimen.loader_image_height)
                } else {
                    findViewById<LottieAnimationView>(R.id.loaderAnimation)
                        .setImageDrawable(resources.getDrawable(R.drawable.peya_loader_frames_animation))
                    getScaledDimension(R.dimen.dimen_92dp) to getScaledDimension(R.dimen.dimen_92dp)
                }

                val relativeLayoutCustomLoader = findViewById<ConstraintLayout>(R.id.relativeLayoutCustomLoader)
                // Only the width and height of loaderAnimation change; its other constraints keep
                // the values cloned from the layout.
                relativeLayoutCustomLoader.updateConstraints {
                    it.constrainWidth(R.id.loaderAnimation, width)
                    it.constrainHeight(R.id.loaderAnimation, height)
                }
            } finally {
                // Runs in finally so the TypedArray is released even if margin or sizing code
                // throws.
                recycle()
            }
        }

        val loaderAnimation: ImageView = findViewById(R.id.loaderAnimation)
        val drawableAnimation: Drawable? = loaderAnimation.drawable

        // An AnimationDrawable is started directly; any other drawable leaves the view to play its
        // Lottie composition.
        if (drawableAnimation is AnimationDrawable) {
            drawableAnimation.start()
        } else {
            findViewById<LottieAnimationView>(R.id.loaderAnimation).playAnimation()
        }
    }

    private fun getAppUsableScreenSize(context: Context): Point {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        return size
    }

    private fun getRealScreenSize(context: Context): Point {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        val size = Point()
        display.getRealSize(size)
        return size
    }

    /**
     * Real height minus usable height minus status bar. Example: real 2400, usable 2220, status 60
     * gives 120; equal heights give 0.
     */
    open fun getNavigationBarSize(context: Context, statusBarSize: Int): Int {
        val usableScreenSize = getAppUsableScreenSize(context)
        val realScreenSize = getRealScreenSize(context)

        return if (usableScreenSize.y < realScreenSize.y) {
            realScreenSize.y - usableScreenSize.y - statusBarSize
        } else 0
    }

    open fun getStatusBarHeight(): Int {
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        // getIdentifier returns 0 when the resource is missing, so the height falls back to 0.
        return if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
    }

    /**
     * Example: 100 px at factor 1.5 gives 150; toInt truncates any fraction.
     */
    private fun getScaledDimension(@DimenRes dimenId: Int) =
        ((context.resources.getDimensionPixelSize(dimenId)) * animationScaleFactor).toInt()

    /**
     * Set the description header that leads the loader description.
     * If text is not set, it will be provided by translator.
     * @param text (Optional): String
     */
    fun setCustomDescriptionHeaderText(text: String? = null) {
        findViewById<TextView>(R.id.descriptionHeader).apply {
            this.text = text ?: resources.getString(R.string.buscando_para)
        }
    }

    /**
     * Set the description text that concatenate with the placeholder.
     * If text is not set, it will not appear.
     * @param text (Optional): String
     */
    fun setDescriptionText(text: String? = null) {
        val descriptionTextInputLayout = findViewById<TextView>(R.id.descriptionTextInputLayout)
        descriptionTextInputLayout.apply {
            if (text != null) {
                this.text = text
            }
        }
        // Null text hides the whole group, while the TextView keeps whatever text it held before.
        findViewById<Group>(R.id.descriptionGroup).visibility = text?.let { Group.VISIBLE } ?: Group.GONE
    }

    fun animateLoader() {
        this.visibility = View.VISIBLE
        // Moves this view to the top of its parent's child order so it draws over its siblings.
        this.bringToFront()
    }

    fun cancelLoader() {
        this.visibility = View.GONE
    }

    private fun ConstraintLayout.updateConstraints(updateBlock: (ConstraintSet) -> Unit) {
        // Cloning copies the current constraints so that applyTo changes only what updateBlock
        // edits.
        val constraintSet = ConstraintSet().apply { clone(this@updateConstraints) }
        updateBlock(constraintSet)
        constraintSet.applyTo(this)
    }

    companion object {
        const val ANIMATION_SCALE_NOT_SET = 1.0f
        /**
         * Read only during init, so a new value affects loaders constructed afterwards; 1.0 leaves
         * sizes unchanged.
         */
        private var animationScaleFactor: Float = ANIMATION_SCALE_NOT_SET
        fun setAnimationScaleFactor(scaleFactor: Float) {
            animationScaleFactor = scaleFactor
        }
    }
}
