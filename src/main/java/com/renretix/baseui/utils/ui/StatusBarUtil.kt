/*
 * Finds the activity behind a context and changes its window's status bar: its colour, and the
 * light-status-bar flag that makes its icons dark. A context with no activity behind it leaves
 * everything unchanged.
 */
package com.renretix.baseui.utils.ui

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * The status bar's colour and whether its icons and text are dark (on a light bar) or light.
 */
object StatusBarUtil {

    /**
     * Unwraps ContextWrapper layers until an Activity is found. A null context, or one that is not
     * a wrapper, gives null.
     */
    private fun Context?.activity(): Activity? {
        var context = this
        while (context is ContextWrapper) {
            if (context is Activity) return context
            context = context.baseContext
        }
        return null
    }

    @JvmStatic
    fun setStatusBarDarkTextColor(context: Context?) {
        val decor = context.activity()?.window?.decorView ?: return
        // The light-status-bar flag exists only from API 23 on; older versions keep their icons as
        // they are.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            decor.systemUiVisibility = decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    @JvmStatic
    fun setStatusBarLightTextColor(context: Context?) {
        val decor = context.activity()?.window?.decorView ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            decor.systemUiVisibility = decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }

    @JvmStatic
    fun updateStatusBarColor(context: Context?, @ColorRes color: Int) {
        val activity = context.activity() ?: return
        activity.window.statusBarColor = ContextCompat.getColor(activity, color)
    }
}
