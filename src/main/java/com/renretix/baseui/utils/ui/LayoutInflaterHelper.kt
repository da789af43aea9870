package com.renretix.baseui.utils.ui

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

/**
 * Inflates a layout with the inflater of the parent's context.
 */
class LayoutInflaterHelper {
    fun inflate(@LayoutRes layout: Int, parent: ViewGroup, attachToRoot: Boolean): View =
        LayoutInflater.from(parent.context).inflate(layout, parent, attachToRoot)

    /** Inflates a layout with the activity's inflater, attached to no parent. */
    fun inflate(@LayoutRes layout: Int, activity: Activity): View =
        activity.layoutInflater.inflate(layout, null)
}
