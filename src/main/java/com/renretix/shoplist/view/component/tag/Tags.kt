/*
 * Builds single-line, upper-case, centred text tags on top of UIText. customTag sets the shared
 * defaults, and dangerTag and warningTag reuse it, differing only in background colour.
 */
package com.renretix.shoplist.view.component.tag

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.renretix.shoplist.R
import com.renretix.shoplist.alchemist.core.AlchemistExperimental
import com.renretix.shoplist.alchemist.ui.component.text.UIText

/**
 * The caller's builder runs through apply after the UIText is built with the defaults, so it can
 * change any of them; the empty default keeps them.
 */
@AlchemistExperimental
fun customTag(container: ViewGroup, builder: UIText.() -> Unit = {}): UIText =
    UIText(container, { maxLine = 1; textAllCaps = true; alignment = View.TEXT_ALIGNMENT_CENTER; style = R.style.TagsNightBlueCentered }).apply(builder)

@AlchemistExperimental
fun dangerTag(container: ViewGroup): UIText = customTag(container) {
    layout { with(textView) { textAlignment = View.TEXT_ALIGNMENT_CENTER; setBackgroundColor(ContextCompat.getColor(context, R.color.atomic_tangerine)) } }
    padding { top = 5f; bottom = 5f }
}

@AlchemistExperimental
fun warningTag(container: ViewGroup): UIText = customTag(container) {
    layout { with(textView) { textAlignment = View.TEXT_ALIGNMENT_CENTER; setBackgroundColor(ContextCompat.getColor(context, R.color.limon_lighter_1)) } }
    padding { top = 5f; bottom = 5f }
}
