/*
 * Draws a row of round stamp slots. refreshLayout removes every child and adds needed views,
 * filled below index count and outlined from there on. setCount and setNeeded only store their
 * numbers, so a change shows only after refreshLayout runs.
 */
package com.renretix.stamps.view.customviews

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.renretix.stamps.R

/**
 * The stamps of a card: one round slot per stamp needed, the first [setCount] of them filled.
 * The slots are rebuilt by [refreshLayout].
 */
class StampsInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var count = 0
    private var needed = 0

    init {
        orientation = HORIZONTAL
    }

    fun setCount(count: Int) {
        this.count = count
    }

    fun setNeeded(needed: Int) {
        this.needed = needed
    }

    fun refreshLayout() {
        removeAllViews()
        // Sizes are dp times density: at density 2.0 a slot is 48 px wide with an 8 px end margin,
        // and an empty slot's outline is 8 / 2 + 1 = 5 px.
        val size = (SLOT_SIZE_DP * resources.displayMetrics.density).toInt()
        val margin = (SLOT_MARGIN_DP * resources.displayMetrics.density).toInt()
        for (index in 0 until needed) {
            // A needed of 0 or less draws nothing, and a count above needed fills every slot.
            val filled = index < count
            val slot = View(context).apply {
                background = GradientDrawable().apply {
                    shape = GradientDrawable.OVAL
                    val colour = ContextCompat.getColor(context, if (filled) R.color.stamp_filled else R.color.stamp_empty)
                    if (filled) setColor(colour) else setStroke(margin / 2 + 1, colour)
                }
            }
            addView(slot, LayoutParams(size, size).apply { marginEnd = margin })
        }
    }

    companion object {
        private const val SLOT_SIZE_DP = 24
        private const val SLOT_MARGIN_DP = 4
    }
}
