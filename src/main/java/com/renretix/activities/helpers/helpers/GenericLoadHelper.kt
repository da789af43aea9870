/*
 * A RelativeLayout that inflates the custom_progressdialog layout into itself, binds its two text
 * views and shows or hides a loading indicator over other content. animateLoader shows the view,
 * hides the loading text and brings the view to the front. It then either plays the Lottie view or
 * builds a looping five-frame AnimationDrawable on the ImageView, depending on
 * BuildConfigUtils.isThisPlatform("peya"). cancelLoader checks the same condition to undo the
 * matching branch. For the non-Lottie branch it stops the frame animation and removes every start
 * runnable still queued.
 */
package com.renretix.activities.helpers.helpers

import android.annotation.TargetApi
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.Group

import butterknife.BindView
import butterknife.ButterKnife

import com.airbnb.lottie.LottieAnimationView
import com.renretix.R
import com.renretix.baseui.utils.ImageSvgUtils
import com.renretix.utils.BuildConfigUtils

open class GenericLoadHelper : RelativeLayout {

    @BindView(R.id.textViewLoaderLoading)
    lateinit var loaderTextView: TextView

    @BindView(R.id.textViewLoaderAddress)
    lateinit var addressTextView: TextView

    /**
     * Set only when a posted runnable runs, so a cancelLoader call before that finds null and the
     * stop call does nothing.
     */
    private var frameAnimation: AnimationDrawable? = null
    /**
     * Frame duration in milliseconds for AnimationDrawable.addFrame; five frames at 500 give one
     * 2500 ms cycle.
     */
    private val ANIMATION_DURATION = 500
    /**
     * Pairs each posted runnable with the view it was posted on, so cancelLoader can remove it
     * from that view's queue. Grows by one on each non-Lottie animateLoader call until
     * cancelLoader clears it.
     */
    private val runnables = ArrayList<Pair<Runnable, View>>()

    /**
     * Every constructor calls initialize, so the layout is inflated and the views are bound before
     * any other method runs.
     */
    constructor(context: Context) : super(context) {
        this.initialize()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        this.initialize()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        this.initialize()
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        this.initialize()
    }

    @LayoutRes
    fun getResourceId(): Int = R.layout.custom_progressdialog

    /**
     * Evaluated on every call, so animateLoader and cancelLoader choose the same branch only while
     * this result stays the same.
     */
    private fun applyLottieBehavior(): Boolean = BuildConfigUtils.isThisPlatform("peya")

    private fun initialize() {
        // Passing this as root attaches the inflated children to this view. ButterKnife.bind must
        // come after, because the bound ids exist only once inflation is done.
        inflate(context, getResourceId(), this)
        ButterKnife.bind(this)
        if (applyLottieBehavior()) {
            setupAnimation()
        }
    }

    /**
     * Builds a new drawable and posts a new runnable on every call; nothing here reuses an earlier
     * one.
     */
    private fun setGifAnimation() {
        val animation = AnimationDrawable()

        animation.addFrame(ImageSvgUtils.getDrawable(context, R.drawable.ic_loader_1), ANIMATION_DURATION)
        animation.addFrame(ImageSvgUtils.getDrawable(context, R.drawable.ic_loader_2), ANIMATION_DURATION)
        animation.addFrame(ImageSvgUtils.getDrawable(context, R.drawable.ic_loader_3), ANIMATION_DURATION)
        animation.addFrame(ImageSvgUtils.getDrawable(context, R.drawable.ic_loader_4), ANIMATION_DURATION)
        animation.addFrame(ImageSvgUtils.getDrawable(context, R.drawable.ic_loader_5), ANIMATION_DURATION)

        // Not one-shot, so the frames loop until stop is called.
        animation.isOneShot = false

        findViewById<ImageView>(R.id.imageViewLoaderLoading).setImageDrawable(animation)

        // Starting is posted to the view's message queue rather than done inline. The runnable
        // also stores the drawable in frameAnimation so cancelLoader can stop it.
        val runnable = object : Runnable {
            override fun run() {
                frameAnimation = animation
                frameAnimation?.start()
            }
        }
        // Recorded before posting so cancelLoader can remove it even if it has not run yet.
        runnables.add(Pair(runnable, findViewById<LottieAnimationView>(R.id.loading_animation)))
        findViewById<LottieAnimationView>(R.id.loading_animation).post(runnable)
    }

    private fun startAnimation(isLottieAnimation: Boolean) {
        // A Group's visibility applies to every view it references.
        val loaderWidget = findViewById<Group>(R.id.loading_widgets)
        loaderWidget.visibility = View.VISIBLE
        if (isLottieAnimation) {
            findViewById<LottieAnimationView>(R.id.loading_animation).visibility = View.VISIBLE
            // Skips playAnimation while already playing, so repeated animateLoader calls do not
            // restart the animation.
            if (!findViewById<LottieAnimationView>(R.id.loading_animation).isAnimating) {
                findViewById<LottieAnimationView>(R.id.loading_animation).playAnimation()
            }
        } else {
            findViewById<ImageView>(R.id.imageViewLoaderLoading).visibility = View.VISIBLE
            this.setGifAnimation()
        }
    }

    private fun setupAnimation() {
    }

    open fun animateLoader() {
        visibility = View.VISIBLE
        // INVISIBLE rather than GONE, so the text keeps its space in the layout.
        findViewById<TextView>(R.id.textViewLoaderLoading).visibility = View.INVISIBLE
        bringToFront()
        this.startAnimation(this.applyLottieBehavior())
    }

    open fun cancelLoader() {
        visibility = View.GONE
        if (applyLottieBehavior()) {
            findViewById<LottieAnimationView>(R.id.loading_animation).visibility = View.GONE
            findViewById<LottieAnimationView>(R.id.loading_animation).cancelAnimation()
        } else {
            findViewById<ImageView>(R.id.imageViewLoaderLoading).visibility = View.GONE
            // Removing the queued runnables keeps a pending one from restarting the animation
            // after the loader is hidden.
            frameAnimation?.stop()
            runnables.forEach {
                it.second.removeCallbacks(it.first)
            }
            runnables.clear()
        }
    }

    /**
     * True only for VISIBLE; INVISIBLE and GONE both return false.
     */
    fun isVisible(): Boolean = visibility == View.VISIBLE
}
