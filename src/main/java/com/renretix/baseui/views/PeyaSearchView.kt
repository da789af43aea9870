/*
 * A search field built on TextInputEditText whose background, elevation, focusability and tap-only
 * mode are driven by a few flags. Each flag setter calls internalSetup when its value changes, and
 * the constructor calls it once more after reading all attributes, so the view is always restyled
 * from the current flag values. internalSetup chooses one of four backgrounds from
 * useWhiteBackground and useRipple, applies elevation from the blend flags and reapplies the
 * stored padding. A touch override watches for taps on the right-hand drawable and routes them to
 * onRightActionClicked instead of the text field.
 */
package com.renretix.baseui.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.InputType
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputEditText
import com.renretix.baseui.R

class PeyaSearchView : TextInputEditText {

    companion object {
        /**
         * EDITABLE behaves as a normal text field; TAPPABLE removes the cursor, focus and key
         * listener so the view only reacts to clicks.
         */
        const val BEHAVIOR_MODE_EDITABLE = 1
        const val BEHAVIOR_MODE_TAPPABLE = 2

        /**
         * Bit flags that can be combined; a value of 3 means both elevated and outlined.
         */
        const val BLEND_MODE_ELEVATED = 1
        const val BLEND_MODE_OUTLINED = 2
    }

    /**
     * Coordinates of the last ACTION_DOWN, in view pixels, kept after the event is handled.
     */
    var actionX: Int = 0

    var actionY: Int = 0

    /**
     * Padding cached so internalSetup can restore it after setBackground, which may replace
     * padding with the drawable's own; the setPadding override keeps these values in sync.
     */
    private var padL: Int = 0

    private var padT: Int = 0

    private var padR: Int = 0

    private var padB: Int = 0

    private var declaredInputType: Int = 0

    private var declaredImeOptions: Int = 0

    var filterable: Boolean = false

    private var behavior: Int = BEHAVIOR_MODE_EDITABLE

    var useRipple: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                internalSetup()
            }
        }

    var useWhiteBackground: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                internalSetup()
            }
        }

    private var drawableRight: Drawable? = null

    var blendMode: Int = 0
        set(value) {
            if (field != value) {
                field = value
                internalSetup()
            }
        }

    var onRightActionClicked: (() -> Unit)? = null

    constructor(context: Context) : this(context, null, android.R.attr.editTextStyle)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, android.R.attr.editTextStyle)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.PeyaSearchView,
            0, 0
        )

        try {
            padL = typedArray.getDimensionPixelOffset(R.styleable.PeyaSearchView_android_paddingLeft, paddingLeft)
            padT = typedArray.getDimensionPixelOffset(R.styleable.PeyaSearchView_android_paddingTop, paddingTop)
            padR = typedArray.getDimensionPixelOffset(R.styleable.PeyaSearchView_android_paddingRight, paddingRight)
            padB = typedArray.getDimensionPixelOffset(R.styleable.PeyaSearchView_android_paddingBottom, paddingBottom)

            // Each of these three setters runs internalSetup when the value differs from its
            // current field, so styling can happen several times during construction.
            blendMode = typedArray.getInteger(R.styleable.PeyaSearchView_blendMode, 0)
            useRipple = typedArray.getBoolean(R.styleable.PeyaSearchView_useRipple, false)
            useWhiteBackground = typedArray.getBoolean(R.styleable.PeyaSearchView_useWhiteBackground, false)
            behavior = typedArray.getInteger(R.styleable.PeyaSearchView_behavior, BEHAVIOR_MODE_EDITABLE)
            internalSetup()
        } finally {
            typedArray.recycle()
        }

        declaredInputType = inputType
        declaredImeOptions = imeOptions
    }

    private fun internalSetup() {
        setBackground(obtainBackgroundDrawable())
        setElevation(if (has(blendMode, BLEND_MODE_ELEVATED)) {
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.5F, this.getResources().getDisplayMetrics())
        } else {
            0.0F
        })

        setPadding(padL, padT, padR, padB)

        // internalSetupSearchViewBehavior runs again at the end of this method, so the final
        // focusable state comes from behavior, not from useRipple.
        this.internalSetupSearchViewBehavior()

        setFocusable(!useRipple)
        setFocusableInTouchMode(!useRipple)

        // With ripple on, the field accepts no typed input and asks the keyboard not to use
        // full-screen extract mode.
        if (useRipple) {
            setInputType(InputType.TYPE_NULL)
            setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI)
        }

        setElevation(if (has(blendMode, BLEND_MODE_ELEVATED)) {
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.5F, this.getResources().getDisplayMetrics())
        } else {
            0.0F
        })

        setPadding(padL, padT, padR, padB)

        this.internalSetupSearchViewBehavior()
    }

    private fun internalSetupSearchViewBehavior() {
        setFocusable(behavior == BEHAVIOR_MODE_EDITABLE)
        setCursorVisible(behavior == BEHAVIOR_MODE_EDITABLE)
        setFocusableInTouchMode(behavior == BEHAVIOR_MODE_EDITABLE)

        if (behavior == BEHAVIOR_MODE_TAPPABLE) {
            setKeyListener(null)
        }
    }

    /**
     * Picks white or platinum by useWhiteBackground, and the ripple or plain variant by useRipple.
     */
    private fun obtainBackgroundDrawable() =
        getContext().let { ctx ->
            ContextCompat.getDrawable(ctx, if (useWhiteBackground) {
                if (useRipple) {
                    R.drawable.fc_searchview_background_floating_ripple_white
                } else {
                    R.drawable.fc_searchview_background_floating_white
                }
            } else {
                if (useRipple) {
                    R.drawable.fc_searchview_background_floating_ripple_platinum
                } else {
                    R.drawable.fc_searchview_background_floating_platinum
                }
            })
        }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            actionX = event.x.toInt()
            actionY = event.y.toInt()

            (drawableRight ?: compoundDrawables[2])?.let { drawable ->
                val bounds = drawable.bounds

                // The tap is mirrored from the right edge with a 13 px offset and tested against
                // the drawable's bounds; e.g. width 300, tap at (290, 20): 300 - 303 = -3, raised
                // to 10, y becomes 7, which lies inside 24x24 bounds at the origin.
                if (bounds.contains((width - (actionX + 13))
                            .let { if (it <= 0) (it + 13) else it }, (actionY - 13).let { if (it <= 0) actionY else it })) {
                    onRightActionClicked?.invoke()

                    // Returning false for ACTION_DOWN means the rest of the gesture is not
                    // delivered here, so the field does not take focus or handle the tap as text
                    // input.
                    event.action = MotionEvent.ACTION_CANCEL
                    return false
                }
            } ?: run {
                return super.onTouchEvent(event)
            }
        }
        return super.onTouchEvent(event)
    }

    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        super.setPadding(left, top, right, bottom)
        padL = paddingLeft
        padT = paddingTop
        padR = paddingRight
        padB = paddingBottom
    }

    /**
     * True when every bit of bit is already in flags, e.g. has(3, 1) is true because 3 or 1 is 3,
     * while has(2, 1) is false because 2 or 1 is 3.
     */
    fun has(flags: Int, bit: Int) = (flags.or(bit) == flags)
}
