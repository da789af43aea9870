package com.renretix.shoplist.view.customviews

import android.graphics.Paint
import android.widget.TextView

/** Underlines the whole text, as a link is shown. */
internal fun TextView.setUnderLine() {
    paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
}
