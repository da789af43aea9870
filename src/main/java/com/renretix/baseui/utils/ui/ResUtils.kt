package com.renretix.baseui.utils.ui

import android.content.Context

/**
 * Sizes the system gives the app's windows.
 */
object ResUtils {

    /**
     * The status bar's height in pixels, 0 when the system does not say (or there is no context).
     */
    @JvmStatic
    fun getStatusBarHeight(context: Context?): Int {
        val resources = context?.resources ?: return 0
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }
}
