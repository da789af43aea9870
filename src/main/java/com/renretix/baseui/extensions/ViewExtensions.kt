/*
 * Extension helpers for views and text fields: they switch visibility, run fade and scale
 * animations, add text masks and touch or focus listeners, and convert between dp and pixel
 * values. fadeIn and fadeOut both pass their completion callback through onEndAnimation.
 * isVisibleOnScreen compares the view's location on screen with the screen size it gets from the
 * Context. doOnAttach and doOnDetach either run their action at once or register a one-shot
 * listener that removes itself before running it.
 */
package com.renretix.baseui.extensions

import android.content.Context
import android.content.res.Resources
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputEditText
import com.renretix.baseui.components.views.edittext.mask_watcher.MaskWatcher
import com.renretix.baseui.utils.view.ActivityUtils
import com.renretix.models.extensions.empty
import kotlin.jvm.JvmOverloads
import kotlin.math.max
import kotlin.math.min

/**
 * Serves as both the starting or ending alpha for the fades and the default threshold of
 * isVisibleOnScreen, where it means that any visible area counts.
 */
private const val ZERO_VISIBILITY = 0F
internal const val HIDE_ANIM_VALUE = 350L
private const val CARD_FORM_MASK_DATE = "##/##"

fun View.isVisible(): Boolean = visibility == View.VISIBLE

/**
 * True only for GONE, so an INVISIBLE view is reported by neither isVisible nor isNotVisible.
 */
fun View.isNotVisible(): Boolean = visibility == View.GONE

/**
 * A null value hides the view with GONE and keeps the old text, while an empty string is still set
 * and shown.
 */
fun TextView.loadAndSetVisible(value: String?): Unit = value?.let { text = it; setVisible() } ?: run { setGone() }

fun View.setVisible(): Unit {
    visibility = View.VISIBLE
}

fun View.setVisible(visible: Boolean): Unit = if (visible) {
    visibility = View.VISIBLE
} else {
    visibility = View.GONE
}

fun View.setGone(): Unit {
    visibility = View.GONE
}

fun View.setInvisible(): Unit {
    visibility = View.INVISIBLE
}

/**
 * Any state other than VISIBLE, INVISIBLE included, becomes VISIBLE, and the returned flag is the
 * new state.
 */
fun View.toggleVisibility(): Boolean {
    val visible: Boolean
    if (visibility == View.VISIBLE) {
        visibility = View.GONE
        visible = false
    } else {
        visibility = View.VISIBLE
        visible = true
    }
    return visible
}

/**
 * Returns true when the visible on-screen fraction of the measured view area exceeds [visibleThreshold].
 */
@JvmOverloads
fun View.isVisibleOnScreen(visibleThreshold: Float = ZERO_VISIBILITY): Boolean {
    var partiallyVisible = false
    // A view that is in a layout pass, or not VISIBLE, reports false without any measuring.
    if (visibility == View.VISIBLE && !isInLayout) {
        val screenResolution = context.getScreenResolution()
        val location = IntArray(2)
        this.getLocationOnScreen(location)
        val screenWidth = screenResolution.x
        val screenHeight = screenResolution.y
        val left = location[0]
        val right = left + measuredWidth
        val top = location[1]
        val bottom = top + measuredHeight
        // Clips the view's edges to the screen. With screen width 1080, left -100 and measured
        // width 300, right is 200 and the visible width is 200 - 0 = 200.
        val visibleWidth = min(screenWidth, right) - max(0, left)
        val visibleHeight = min(screenHeight, bottom) - max(0, top)
        val totalViewArea = measuredWidth * measuredHeight
        // A view that is fully off screen gives a negative width or height, and that is clamped to
        // 0 so the area cannot turn positive from two negatives.
        val visibleViewArea = max(0, visibleWidth) * max(0, visibleHeight)
        partiallyVisible =
            !(totalViewArea == 0 || visibleViewArea == 0) && visibleViewArea.toFloat() / totalViewArea > visibleThreshold
    }
    return partiallyVisible
}

fun View.fadeIn(durationMillis: Long = HIDE_ANIM_VALUE, callback: () -> Unit = {}) {
    val fadeInAnimation = AlphaAnimation(ZERO_VISIBILITY, 1F)
    fadeInAnimation.duration = durationMillis
    // fillAfter keeps the final alpha after the animation ends, and the view's visibility value is
    // never changed by these fades.
    fadeInAnimation.fillAfter = true
    fadeInAnimation.onEndAnimation(callback)
    startAnimation(fadeInAnimation)
}

fun View.fadeOut(durationMillis: Long = HIDE_ANIM_VALUE, callback: () -> Unit = {}) {
    val fadeOutAnimation = AlphaAnimation(1F, ZERO_VISIBILITY)
    fadeOutAnimation.duration = durationMillis
    fadeOutAnimation.fillAfter = true
    fadeOutAnimation.onEndAnimation(callback)
    startAnimation(fadeOutAnimation)
}

/**
 * setAnimationListener keeps a single listener, so this replaces any listener already set on the
 * animation.
 */
fun AlphaAnimation.onEndAnimation(callback: () -> Unit) {
    this.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {
            //empty body
        }

        override fun onAnimationEnd(animation: Animation?) {
            callback.invoke()
        }

        override fun onAnimationRepeat(animation: Animation?) {
            //empty body
        }
    })
}

fun View.animateScaleIn(show: Boolean = true) {
    // X stays at 1 while Y grows from 0 to 1, pivoted at the top edge, so the view unfolds
    // downward. Visibility is set right after the start, not when the animation ends.
    val scaleIn = ScaleAnimation(
        1f,
        1f,
        0f,
        1f,
        Animation.RELATIVE_TO_SELF,
        -0.0f,
        Animation.RELATIVE_TO_SELF,
        -0.0f,
    )
    scaleIn.fillAfter = true
    scaleIn.duration = 800
    this.startAnimation(scaleIn)
    if (show) {
        setVisible()
    } else {
        setGone()
    }
}

fun EditText.availableText(): String =
    if (text.isNullOrEmpty()) {
        String.empty()
    } else {
        text.toString()
    }

fun AppCompatActivity.replaceFragment(fragment: Fragment, layout: Int): Unit {
    ActivityUtils.addFragmentToActivity(
        this.supportFragmentManager,
        fragment,
        layout
    )
}

/**
 * Uses the same "##/##" mask that dateFormat adds.
 */
fun EditText.cardFormat() {
    addTextChangedListener(MaskWatcher(CARD_FORM_MASK_DATE, null))
}

fun EditText.dateFormat() {
    addTextChangedListener(MaskWatcher(CARD_FORM_MASK_DATE, null))
}

/**
 * Invokes [clickEvent] when a touch is released over the end (right) padding area, where the end drawable sits.
 */
fun TextInputEditText.drawableEndClick(clickEvent: () -> Unit) {
    // This replaces any existing touch listener on the field.
    setOnTouchListener { view: View, event: MotionEvent ->
        var toReturn = false
        if (event.action == MotionEvent.ACTION_UP) {
            // The right padding region starts at width - totalPaddingRight. With width 500 and
            // totalPaddingRight 60, a release at x >= 440 fires the click and consumes the event,
            // and all other events return false.
            if (event.x >= (this.width - this.totalPaddingRight)) {
                clickEvent()
                toReturn = true
            }
        }
        toReturn
    }
}

fun View.doOnAttach(action: (view: View) -> Unit) {
    if (ViewCompat.isAttachedToWindow(this)) {
        action(this)
    } else {
        val listener = object : View.OnAttachStateChangeListener {
            override fun onViewDetachedFromWindow(view: View) {
                // No-op
            }

            override fun onViewAttachedToWindow(view: View) {
                // The listener is removed before the action runs, so the action runs once even if
                // the view is attached again later.
                removeOnAttachStateChangeListener(this)
                action(view)
            }
        }
        addOnAttachStateChangeListener(listener)
    }
}

fun View.doOnDetach(action: (view: View) -> Unit) {
    if (!ViewCompat.isAttachedToWindow(this)) {
        action(this)
    } else {
        val listener = object : View.OnAttachStateChangeListener {
            override fun onViewDetachedFromWindow(view: View) {
                // The listener removes itself first, so the action fires only on the first detach.
                removeOnAttachStateChangeListener(this)
                action(view)
            }

            override fun onViewAttachedToWindow(view: View) {
                // No-op
            }
        }
        addOnAttachStateChangeListener(listener)
    }
}

/**
 * The value is scaled by densityDpi over 160, dividing last. At 480 dpi, 10 becomes 30.
 */
fun Int.toPixel(context: Context) = this * context.resources.displayMetrics.densityDpi / 160
/**
 * Integer division drops the remainder. At 480 dpi, 31 px becomes 4960 / 480 = 10.
 */
fun Int.toDp(context: Context) = this * 160 / context.resources.displayMetrics.densityDpi

fun View.getScreenWidth(): Int {
    // Reads the system display metrics, so the result is the full display width in pixels whatever
    // the view's own context or size.
    return Resources.getSystem().displayMetrics.widthPixels
}

fun <T : ViewGroup.LayoutParams> View.layoutParams(
    newParams: T? = null,
    run: T.() -> Unit
) {
    val params = newParams ?: this.layoutParams as T
    run(params)
    // Assigning the params back through setLayoutParams is what makes the view request a new
    // layout with the edited values.
    layoutParams = params
}

fun EditText.onFocusLost(event: ()-> Unit) {
    // Replaces any existing focus listener, and the event fires on every loss of focus.
    onFocusChangeListener = object: View.OnFocusChangeListener {
        override fun onFocusChange(view: View, hasFocus: Boolean) {
            if(!hasFocus) {
                event()
            }
        }
    }
}
