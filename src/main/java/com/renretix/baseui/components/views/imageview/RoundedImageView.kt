/*
 * Clips the image view's drawing to a rounded rectangle of the view's own size, using an outline
 * provider. Changing the radius rebuilds the outline.
 */
package com.renretix.baseui.components.views.imageview

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image view whose picture is clipped to rounded corners.
 */
class RoundedImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * In pixels. The default is 8 dp, for example 16 px at density 2.
     */
    var cornerRadius: Float = DEFAULT_CORNER_RADIUS_DP * resources.displayMetrics.density
        set(value) {
            field = value
            // The provider reads the radius only when the outline is rebuilt, so a change needs a
            // fresh outline.
            invalidateOutline()
        }

    init {
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, cornerRadius)
            }
        }
        // Without this, the outline shapes only shadows, not what is drawn.
        clipToOutline = true
    }

    private companion object {
        const val DEFAULT_CORNER_RADIUS_DP = 8f
    }
}
