package com.renretix.baseui.utils.ui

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
}
