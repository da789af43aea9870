/*
 * Shows one deep link's name and link in a single row. Only the context-only constructor inflates
 * the layout and sets the row's layout params; the other two constructors inflate nothing. The
 * assigned item is copied into the texts in onDraw, not on assignment.
 */
package com.renretix.logger.view.debug.adapter

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.renretix.commons.datatransmission.DeepLinkItem
import com.renretix.logger.R

internal class DeepLinkItemView : FrameLayout {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context) : super(context) {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        inflate(context, R.layout.logger_deeplink_viewer_item, this)
        // Selecting the link text lets a marquee ellipsize scroll, if the layout sets one.
        findViewById<TextView>(R.id.itemLink).isSelected = true
        // Without a background the view group would skip onDraw, which fills the texts.
        setWillNotDraw(false)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Assigning this does not redraw the view, so the texts change only at the next draw.
     */
    var deepLinkItem: DeepLinkItem? = null

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        // A null item leaves whatever texts were shown before.
        this.deepLinkItem?.let {
            findViewById<TextView>(R.id.itemName).text = it.name
            findViewById<TextView>(R.id.itemLink).text = it.link
        }
    }
}
