/*
 * Builds and shows a tooltip overlay through a chain of setters that each write into one shared
 * TooltipConfig and return the same Tooltip. The config starts from defaults resolved from
 * resources at construction, and the constructor then replaces its tip color. show() ends the
 * chain. It checks that an anchor and some content were set, builds a TooltipView from the config
 * and adds it to the window decor root over the whole area. It then arms the optional auto-dismiss
 * and stores the view back into the config, so that the dismiss runnable and the close button can
 * reach it.
 */
package com.renretix.baseui.components.tooltip

import android.content.Context
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.Dimension
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.renretix.baseui.R
import com.renretix.baseui.extensions.getWindowDecor
import com.renretix.models.extensions.empty

@Suppress("TooManyFunctions")
public class Tooltip(
        public val context: Context,
) {

    /**
     * The single config object that every builder call mutates; show() hands this same object to
     * TooltipView, so the shown view shares it.
     */
    private val config: TooltipConfig
    private var view: View? = null

    init {
        // The root is the window decor of the context, resolved once here; show() later adds the
        // tooltip view to it.
        config = TooltipConfig(context, context.getWindowDecor())
        // Overrides the config's blue default, so a tooltip is deep purple unless tip or setColor
        // is called later.
        config.tipColor = ContextCompat.getColor(context, R.color.deep_purple)
    }

    public fun dismissAfter(milliseconds: Long): Tooltip {
        // Zero (the default) or a negative value leaves auto-dismiss off, because show() posts the
        // timer only when this is above zero.
        config.dismissTime = milliseconds
        return this
    }

    public fun wrapContent(wrap: Boolean): Tooltip {
        config.wrapContent = wrap
        return this
    }

    /**
     * A positive width takes precedence over wrapContent when the text content view sizes itself.
     */
    public fun contentWidth(@DimenRes width: Int): Tooltip {
        config.contentWidth = context.resources.getDimensionPixelSize(width)
        return this
    }

    /**
     * Sets only the anchor and keeps the current position, which is BOTTOM by default.
     */
    public fun view(view: View): Tooltip {
        config.anchor = view
        return this
    }

    public fun anchor(anchor: View, position: Position): Tooltip {
        config.anchor = anchor
        config.position = position
        return this
    }

    /**
     * Uses the same animation and duration for both entering and leaving.
     */
    public fun animate(animation: Animation, duration: Long): Tooltip {
        animateIn(animation, duration)
        animateOut(animation, duration)
        return this
    }

    public fun animateIn(animation: Animation): Tooltip = animateIn(animation, DEFAULT_TIME)

    public fun animateIn(animation: Animation, duration: Long = DEFAULT_TIME): Tooltip {
        config.inAnimation = animation
        config.inAnimationDuration = duration
        return this
    }

    public fun animateOut(animation: Animation, duration: Long = DEFAULT_TIME): Tooltip {
        config.outAnimation = animation
        config.outAnimationDuration = duration
        return this
    }

    /**
     * Square tip with no corner rounding: size is used for both width and height, and the radius
     * comes from dimen_0dp.
     */
    public fun tip(@DimenRes size: Int, @ColorRes color: Int): Tooltip = tip(size, size, color, R.dimen.dimen_0dp)
    public fun tip(@DimenRes size: Int, @ColorRes color: Int, @DimenRes radius: Int): Tooltip = tip(size, size, color, radius)
    /**
     * Every tip overload ends here. Resources are resolved right away to pixels and a color int,
     * and hasTip is set back to true even after noTip().
     */
    public fun tip(@DimenRes width: Int, @DimenRes height: Int, @ColorRes color: Int, @DimenRes radius: Int): Tooltip {
        config.hasTip = true
        config.tipWidth = context.resources.getDimensionPixelSize(width)
        config.tipHeight = context.resources.getDimensionPixelSize(height)
        config.tipColor = ContextCompat.getColor(context, color)
        config.tipRadius = context.resources.getDimensionPixelSize(radius)
        return this
    }

    public fun noTip(): Tooltip {
        config.hasTip = false
        return this
    }

    public fun anchor(position: Position): Tooltip {
        config.position = position
        return this
    }

    public fun content(@StringRes text: Int): Tooltip {
        val string = context.resources.getString(text)
        return content(string)
    }

    /**
     * Text content and custom content exclude each other. Each setter clears the other, so
     * whichever of content and customContent is called last wins.
     */
    public fun content(text: String): Tooltip {
        config.textContent = text
        config.customContent = null
        return this
    }

    public fun contentTitle(@StringRes text: Int): Tooltip {
        val string = context.resources.getString(text)
        return contentTitle(string)
    }

    /**
     * A title alone does not pass show()'s content check; textContent or customContent is still
     * needed.
     */
    public fun contentTitle(text: String): Tooltip {
        config.textContentTitle = text
        return this
    }

    public fun customContent(view: View): Tooltip {
        config.customContent = view
        config.textContent = String.empty()
        return this
    }

    public fun onDismiss(listener: (Boolean) -> Unit): Tooltip {
        config.dismissListeners.add(listener)
        return this
    }

    public fun dismissOnTouch(dismissOnTouch: Boolean): Tooltip {
        config.dismissOnTouch = dismissOnTouch
        return this
    }

    public fun blockTouch(blockTouch: Boolean): Tooltip {
        config.blockTouch = blockTouch
        return this
    }

    public fun closeButton(show: Boolean): Tooltip {
        config.showCloseButton = show
        return this
    }

    public fun arrowButton(show: Boolean): Tooltip {
        config.showArrowButton = show
        return this
    }

    /**
     * Unlike the other padding setters, these arguments are already pixel values and are stored
     * without a resource lookup.
     */
    public fun padding(@Dimension left: Int, @Dimension top: Int, @Dimension right: Int, @Dimension bottom: Int): Tooltip {
        config.leftPadding = left
        config.topPadding = top
        config.paddingRight = right
        config.paddingBottom = bottom
        return this
    }

    /**
     * Resolves the resource once and applies the result to all four sides.
     */
    public fun padding(@DimenRes padding: Int): Tooltip {
        val dimen = context.resources.getDimensionPixelSize(padding)
        return padding(dimen, dimen, dimen, dimen)
    }

    public fun paddingTop(@DimenRes padding: Int): Tooltip {
        config.topPadding = context.resources.getDimensionPixelSize(padding)
        return this
    }

    public fun paddingLeft(@DimenRes padding: Int): Tooltip {
        config.leftPadding = context.resources.getDimensionPixelSize(padding)
        return this
    }

    public fun paddingRight(@DimenRes padding: Int): Tooltip {
        config.paddingRight = context.resources.getDimensionPixelSize(padding)
        return this
    }

    public fun paddingBottom(@DimenRes padding: Int): Tooltip {
        config.paddingBottom = context.resources.getDimensionPixelSize(padding)
        return this
    }

    public fun setColor(
            color: Int
    ): Tooltip {
        // color is resolved as a color resource id, not taken as a color int.
        config.tipColor = ContextCompat.getColor(context, color)

        return this
    }

    public fun applyPaddingOnTip(
            apply: Boolean
    ): Tooltip {
        config.hasTipPadding = apply

        return this
    }

    public fun show(): TooltipView {
        // Both checks throw NullPointerException before anything is added to the view tree, so a
        // failed show() leaves the root unchanged.
        config.anchor ?: throw NullPointerException("Anchor view was not set (.anchor was not called)")
        if (config.customContent == null && config.textContent.isEmpty()) {
            throw NullPointerException("Content was not set (text/view)")
        }

        val tooltipView = TooltipView(config)
        // -1, -1 is MATCH_PARENT for width and height, so the tooltip view covers the whole root.
        config.root.addView(tooltipView, ViewGroup.LayoutParams(-1, -1))

        if (config.dismissTime > 0) {
            // The runnable reads config.tooltip only when it runs, on the looper of the thread
            // that created the config. When show() runs on that same thread, the assignment below
            // is in place by then.
            config.handler.postDelayed(config.dismissRunnable, config.dismissTime)
        }

        // Stored after the view is built, because the close button listener and dismissRunnable
        // read this field only when they fire.
        config.tooltip = tooltipView

        return tooltipView
    }

    /**
     * Mutable settings shared between the builder and the views it creates; the fields are public
     * so that those views read them directly.
     */
    public class TooltipConfig(
            public val context: Context,
            public val root: ViewGroup,
    ) {

        public var anchor: View? = null
        public var textContentTitle: String = String.empty()
        public var textContent: String = String.empty()
        public var customContent: View? = null
        public var wrapContent: Boolean = true
        /**
         * 0 means unset; only a positive value fixes the content width.
         */
        public var contentWidth: Int = 0

        public var position: Position = Position.BOTTOM
        public var dismissOnTouch: Boolean = true
        public var showCloseButton: Boolean = true
        public var showArrowButton: Boolean = false
        public var blockTouch: Boolean = false
        public var inAnimation: Animation = Animation.NONE
        public var inAnimationDuration: Long = DEFAULT_TIME
        public var outAnimation: Animation = Animation.NONE
        public var outAnimationDuration: Long = DEFAULT_TIME
        /**
         * Milliseconds before auto-dismiss; 0 disables it.
         */
        public var dismissTime: Long = 0

        /**
         * Created with the looper of the thread that constructs the config, so the auto-dismiss
         * runs on that thread.
         */
        public val handler: Handler = Handler()
        /**
         * Does nothing if it fires before show() has stored the view.
         */
        public val dismissRunnable: Runnable = Runnable { tooltip?.dismiss() }
        /**
         * Already holds one entry from init before any onDismiss listener is added.
         */
        public val dismissListeners: MutableList<(Boolean) -> Unit> = mutableListOf()
        public var tooltip: TooltipView? = null

        @Dimension
        public var leftPadding: Int = context.resources.getDimensionPixelSize(R.dimen.dimen_16dp)

        @Dimension
        public var topPadding: Int = context.resources.getDimensionPixelSize(R.dimen.dimen_16dp)

        @Dimension
        public var paddingRight: Int = context.resources.getDimensionPixelSize(R.dimen.dimen_16dp)

        @Dimension
        public var paddingBottom: Int = context.resources.getDimensionPixelSize(R.dimen.dimen_16dp)

        public var hasTip: Boolean = true
        /**
         * Off by default; set through applyPaddingOnTip.
         */
        public var hasTipPadding: Boolean = false

        @ColorInt
        public var tipColor: Int = ContextCompat.getColor(context, R.color.blue)

        @Dimension
        public var tipWidth: Int = context.resources.getDimensionPixelSize(R.dimen.dimen_15dp)

        @Dimension
        public var tipHeight: Int = context.resources.getDimensionPixelSize(R.dimen.dimen_7dp)

        @Dimension
        public var tipRadius: Int = context.resources.getDimensionPixelSize(R.dimen.dimen_0dp)

        init {
            // A dismissed tooltip no longer needs its pending auto-dismiss
            dismissListeners.add { handler.removeCallbacks(dismissRunnable) }
        }

    }

    public enum class Animation {
        NONE,
        FADE,
        SLIDE_UP,
        SLIDE_DOWN,
        SLIDE_LEFT,
        SLIDE_RIGHT
    }

    public enum class Position {
        TOP,
        BOTTOM,
        LEFT,
        RIGHT
    }

    companion object {
        /**
         * Default animation duration in milliseconds, used for both the in and out animations.
         */
        private const val DEFAULT_TIME = 300L
    }
}
