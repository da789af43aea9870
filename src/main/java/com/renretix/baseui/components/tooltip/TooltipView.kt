/*
 * Shows a tooltip's content beside an anchor view, draws a triangular tip pointing at the anchor,
 * and animates itself in and out. At construction the content is wrapped in a padded FrameLayout
 * and the tip paint is set up. onMeasure measures that wrapper, and onLayout waits for the
 * anchor's next pre-draw before doLayout runs. doLayout finds the anchor relative to this view,
 * places the box and tip, keeps the box within the layout bounds, then starts the in-animation.
 * Dismissal runs once: the out-animation plays, then the view leaves its parent and each listener
 * is told whether the cross was pressed.
 */
package com.renretix.baseui.components.tooltip

import android.animation.Animator
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.util.Size
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.annotation.Dimension
import com.renretix.baseui.R

class TooltipView(
    tooltip: Tooltip.TooltipConfig
) : ViewGroup(
    tooltip.context
) {
    /**
     * Passed to every dismiss listener in doDismiss.
     */
    private var dismissedWithCross: Boolean = false
    /**
     * Stays false until the first doLayout, so dispatchDraw skips the tip until tipPath has been
     * built.
     */
    private var hasDrawn = false
    private var isAttached = false
    private var isDismissed = false
    /**
     * Replaced in initContent by the FrameLayout that wraps it, so hit tests, measuring and layout
     * all act on that wrapper.
     */
    private var content: View = tooltip.customContent ?: TooltipTextContentView(tooltip)
    /**
     * The cast throws ClassCastException if the config's anchor is not a View.
     */
    private val anchor: View = tooltip.anchor as View
    private val listeners: List<(Boolean) -> Unit> = tooltip.dismissListeners
    private val position: Tooltip.Position = tooltip.position
    /**
     * Fixed to true, so the first layout is always deferred to the anchor's pre-draw pass.
     */
    private val assureDraw: Boolean = true
    private val dismissOnTouch: Boolean = tooltip.dismissOnTouch
    private val blockTouch: Boolean = tooltip.blockTouch
    private val inAnimation: Tooltip.Animation = tooltip.inAnimation
    private val inAnimationDuration: Long = tooltip.inAnimationDuration
    private val outAnimation: Tooltip.Animation = tooltip.outAnimation
    private val outAnimationDuration: Long = tooltip.outAnimationDuration
    private val tipPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val tipPath: Path = Path()
    private val hasTip: Boolean = tooltip.hasTip
    private val hasTipPadding: Boolean = tooltip.hasTipPadding

    @ColorInt
    private val tipColor: Int = tooltip.tipColor

    @Dimension
    private val tipRadius: Int = tooltip.tipRadius

    @Dimension
    private val tipWidth: Int = tooltip.tipWidth

    @Dimension
    private val tipHeight: Int = tooltip.tipHeight

    @Dimension
    private val leftPadding: Int = tooltip.leftPadding

    @Dimension
    private val topPadding: Int = tooltip.topPadding

    @Dimension
    private val rightPadding: Int = tooltip.paddingRight

    @Dimension
    private val bottomPadding: Int = tooltip.paddingBottom

    private var tooltipSize: Size = Size(0, 0)
    /**
     * Pixel offset where slide animations start (in) or end (out).
     */
    private val animationSlideDistance: Float = resources.getDimensionPixelSize(R.dimen.dimen_35dp).toFloat()

    /**
     * Runs after every property initializer above, so the padding and tip values are already set
     * when initTip and initContent read them.
     */
    init {
        initTip()
        initContent()
        // A clickable view consumes the touches that reach it, so touches on this view do not pass
        // through to views behind it.
        isClickable = blockTouch
    }

    /**
     * The isDismissed guard makes repeat calls no-ops, so the out-animation starts once and
     * listeners fire at most once.
     */
    fun dismiss(pressedCross: Boolean) {
        if (isDismissed) return
        isDismissed = true
        dismissedWithCross = pressedCross
        animateOut()
    }

    /**
     * Removes the view at once, with no animation and no listener calls, and leaves isDismissed
     * unset.
     */
    fun dismissIgnoreListeners() {
        if (parent != null) {
            val parent: ViewGroup = parent as ViewGroup
            parent.removeView(this)
        }
    }

    fun dismiss() {
        dismiss(false)
    }

    /**
     * Draws the tip after the children, so it sits on top of the content.
     */
    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        if (hasTip && hasDrawn) {
            canvas.drawPath(tipPath, tipPaint)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        isAttached = true
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        isAttached = false
    }

    /**
     * Always returns false, so children still get every event. A touch outside the wrapper's hit
     * rect dismisses the tooltip when dismissOnTouch is set.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val rect = Rect()
        content.getHitRect(rect)
        val contains = rect.contains(ev.x.toInt(), ev.y.toInt())
        if (dismissOnTouch && !contains) {
            dismiss()
        }
        return false
    }

    /**
     * Before the first draw, a one-shot listener on the anchor's tree does the layout just before
     * drawing and then removes itself. After that, layouts run doLayout directly.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        if (assureDraw && !hasDrawn) {
            anchor.viewTreeObserver.addOnPreDrawListener(
                object : ViewTreeObserver.OnPreDrawListener {
                    override fun onPreDraw(): Boolean {
                        anchor.viewTreeObserver.removeOnPreDrawListener(this)
                        hasDrawn = true
                        doLayout(left, top, right, bottom)
                        return true
                    }
                }
            )
        } else {
            hasDrawn = true
            doLayout(left, top, right, bottom)
        }
    }

    /**
     * ViewGroup's default measuring fills the given specs. measureChild then sizes the wrapper
     * within them, respecting its layout params.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        measureChild(content, widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * Each case sets a start state, then animates back to rest. Setting x or y changes the
     * translation, so animating the translation to 0 slides the view home. FADE only takes alpha
     * from 0 to 1.
     */
    private fun animateIn() {
        when (inAnimation) {
            Tooltip.Animation.FADE -> {
                alpha = 0f
                this@TooltipView.animate().setDuration(inAnimationDuration).alpha(1f)
            }

            Tooltip.Animation.SLIDE_UP -> {
                alpha = 0f
                y = animationSlideDistance
                this@TooltipView.animate().setDuration(inAnimationDuration).alpha(1f).translationY(0f)
            }

            Tooltip.Animation.SLIDE_DOWN -> {
                alpha = 0f
                y = animationSlideDistance * -1
                this@TooltipView.animate().setDuration(inAnimationDuration).alpha(1f).translationY(0f)
            }

            Tooltip.Animation.SLIDE_LEFT -> {
                alpha = 0f
                x = animationSlideDistance * -1
                this@TooltipView.animate().setDuration(inAnimationDuration).alpha(1f).translationX(0f)
            }

            Tooltip.Animation.SLIDE_RIGHT -> {
                alpha = 0f
                x = animationSlideDistance
                this@TooltipView.animate().setDuration(inAnimationDuration).alpha(1f).translationX(0f)
            }

            else -> { /* no-op */
            }
        }
    }

    /**
     * Each animated case removes the view when its animation ends. NONE removes it at once, and
     * any other value leaves the view in place.
     */
    private fun animateOut() {
        when (outAnimation) {
            Tooltip.Animation.FADE -> {
                this@TooltipView.animate().setDuration(outAnimationDuration).alpha(0f).setListener(getDismissAnimListener())
            }

            Tooltip.Animation.SLIDE_UP -> {
                this@TooltipView.animate().setDuration(outAnimationDuration).alpha(0f).translationY(animationSlideDistance).setListener(
                    getDismissAnimListener()
                )
            }

            Tooltip.Animation.SLIDE_DOWN -> {
                this@TooltipView.animate().setDuration(outAnimationDuration).alpha(0f).translationY(animationSlideDistance * -1).setListener(
                    getDismissAnimListener()
                )
            }

            Tooltip.Animation.SLIDE_LEFT -> {
                this@TooltipView.animate().setDuration(outAnimationDuration).alpha(0f).translationX(animationSlideDistance * -1).setListener(
                    getDismissAnimListener()
                )
            }

            Tooltip.Animation.SLIDE_RIGHT -> {
                this@TooltipView.animate().setDuration(outAnimationDuration).alpha(0f).translationX(animationSlideDistance).setListener(
                    getDismissAnimListener()
                )
            }

            Tooltip.Animation.NONE -> doDismiss()
            else -> { /* no-op */ }
        }
    }

    /**
     * Adds a triangle to tipPath with its apex at the returned point and its base on the content
     * edge facing the anchor. Example TOP: left 100, top 50, width 200, height 80, tipHeight 10,
     * padding 0 gives an apex at (200, 140) and a base along y = 130. doLayout passes the
     * unclamped position, so the tip stays aimed at the anchor even when the box is shifted.
     */
    private fun buildTip(left: Int, top: Int, width: Int, height: Int): Pair<Float, Float> {
        if (!hasTip) return Pair(0f, 0f)

        // A non-zero padding moves the whole triangle inward by that padding, so it overlaps the
        // wrapper's padding strip.
        val tipPadding = getTipPadding()
        return when (position) {
            Tooltip.Position.LEFT -> {
                val x = (left + width + tipHeight - tipPadding).toFloat()
                val y = (top + height / 2).toFloat()
                tipPath.moveTo(x, y)
                tipPath.lineTo(x - tipHeight, y + tipWidth / 2)
                tipPath.lineTo(x - tipHeight, y - tipWidth / 2)
                tipPath.lineTo(x, y)
                Pair(x, y)
            }

            Tooltip.Position.TOP -> {
                val x = (left + width / 2).toFloat()
                val y = (top + height + tipHeight - tipPadding).toFloat()
                tipPath.moveTo(x, y)
                tipPath.lineTo(x - tipWidth / 2, y - tipHeight)
                tipPath.lineTo(x + tipWidth / 2, y - tipHeight)
                tipPath.lineTo(x, y)
                Pair(x, y)
            }

            Tooltip.Position.RIGHT -> {
                val x = (left.toFloat() - tipHeight + tipPadding)
                val y = (top.toFloat() + height / 2)
                tipPath.moveTo(x, y)
                tipPath.lineTo(x + tipHeight, y + tipWidth / 2)
                tipPath.lineTo(x + tipHeight, y - tipWidth / 2)
                tipPath.lineTo(x, y)
                Pair(x, y)
            }

            Tooltip.Position.BOTTOM -> {
                val x = (left.toFloat() + width / 2)
                val y = (top.toFloat() - tipHeight + tipPadding)
                tipPath.moveTo(x, y)
                tipPath.lineTo(x - tipWidth / 2, y + tipHeight)
                tipPath.lineTo(x + tipWidth / 2, y + tipHeight)
                tipPath.lineTo(x, y)
                Pair(x, y)
            }
        }
    }

    /**
     * Does nothing without a parent, and then no listener is called. Otherwise listeners run after
     * removal.
     */
    private fun doDismiss() {
        if (parent != null) {
            val parent = parent as ViewGroup
            parent.removeView(this)
            listeners.forEach { it(dismissedWithCross) }
        }
    }

    /**
     * Anchor and tooltip are both located in window coordinates. Their difference is the anchor's
     * position in this view's own coordinates, which is what content.layout takes. Example: anchor
     * at (300, 500) and tooltip at (0, 80) give an offset of (300, 420).
     */
    private fun doLayout(left: Int, top: Int, right: Int, bottom: Int) {
        val anchorLocation = IntArray(2)
        val tooltipLocation = IntArray(2)

        anchor.getLocationInWindow(anchorLocation)
        this.getLocationInWindow(tooltipLocation)

        val offsetX = anchorLocation[0] - tooltipLocation[0]
        val offsetY = anchorLocation[1] - tooltipLocation[1]
        tooltipSize = Size(content.measuredWidth, content.measuredHeight)

        // buildTip only appends to the path, so the previous triangle must be cleared first.
        tipPath.reset()

        val initialPosition = getInitialPosition(
            tooltipSize.getWidth(),
            tooltipSize.getHeight(),
            offsetX, offsetY
        )
        val initialLeft = initialPosition.first
        val initialTop = initialPosition.second

        buildTip(
            initialLeft,
            initialTop,
            tooltipSize.getWidth(),
            tooltipSize.getHeight()
        )

        // Clamps the box against this view's left, top, right and bottom.
        val fitPosition = getFitPosition(
            initialLeft,
            initialTop,
            left, top, right, bottom
        )
        val fitLeft = fitPosition.first
        val fitTop = fitPosition.second

        content.layout(
            fitLeft, fitTop,
            fitLeft + tooltipSize.getWidth(), fitTop + tooltipSize.getHeight()
        )
        animateIn()
    }

    /**
     * Cancelling does not remove the view. Only a normal end calls doDismiss.
     */
    private fun getDismissAnimListener(): Animator.AnimatorListener {
        return object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator?) {}
            override fun onAnimationEnd(animation: Animator?) {
                doDismiss()
            }
            override fun onAnimationCancel(animation: Animator?) {}
            override fun onAnimationRepeat(animation: Animator?) {}
        }
    }

    /**
     * Only clamps along the anchor's side. TOP and BOTTOM clamp horizontally, LEFT and RIGHT
     * vertically. The overflow past right or bottom is checked first, so a box larger than the
     * bounds stays flush with that edge. Example: right 1080, width 300, initialLeft 900 gives
     * fitLeft 780.
     */
    private fun getFitPosition(
        initialLeft: Int,
        initialTop: Int,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ): Pair<Int, Int> {
        var fitLeft = initialLeft
        var fitTop = initialTop
        when (position) {
            Tooltip.Position.TOP, Tooltip.Position.BOTTOM -> if (fitLeft + tooltipSize.getWidth() > right) {
                fitLeft = right - tooltipSize.getWidth()
            } else if (fitLeft < left) {
                fitLeft = left
            }

            Tooltip.Position.LEFT, Tooltip.Position.RIGHT -> if (fitTop + tooltipSize.getHeight() > bottom) {
                fitTop = bottom - tooltipSize.getHeight()
            } else if (fitTop < top) {
                fitTop = top
            }
        }
        return Pair(fitLeft, fitTop)
    }

    /**
     * Centres the box on the anchor along its side and pushes it out past the anchor by the box
     * size plus any tip height. Example TOP: offset (300, 420), anchor width 100, box 200×80,
     * tipHeight 10 gives left 250 and top 330.
     */
    private fun getInitialPosition(width: Int, height: Int, initialLeft: Int, initialTop: Int): Pair<Int, Int> {
        var left = initialLeft
        var top = initialTop
        when (position) {
            Tooltip.Position.LEFT -> {
                top += (anchor.height - height) / 2
                left -= width + if (hasTip) tipHeight else 0
            }

            Tooltip.Position.TOP -> {
                left += (anchor.width - width) / 2
                top -= height + if (hasTip) tipHeight else 0
            }

            Tooltip.Position.RIGHT -> {
                top += (anchor.height - height) / 2
                left += anchor.width + if (hasTip) tipHeight else 0
            }

            Tooltip.Position.BOTTOM -> {
                left += (anchor.width - width) / 2
                top += anchor.height + if (hasTip) tipHeight else 0
            }
        }
        return Pair(left, top)
    }

    /**
     * Returns the wrapper's padding on the side that faces the anchor.
     */
    private fun getTipPadding(): Int {
        if (!hasTip || !hasTipPadding) return 0

        return when (position) {
            Tooltip.Position.TOP -> bottomPadding
            Tooltip.Position.BOTTOM -> topPadding
            Tooltip.Position.LEFT -> rightPadding
            Tooltip.Position.RIGHT -> leftPadding
        }
    }

    /**
     * The content's own params, or WRAP_CONTENT if it has none, serve as the wrapper's params, as
     * the content's params inside the wrapper, and as the params used to add the wrapper here. The
     * clickable wrapper consumes touches inside the box.
     */
    private fun initContent() {
        var params = content.layoutParams
        if (params == null) {
            params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        }
        val layout = FrameLayout(context)
        layout.isClickable = true
        layout.layoutParams = params
        layout.addView(content, params)
        content = layout

        // With a tip but no tip padding, the side facing the anchor gets zero padding, so the tip
        // meets the box edge directly.
        if (hasTip && !hasTipPadding) {
            when (position) {
                Tooltip.Position.TOP -> (content as FrameLayout).setPadding(leftPadding, topPadding, rightPadding, 0)
                Tooltip.Position.BOTTOM -> (content as FrameLayout).setPadding(leftPadding, 0, rightPadding, bottomPadding)
                Tooltip.Position.LEFT -> (content as FrameLayout).setPadding(leftPadding, topPadding, 0, bottomPadding)
                Tooltip.Position.RIGHT -> (content as FrameLayout).setPadding(0, topPadding, rightPadding, bottomPadding)
            }
        } else {
            layout.setPadding(leftPadding, topPadding, rightPadding, bottomPadding)
        }
        addView(content, params)
    }

    /**
     * FILL_AND_STROKE with round joins and a stroke as wide as tipRadius rounds the triangle's
     * corners. The stroke also grows the tip by half that width on each side.
     */
    private fun initTip() {
        if (hasTip) {
            tipPaint.style = Paint.Style.FILL_AND_STROKE
            tipPaint.color = tipColor
            if (tipRadius > 0) {
                tipPaint.strokeJoin = Paint.Join.ROUND
                tipPaint.strokeCap = Paint.Cap.ROUND
                tipPaint.strokeWidth = tipRadius.toFloat()
            }
        }
    }
}
