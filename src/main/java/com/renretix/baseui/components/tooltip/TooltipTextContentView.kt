/*
 * Inflates a tooltip's text bubble and fills it from a TooltipConfig. The config sets the width,
 * tint, close or arrow button, title and body text. These values are read once at construction;
 * the button's click handler looks up the shown tooltip only when clicked.
 */
package com.renretix.baseui.components.tooltip

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.renretix.baseui.R

class TooltipTextContentView(tooltipConfig: Tooltip.TooltipConfig) : FrameLayout(tooltipConfig.context) {

    init {

        // A positive contentWidth wins. Otherwise wrapContent picks WRAP_CONTENT, and false gives
        // MATCH_PARENT, so contentWidth 0 with wrapContent false fills the parent.
        val width = when {
            tooltipConfig.contentWidth > 0 -> tooltipConfig.contentWidth
            tooltipConfig.wrapContent -> LayoutParams.WRAP_CONTENT
            else -> LayoutParams.MATCH_PARENT
        }
        val layoutParams = LayoutParams(width, LayoutParams.WRAP_CONTENT)

        this.layoutParams = layoutParams

        inflate(context, R.layout.tooltip, this)
        val tooltipLayout = findViewById<LinearLayout>(R.id.tooltip)

        tooltipLayout.background.setTint(tooltipConfig.tipColor)

        // The arrow takes precedence: with showArrowButton true the arrow icon shows whatever
        // showCloseButton is, and only both false hides the button.
        if (tooltipConfig.showCloseButton && !tooltipConfig.showArrowButton) {
            findViewById<ImageView>(R.id.closeButton).setImageResource(R.drawable.ic_icons_16_px_close)
            findViewById<ImageView>(R.id.closeButton).visibility = View.VISIBLE
        } else if (tooltipConfig.showArrowButton) {
            findViewById<ImageView>(R.id.closeButton).setImageResource(R.drawable.ic_icons_16_px_arrow_right)
            findViewById<ImageView>(R.id.closeButton).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.closeButton).visibility = View.GONE
        }
        // config.tooltip is set by show() only after this view exists, so it is read at click
        // time.
        findViewById<ImageView>(R.id.closeButton).setOnClickListener { tooltipConfig.tooltip?.dismiss() }

        findViewById<TextView>(R.id.titleText).visibility = if (tooltipConfig.textContentTitle.isEmpty()) View.GONE else View.VISIBLE
        findViewById<TextView>(R.id.titleText).text = tooltipConfig.textContentTitle

        // Empty text, as customContent leaves it, hides the body line.
        findViewById<TextView>(R.id.text).visibility = if (tooltipConfig.textContent.isNotEmpty()) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.text).text = tooltipConfig.textContent

    }
}
