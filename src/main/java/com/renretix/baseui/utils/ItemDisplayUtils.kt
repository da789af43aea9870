package com.renretix.baseui.utils

import android.content.Context
import android.util.DisplayMetrics
import com.renretix.baseui.R

/**
 * Widths of the cards of horizontal lists, from the screen's width: a card takes a percentage of
 * the screen, less the list's margin at its end.
 */
class ItemDisplayUtils(private val context: Context, private val displayMetrics: DisplayMetrics) {

    /** [percent] of the screen's width in pixels (100f is the whole width). */
    fun containerWidth(percent: Float): Int = (displayMetrics.widthPixels * percent / FULL_PERCENT).toInt()

    /**
     * The margin to take off a card's width: a card as wide as the screen keeps the list's margin on
     * both sides, a narrower one on its start side only (the next card shows at its end).
     */
    fun getEndPadding(isFullSize: Boolean): Int {
        val margin = context.resources.getDimensionPixelSize(R.dimen.dimen_16dp)
        return if (isFullSize) margin * 2 else margin
    }

    private companion object {
        const val FULL_PERCENT = 100f
    }
}
