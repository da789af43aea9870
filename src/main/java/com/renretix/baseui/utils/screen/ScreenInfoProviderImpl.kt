/*
 * Computes the display's physical diagonal in inches from its pixel size and dpi.
 */
package com.renretix.baseui.utils.screen

import android.util.DisplayMetrics
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * [ScreenInfoProvider] implementation.
 */
class ScreenInfoProviderImpl(private val displayMetrics: DisplayMetrics) : ScreenInfoProvider {
    override fun getDisplaySizeInches(): Double {
        // Example: 1080 by 1920 pixels at 480 dpi gives 2.25 by 4.0 inches, so the diagonal is
        // about 4.59.
        val widthInches = displayMetrics.widthPixels / displayMetrics.densityDpi.toDouble()
        val heightInches = displayMetrics.heightPixels / displayMetrics.densityDpi.toDouble()
        return sqrt(widthInches.pow(2) + heightInches.pow(2))
    }
}
