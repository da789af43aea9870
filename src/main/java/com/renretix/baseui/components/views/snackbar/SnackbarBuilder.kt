/*
 * Builds a long-duration snackbar on the given view, with the given background colour resource and
 * the typeface if one is set. show builds a new snackbar on each call.
 */
package com.renretix.baseui.components.views.snackbar

import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar

/**
 * The app's message bar: a long snackbar on [view], in the background colour and typeface given.
 */
class SnackbarBuilder(
    private val view: View,
    @ColorRes private val backgroundColor: Int,
    private val typeface: Typeface?
) {

    fun build(text: String): Snackbar = Snackbar.make(view, text, Snackbar.LENGTH_LONG).apply {
        this.view.setBackgroundColor(ContextCompat.getColor(view.context, backgroundColor))
        // The message TextView is found by its Material id. If it isn't found, only the background
        // is styled.
        this.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.let { message ->
            typeface?.let { message.typeface = it }
            // Long messages wrap to at most four lines.
            message.maxLines = MAX_LINES
        }
    }

    fun show(text: String) = build(text).show()

    companion object {
        private const val MAX_LINES = 4
    }
}
