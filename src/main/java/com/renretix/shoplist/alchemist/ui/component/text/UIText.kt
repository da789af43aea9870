/*
 * Builds the view for a text component. The caller's attributes block runs once, at construction,
 * on a fresh TextAttributes, and that sets the TextView's look. After that, each content only
 * replaces the text.
 */
package com.renretix.shoplist.alchemist.ui.component.text

import android.text.TextUtils
import android.view.ViewGroup
import androidx.annotation.StyleRes
import androidx.core.widget.TextViewCompat
import com.renretix.shoplist.R
import com.renretix.shoplist.alchemist.core.component.data.NetworkText
import com.renretix.shoplist.alchemist.core.component.view.ContentView
import com.renretix.shoplist.databinding.AlchemistTextViewBinding
import kotlin.reflect.KClass

/** The look of a text view: lines, caps, alignment and text style. */
class TextAttributes {
    /**
     * Int.MAX_VALUE means no line limit unless the caller lowers it, so the end ellipsis only
     * shows when the text runs past a smaller maxLine.
     */
    var maxLine: Int = Int.MAX_VALUE
    var textAllCaps: Boolean = false
    var alignment: Int = android.view.View.TEXT_ALIGNMENT_INHERIT
    /**
     * Null leaves the layout's own text appearance in place.
     */
    @StyleRes
    var style: Int? = null
}

/** A view that shows the text of a text component, with the given look. */
class UIText(
    container: ViewGroup,
    attributes: TextAttributes.() -> Unit = {},
    attachToRoot: Boolean = false
) : ContentView<NetworkText, AlchemistTextViewBinding>(container, R.layout.alchemist_text_view, attachToRoot = attachToRoot) {

    override val contentClazz: KClass<NetworkText>
        get() = NetworkText::class

    init {
        val look = TextAttributes().apply(attributes)
        layout {
            with(textView) {
                // The style is applied before the other settings, so a caps setting inside the
                // style is overridden by look.textAllCaps below.
                look.style?.let { TextViewCompat.setTextAppearance(this, it) }
                maxLines = look.maxLine
                ellipsize = TextUtils.TruncateAt.END
                isAllCaps = look.textAllCaps
                textAlignment = look.alignment
            }
        }
    }

    // Only the text changes for each content; the look set in init stays as it was.
    override fun safeContent(content: NetworkText) {
        layout { textView.text = content.text }
    }
}
