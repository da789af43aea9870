/*
 * Shows how much more a cart needs for free delivery as a progress bar with a title line, and
 * switches to a success message once the threshold is reached. bind stores the model, whose total
 * becomes the bar's max. updateValue must come after bind, because with no model it only hides the
 * view. Progress then either jumps or is animated, and each step goes through updateProgressState,
 * which computes the remaining amount and toggles between the countdown text and the completed
 * state. Color, text and bar visibility changes are posted through Handler callbacks, fades and
 * transitions.
 */
package com.renretix.detail.views.component

import android.content.Context
import android.graphics.PorterDuff
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.transition.Fade
import androidx.transition.TransitionManager

import com.renretix.baseui.components.adapters.FrameLayoutDataBinding
import com.renretix.baseui.extensions.fadeIn
import com.renretix.baseui.extensions.fadeOut
import com.renretix.baseui.extensions.isVisible
import com.renretix.detail.R
import com.renretix.detail.databinding.LayoutFreeDeliveryProgressBinding
import com.renretix.detail.entities.ui.FreeDeliveryProgressUiModel

class FreeDeliveryProgressView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
): FrameLayoutDataBinding<FreeDeliveryProgressUiModel, FreeDeliveryProgressUiModel, LayoutFreeDeliveryProgressBinding>(context, attrs, defStyleAttr) {

    /**
     * Last integer progress applied by the animation listener. It filters out repeated callbacks
     * and is reset to 0 at the start of each animation.
     */
    private var currentProgressValue: Int = INIT_PROGRESS
    /**
     * Null until bind is called. updateValue hides the whole view while it is null, and
     * setDiffValue then falls back to an empty currency symbol.
     */
    private var model: FreeDeliveryProgressUiModel? = null
    init {
        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        defaultConfiguration()
    }

    private fun animateProgress(current: Double, diff: Double, limitValue: Double) {
        // Returns with no change when the start and target are equal.
        if (current == diff) return
        // Starting above the limit skips the animation and applies the target directly. For
        // example, current 600, target 650 and limit 500 set progress 650, whose remaining amount
        // clamps to 0 and shows the completed state.
        if (current > limitValue) {
            updateProgressState(limitValue, diff.toInt())
        } else {
            executeAnimation(diff, limitValue)
        }
    }

    private fun executeAnimation(diff: Double, limitValue: Double) {
        // Animates from the bar's present progress to the target, and the listener below feeds
        // each intermediate integer back through updateProgressState.
        val progressAnimation = ProgressBarAnimation(binding.progressBar.progress.toDouble(), diff, limitValue)
        currentProgressValue = 0
        progressAnimation.setOnProgressListener { progress ->
            synchronized(this) {
                // Repeated callbacks for the same integer are skipped, so text and colors are
                // re-applied only when the value moves.
                if (currentProgressValue != progress) {
                    currentProgressValue = progress
                    updateProgressState(limitValue, progress)
                }
            }
        }
        progressAnimation.duration = DURATION_ANIM
        binding.progressBar.startAnimation(progressAnimation)
    }

    private fun updateProgressState(limitValue: Double, progress: Int) {
        // Remaining amount, clamped at zero: limit 500 with progress 350 gives 150, while progress
        // 520 gives 0 and counts as reached.
        val diff = (limitValue - progress).let { if (it < 0.0) 0.0 else it }
        notifyEndProgress(diff == 0.0, diff)
        binding.progressBar.progress = progress
    }

    private fun notifyEndProgress(end: Boolean, diff: Double) {
        if (end) {
            setDiffState(diffColor = R.color.lime_darker_1)
            // After HIDE_ANIM_VALUE ms the title fades out and switches to the success text once
            // hidden. The fade-in runs from hideProgressBar's callback, so it depends on the bar
            // being visible at that moment.
            Handler().postDelayed({
                binding.textTitle.fadeOut(callback = { setSuccessText() })
                hideProgressBar { binding.textTitle.fadeIn() }
            }, HIDE_ANIM_VALUE)
        } else {
            setDiffValue(diff, R.color.text_color_normal)
            // A fresh drawable replaces the one tinted lime by setProgressColor in the completed
            // state.
            binding.progressBar.progressDrawable = ContextCompat.getDrawable(context, R.drawable.background_progress_corner_radius_normal)
            showProgressBar { binding.textTitle.fadeIn() }
        }
    }

    internal fun hideProgressBar(onHide: () -> Unit = {}) {
        val progressBar = binding.progressBar
        if (progressBar.isVisible()) {
            progressBar.fadeOut(callback = {
                onHide.invoke()
                progressBarVisibility(progressBar, false)
            })
        }
    }

    private fun progressBarVisibility(progressBar: ProgressBar, visible: Boolean) {
        Fade().apply {
            duration = HIDE_ANIM_VALUE
            addTarget(R.id.progressBar)
            // Starting the delayed transition before the visibility change lets the Fade, limited
            // to the bar's id, animate the switch between GONE and VISIBLE.
            TransitionManager.beginDelayedTransition(this@FreeDeliveryProgressView, this)
        }
        progressBar.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun setDiffState(diff: Double = 0.0, @ColorRes diffColor: Int, @ColorRes progressColor: Int = diffColor) {
        Handler().post {
            setProgressColor(binding.progressBar, progressColor)
            setDiffValue(diff, diffColor)
        }
    }

    private fun setDiffValue(diff: Double, @ColorRes diffColor: Int) {
        // The diff is truncated, not rounded, so 149.9 shows as 149.
        val formatDiff = context.getString(R.string.text_progress_to_free_delivery, model?.currencySymbol ?: "", diff.toInt().toString())
        setText(formatDiff, diffColor)
    }

    private fun setProgressColor(progressBar: ProgressBar, @ColorRes progressColor: Int) {
        // mutate keeps the color filter from reaching other users of the same drawable state.
        val drawable = progressBar.progressDrawable.mutate()
        drawable.setColorFilter(ContextCompat.getColor(context, progressColor), PorterDuff.Mode.SRC_IN)
        progressBar.progressDrawable = drawable
    }

    internal fun setSuccessText() {
        val successText = context.getString(R.string.text_complete_free_delivery)
        setText(successText, R.color.lime_darker_1)
    }

    private fun setText(text: String, @ColorRes color: Int) {
        binding.textTitle.run {
            // Inside run, binding is still the view's data binding, not the TextView. Its title
            // variable is set and notifyChange refreshes the bound views.
            binding.title = text
            setTextColor(ContextCompat.getColor(this@FreeDeliveryProgressView.context, color))
            binding.notifyChange()
        }
    }

    private fun showProgressBar(onShow: () -> Unit = {}) {
        val progressBar = binding.progressBar
        if (!progressBar.isVisible()) {
            progressBar.fadeIn(callback = {
                onShow.invoke()
                this.progressBarVisibility(progressBar, true)
            })
        }
    }

    override fun defaultConfiguration() {
        super.defaultConfiguration()
        binding.progressBar.run {
            // This range of 0 to 100 holds only until bind or updateValue replaces max with the
            // truncated model total.
            max = MAX_PERCENTAGE
            progress = INIT_PROGRESS
        }
    }

    fun updateValue(currentProgress: Double, toProgress: Double) {
        if (model == null) this@FreeDeliveryProgressView.visibility = View.GONE
        else {
            this@FreeDeliveryProgressView.visibility = View.VISIBLE
            val limitValue = model?.total ?: 0.0
            // The Double total is truncated for the Int max, while the remaining amount is still
            // computed from the untruncated total.
            binding.progressBar.max = limitValue.toInt()
            animateProgress(currentProgress, toProgress, limitValue)
        }
    }

    override fun bind(model: FreeDeliveryProgressUiModel) {
        this@FreeDeliveryProgressView.model = model
        val limitValue = model.total
        binding.progressBar.max = limitValue.toInt()
    }

    override fun inflateLayout(): LayoutFreeDeliveryProgressBinding {
        return LayoutFreeDeliveryProgressBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Clicks are not wired for this view.
     */
    override fun setOnClick(onClickAction: (FreeDeliveryProgressUiModel) -> Unit) = Unit


    companion object {
        const val MAX_PERCENTAGE = 100
        const val INIT_PROGRESS = 0
        /**
         * Progress animation length in ms. HIDE_ANIM_VALUE serves as both the delay before the
         * success swap and the fade transition length.
         */
        const val DURATION_ANIM = 1000L
        const val HIDE_ANIM_VALUE = 350L
    }
}
