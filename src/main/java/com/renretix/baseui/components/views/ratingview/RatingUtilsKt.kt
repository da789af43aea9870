/*
 * Renders a rating on any TextView, taking the text, the text appearance and the compound drawable
 * tint from the rating's RatingType. JvmName fixes the class name that Java callers use.
 */
@file:JvmName("RatingUtilsKt")

package com.renretix.baseui.components.views.ratingview

import android.graphics.PorterDuff
import android.os.Build
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat

private const val DECIMAL_FORMAT = "%.1f"

private fun TextView.setCompoundDrawablesColor(
    @ColorInt color: Int
) {
    // mutate gives each drawable its own state, so the SRC_ATOP tint does not spread to other
    // users of the same resource. Empty drawable slots are null and are skipped.
    this.compoundDrawablesRelative.forEach { drawable ->
        drawable?.mutate()?.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
    }
}

fun TextView.setRating(value: Double) {
    text = RatingUtils.getText(this.context, value)
    val ratingType = RatingUtils.getStyle(this.context, value)
    // The resource-only overload exists from API 23; older devices need the variant that takes a
    // context.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        setTextAppearance(ratingType.textStyle)
    } else {
        setTextAppearance(context, ratingType.textStyle)
    }
    this.setCompoundDrawablesColor(ContextCompat.getColor(this.context, ratingType.textColor))
}
