/*
 * Holds two UI helpers: one builds a clickable text span that runs a callback, and the other maps
 * each AppPlatform to a fixed name.
 */
package com.renretix.useraccount.v1.delivery.utils

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.renretix.commons.properties.AppPlatform

fun createLink(color: Int, action: () -> Unit) = object : ClickableSpan() {
    override fun onClick(widget: View) {
        action()
    }

    // Runs when the span is drawn; it overrides the paint's color and always underlines the linked
    // text.
    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        ds.isUnderlineText = true
    }
}

/**
 * The when has no else branch, so a new AppPlatform value won't compile until it gets a name here.
 */
fun getPlatformName(appPlatform: AppPlatform) = when (appPlatform) {
    AppPlatform.PEYA -> "renretix"
    AppPlatform.DOMI -> "domicilios"
    AppPlatform.APP24 -> "appetito24"
}
