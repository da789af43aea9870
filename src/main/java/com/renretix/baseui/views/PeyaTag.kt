/*
 * A text view drawn as a coloured tag whose background is a rounded rectangle with separate left
 * and right corner radii. Setting tagColor rebuilds the background from the current colour and
 * radii; changing lr or rr alone does not, until tagColor is set again.
 */
package com.renretix.baseui.views

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.renretix.baseui.R

class PeyaTag : AppCompatTextView {

    @get:ColorInt
    var tagColor: Int = 0
        set(value) {
            field = value
            setBackgroundInternal()
        }
    var lr: Float = 0f
    var rr: Float = 0f

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.PeyaTag,
            defStyleAttr, R.style.PeyaTag
        )

        try {
            // The tagColor setter already builds a background here with the radii still at 0, and
            // the call at the end rebuilds it with the radii just read.
            tagColor = typedArray.getColor(R.styleable.PeyaTag_tagColor, ContextCompat.getColor(context, R.color.red_lighter_1))

            lr = typedArray.getDimension(R.styleable.PeyaTag_tagLeftRadius, 0F)
            rr = typedArray.getDimension(R.styleable.PeyaTag_tagRightRadius, 0F)

            setBackgroundInternal()
        } finally {
            typedArray.recycle()
        }
    }

    private fun setBackgroundInternal() =
        ShapeDrawable(RoundRectShape(floatArrayOf(lr, lr, rr, rr, rr, rr, lr, lr), null, null)).apply {
            colorFilter = PorterDuffColorFilter(tagColor, PorterDuff.Mode.SRC_ATOP)
        }.also {
            background = it
        }
}
