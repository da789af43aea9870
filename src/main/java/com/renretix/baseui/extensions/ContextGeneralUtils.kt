/*
 * Helpers that resolve a Context to its Activity and use it to reach the screen size and the
 * window's root view; getWindowDecor relies on getActivity succeeding.
 */
package com.renretix.baseui.extensions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Point
import android.view.ViewGroup
import android.view.WindowManager

/**
 * Unwraps ContextWrapper layers recursively until an Activity is found; a null or non-Activity
 * context ends in NullPointerException.
 */
fun Context?.getActivity(): Activity = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.getActivity()
    else -> throw NullPointerException("Couldn't get activity from context")
}

fun Context.getScreenResolution(): Point = this.run {
    val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val point = Point()
    // getRealSize reports the full display size, system bars included.
    windowManager.defaultDisplay.getRealSize(point)
    point
}

fun Context?.getWindowDecor(): ViewGroup {
    val window = getActivity().window
    return window.decorView as ViewGroup
}
