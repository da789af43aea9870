/*
 * Shared helpers that turn a raw rating into display text, a text color and a RatingType. Both
 * rating views and the TextView extension use them.
 */
package com.renretix.baseui.components.views.ratingview

import android.content.Context

import androidx.core.content.ContextCompat

import com.renretix.baseui.R

import java.text.NumberFormat
import java.util.Locale

object RatingUtils {
    @JvmStatic
    fun getColor(
        context: Context,
        rating: Double
    ): Int {
        val ratingType = getStyle(context, rating)

        return ContextCompat.getColor(context, ratingType.textColor)
    }

    @JvmStatic
    fun getText(
        context: Context,
        rating: Double
    ): String = if (rating > 0) ratingToString(rating) else context.getString(R.string.rating_view_no_rating)

    @JvmStatic
    fun getQuantityText(quantity: Int): String = NumberFormat.getInstance().format(quantity)

    @JvmStatic
    fun getStyle(
        context: Context,
        rating: Double
    ): RatingType {
        // Rounds to one decimal before bucketing, so 4.66 becomes 4.7 and lands in RATING_A,
        // matching the shown text rather than the raw value.
        val ratingValue = ratingToString(rating).toDouble()
        return RatingType.getRatingType(ratingValue)
    }

    private fun ratingToString(rating: Double): String = String.format(Locale.US, "%.1f", rating)
}
