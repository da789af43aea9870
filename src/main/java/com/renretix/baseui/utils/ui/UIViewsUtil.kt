package com.renretix.baseui.utils.ui

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat

/**
 * Puts a recycled view back to a given look: a text view's text style, a view's background.
 */
object UIViewsUtil {

    @JvmStatic
    fun restoreTextView(textView: TextView, @StyleRes style: Int) {
        TextViewCompat.setTextAppearance(textView, style)
    }

    @JvmStatic
    fun restoreBackground(context: Context, view: View, @DrawableRes background: Int) {
        view.background = ContextCompat.getDrawable(context, background)
    }
}
