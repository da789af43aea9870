package com.renretix.logger.commons

import android.view.View

/**
 * Shows a hidden view or hides a shown one; answers whether it is visible now.
 */
fun View.toggleVisibility(): Boolean {
    visibility = if (visibility == View.VISIBLE) View.GONE else View.VISIBLE
    return visibility == View.VISIBLE
}
