/*
 * Adds Android View helpers for fading, animating height, switching visibility, checking how much
 * of a view is on screen, and formatting card-number text, plus a static facade for Java callers.
 * The fade helpers run on the view's ViewPropertyAnimator and change visibility from its start and
 * end callbacks. The height helpers drive a ValueAnimator that rewrites layoutParams.height on
 * every frame. Visibility changes go through setVisible, setGone and setInvisible, which show,
 * hide, toggleVisibility and ViewUtils call.
 */
package com.renretix.extensions

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import com.renretix.baseui.components.spinner.CustomSpinner
import com.renretix.utils.payment.CardUtils
import kotlin.math.max
import kotlin.math.min

/**
 * Fades alpha to 0 over duration milliseconds. setListener replaces any listener set earlier on
 * this view's shared animator, so only the callbacks of the latest call run.
 */
fun View.animateAlphaGone(duration: Long = 300L): Unit =
    animate().alpha(0f).setDuration(duration)
        .setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator?) {
                super.onAnimationStart(animation)
                // The view stays visible while it fades and becomes GONE when the fade ends.
                setVisible()
            }

            override fun onAnimationEnd(animation: Animator?) {
                super.onAnimationEnd(animation)
                setGone()
            }
        }).start()

/**
 * Makes the view VISIBLE at the start so the rise to alpha 1 can be seen, and calls onEnd with the
 * same view, typed as V, once the animation ends.
 */
fun <V : View> V.animateAlphaVisible(duration: Long = 300L, onEnd: (V) -> Unit = {}): Unit =
    animate().alpha(1f).setDuration(duration)
        .setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                super.onAnimationEnd(animation)
                setVisible()
                onEnd(this@animateAlphaVisible)
            }

            override fun onAnimationStart(animation: Animator?) {
                super.onAnimationStart(animation)
                setVisible()
            }
        }).start()

/**
 * Starts from measuredHeight, so a view that has not been measured yet starts from 0.
 */
fun View.animateChangeHeight(height: Int? = null, duration: Long = 600L) {
    ValueAnimator.ofInt(measuredHeight, height ?: ViewGroup.LayoutParams.WRAP_CONTENT).apply {
        // Each frame writes the animated value into layoutParams.height and then reassigns the
        // params. Assigning layoutParams requests a new layout; changing the object alone does
        // not.
        addUpdateListener { valueAnimator ->
            val `val` = valueAnimator.animatedValue as Int
            val layoutParams = this@animateChangeHeight.layoutParams
            layoutParams.height = `val`
            this@animateChangeHeight.layoutParams = layoutParams
        }
        this.duration = duration
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                super.onAnimationEnd(animation)
                // This always ends with the view VISIBLE at the target height it was animated to.
                setVisible()
            }
        })
        start()
    }
}

fun View.animateHeightGone() {
    // Shrinks from measuredHeight to 0 over a fixed 1000 ms. Only the height changes, so the view
    // keeps whatever visibility it had when the animation ends.
    ValueAnimator.ofInt(measuredHeight, 0).apply {
        addUpdateListener { valueAnimator ->
            val `val` = valueAnimator.animatedValue as Int
            val layoutParams = this@animateHeightGone.layoutParams
            layoutParams.height = `val`
            this@animateHeightGone.layoutParams = layoutParams
        }
        this.duration = 1000L
        start()
    }
}

fun View.animateHeightVisible(height: Int? = null, duration: Long = 800L) {
    ValueAnimator.ofInt(measuredHeight, height ?: ViewGroup.LayoutParams.WRAP_CONTENT).apply {
        addUpdateListener { valueAnimator ->
            val `val` = valueAnimator.animatedValue as Int
            val layoutParams = this@animateHeightVisible.layoutParams
            layoutParams.height = `val`
            this@animateHeightVisible.layoutParams = layoutParams
        }
        this.duration = duration
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                super.onAnimationEnd(animation)
                setVisible()
            }
        })
        start()
    }
}

/**
 * Maps true to VISIBLE and false to GONE, never INVISIBLE; show and hide are its two fixed cases.
 */
fun View.configureVisibility(show: Boolean = true) = setVisible(show)

fun View.hide() = configureVisibility(false)

@JvmOverloads
fun View.isVisibleOnScreen(visibleThreshold: Float = 0f): Boolean {
    if (visibility != View.VISIBLE) {
        return false
    }
    val screenSize = ContextUtils.getScreenResolution(context)
    val location = IntArray(2)
    this.getLocationOnScreen(location)

    val screenWidth = screenSize.x
    val screenHeight = screenSize.y

    val left = location[0]
    val top = location[1]

    val right = left + measuredWidth
    val bottom = top + measuredHeight

    // Example: on a screen 1080 wide, a 200x100 view at left -50 that fits fully in height gives
    // visibleWidth min(1080,150)-0 = 150. That is 15000 of 20000, or 0.75, so the result is true
    // for a threshold of 0.5 and false for 0.75, since the test is strictly greater.
    val visibleWidth = min(screenWidth, right) - max(0, left)
    val visibleHeight = min(screenHeight, bottom) - max(0, top)

    // An unmeasured view has area 0 and returns false. Negative extents are clamped to 0, so a
    // view wholly off screen also returns false.
    val viewTotalArea = measuredWidth * measuredHeight
    val viewVisibleArea = max(0, visibleWidth) * max(0, visibleHeight)

    return viewTotalArea != 0 && viewVisibleArea != 0 &&
                (viewVisibleArea.toFloat() / viewTotalArea) > visibleThreshold
}

// Uses the view's current layout params when none are given, applies the changes and reassigns them
inline fun <T : ViewGroup.LayoutParams> View.layoutParams(
    newParams: T? = null,
    run: T.() -> Unit
) {
    // With no newParams, the view's current params are treated as T, so T must match the params
    // class the parent gave the view.
    val params: T = newParams ?: layoutParams as T
    run.invoke(params)
    layoutParams = params
}

fun EditText.setCardTextChangeListener(exec: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {}

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        // Counts the letters and digits up to the end of the inserted text so the caret can be
        // restored by content, not by index. Example: typing a fifth digit into 4111 counts 5; if
        // the formatter returns 4111 1, the walk below passes four digits and the space and stops
        // at index 6.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Detached while reformatting so setText doesn't trigger this watcher again
            val charsBeforeCaret = text.subSequence(0, (start + count).coerceIn(0, text.length)).count { it.isLetterOrDigit() }
            removeTextChangedListener(this)
            setText(
                CardUtils.formatCardTextForBrand(
                    text.toString(),
                    CardUtils.getCardProduct("$s")
                )
            )
            // The caret is put back after the same characters it followed before reformatting.
            var caret = 0
            var seen = 0
            // The walk stops at the end of the text if the formatted text holds fewer letters and
            // digits, so the caret never goes past the end.
            while (caret < text.length && seen < charsBeforeCaret) if (text[caret++].isLetterOrDigit()) seen++
            setSelection(caret)
            addTextChangedListener(this)
            // exec runs on every change, including deletions, only after the watcher is attached
            // again, and receives "$s".
            exec("$s")
        }
    })
}

fun View.setGone() {
    visibility = View.GONE
}

fun View.setInvisible() {
    visibility = View.INVISIBLE
}

fun CustomSpinner.setItemSelectedListener() {
    this.onItemSelectedListener = object : AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {}

        override fun onNothingSelected(parent: AdapterView<*>?) {}

        override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {}
    }
}

/**
 * On any focus change, whether gaining or losing focus, the caret moves to the end of the text.
 */
fun EditText.setRequestChangeListener() {
    this.onFocusChangeListener = View.OnFocusChangeListener { view, _ ->
        if (view is EditText) {
            view.setSelection(text.length)
        }
    }
}

fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.show() = configureVisibility(true)

/**
 * Returns the new state: true when a GONE or INVISIBLE view became VISIBLE, and false when a
 * VISIBLE view became GONE.
 */
fun View.toggleVisibility(): Boolean {
    val isVisible = visibility == View.VISIBLE
    if (isVisible) setGone() else setVisible(true)
    return !isVisible
}

fun View.setVisible() {
    visibility = View.VISIBLE
}

/** Hides the view, for the callers that hand the view in. */
@JvmName("setGoneOf")
fun setGone(view: View) = view.setGone()

/**
 * The view helpers above, called as ViewUtils.x(view, ...).
 */
object ViewUtils {
    // @JvmStatic turns each member into a static method on ViewUtils, so Java needs no INSTANCE.
    // The top-level setGone(view) is named setGoneOf on the JVM because it would otherwise share a
    // signature with the setGone extension in the same file class.
    @JvmStatic
    fun setGone(view: View) = view.setGone()

    @JvmStatic
    fun setInvisible(view: View) = view.setInvisible()

    @JvmStatic
    fun setVisible(view: View) = view.setVisible()

    @JvmStatic
    fun setVisible(view: View, visible: Boolean) = view.setVisible(visible)

    @JvmStatic
    fun show(view: View) = view.show()

    @JvmStatic
    fun hide(view: View) = view.hide()

    @JvmStatic
    fun setCardTextChangeListener(editText: EditText, exec: (String) -> Unit) = editText.setCardTextChangeListener(exec)
}
