/*
 * Starts a tooltip builder anchored to this view, using its context.
 */
package com.renretix.baseui.components.tooltip

import android.view.View

public fun View.buildTooltip(): Tooltip {
    return Tooltip(context).view(this)
}
