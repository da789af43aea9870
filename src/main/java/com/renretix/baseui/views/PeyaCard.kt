/*
 * Card view whose corner radius and elevation come from its own PeyaCard attributes. The shorter
 * constructors pass the PeyaCard style as defStyleAttr.
 */
package com.renretix.baseui.views

import android.content.Context
import android.util.AttributeSet
import androidx.cardview.widget.CardView
import com.renretix.baseui.R

class PeyaCard : CardView {
    constructor(context: Context) : this(context = context, attrs = null, defStyleAttr = R.style.PeyaCard)

    constructor(context: Context, attrs: AttributeSet?) : this(
        context = context,
        attrs = attrs,
        defStyleAttr = R.style.PeyaCard)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        context.theme.obtainStyledAttributes(attrs, R.styleable.PeyaCard, 0, 0).apply {
            try {
                // An unset attribute yields 0, which replaces any radius or elevation the
                // superclass constructor already applied.
                radius = getDimension(R.styleable.PeyaCard_peyaCardCornerRadius, 0f)
                cardElevation = getDimension(R.styleable.PeyaCard_peyaCardElevation, 0f)
            } finally {
                recycle()
            }
        }
    }
}
