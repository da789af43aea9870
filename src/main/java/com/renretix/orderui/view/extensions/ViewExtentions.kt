/*
 * TextView helpers that either show non-empty text or hide the view, and apply a text appearance
 * style on any API level.
 */
package com.renretix.orderui.view.extensions

import android.os.Build
import android.widget.TextView
import com.renretix.baseui.extensions.setGone
import com.renretix.baseui.extensions.setVisible

fun TextView.handleTextAndVisibility(text: String?) {
    if (!text.isNullOrEmpty()) {
        this.text = text
        this.setVisible()
    } else {
        this.setGone()
    }
}

fun TextView.setStyle(style: Int) {
    // API 23 (M) added the overload without a context; older devices fall back to the deprecated
    // one.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        setTextAppearance(style)
    } else {
        @Suppress("DEPRECATION") setTextAppearance(context, style)
    }
}
