package com.renretix.listadapters.homerestaurantlistadapter

import android.content.Context
import android.graphics.Rect
import android.util.DisplayMetrics
import android.view.View
import androidx.annotation.DimenRes
import com.renretix.home.R

/** Sizes of the cards of a horizontal list, and whether a card is on screen. */
object ItemDisplayUtils {

    /** The width of a card taking this percent of the screen's width. */
    @JvmStatic
    fun containerWidth(displayMetrics: DisplayMetrics, percentage: Float): Int =
        (displayMetrics.widthPixels * percentage / 100f).toInt()

    /**
     * The room left after a card so that the next one peeks in: the margin when the list holds
     * more than one card, none for a single card.
     */
    @JvmStatic
    @JvmOverloads
    fun getEndPadding(context: Context, count: Int, @DimenRes margin: Int = R.dimen.margin_three_standardization): Int =
        if (count > 1) context.resources.getDimensionPixelSize(margin) else 0

    /** Whether any part of the view is drawn on screen. */
    @JvmStatic
    fun isVisibleOnScreen(view: View): Boolean = view.isShown && view.getGlobalVisibleRect(Rect())
}
