package com.renretix.extensions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Point
import android.view.ViewGroup
import android.view.WindowManager
import com.renretix.activities.RenreTix
import com.renretix.peyadagger.daggercomponents.UiComponent

/**
 * Unwraps ContextWrapper layers recursively. Throws if the context is null or the chain ends
 * without an Activity, e.g. an application context.
 */
fun Context?.getActivity(): Activity {
    return when (this) {
        is Activity -> this
        is ContextWrapper -> baseContext.getActivity()
        else -> throw NullPointerException("Couldn't get activity from context")
    }
}

fun Context.getScreenResolution(): Point =
        Point().also { (getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getRealSize(it) }

/**
 * Throws ClassCastException unless the application object is RenreTix.
 */
fun Context.getUiComponent(): UiComponent = ((applicationContext) as RenreTix).daggerWrapper.uiComponent

fun Context?.getWindowDecor(): ViewGroup {
    return this.getActivity().window.decorView as ViewGroup
}

/** The UI component of the app this context runs in, for the callers that hand the context in. */
@JvmName("uiComponentOf")
fun getUiComponent(context: Context): UiComponent = context.getUiComponent()

/**
 * The context helpers above, called as ContextUtils.x(context).
 */
object ContextUtils {
    @JvmStatic
    fun getActivity(context: Context?): Activity = context.getActivity()

    @JvmStatic
    fun getScreenResolution(context: Context): Point = context.getScreenResolution()

    @JvmStatic
    fun getUiComponent(context: Context): UiComponent = context.getUiComponent()

    @JvmStatic
    fun getWindowDecor(context: Context?): ViewGroup = context.getWindowDecor()
}
