/*
 * Checkable text button whose background, text colour, opacity and compound-drawable tint follow
 * one of three ButtonType presets. The constructor reads isFakeEnabled and buttonType from styled
 * attributes. Setting buttonType swaps the background and reapplies state. drawableStateChanged
 * picks the text colour from the checked state and dims the view when it is disabled or
 * fake-enabled. The drawable tint is reapplied on every draw, and only PRIMARY and SECONDARY ever
 * report a checked state.
 */
package com.renretix.baseui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.core.content.ContextCompat
import com.renretix.baseui.R

class PeyaButton : AppCompatCheckedTextView {
    /**
     * Uses Context.getColor on API 23 and above and ContextCompat below that. Used for text
     * colours in drawableStateChanged.
     */
    private val getColor: (Int) -> Int

    private var mStyle = 0
    var attributes: AttributeSet? = null
        private set
    /**
     * When true, the view is drawn at the disabled opacity while isEnabled stays true.
     */
    var isFakeEnabled = false
    /**
     * Stays false until the buttonType setter first runs, so drawableStateChanged skips colour and
     * alpha work before the type and getColor are assigned.
     */
    private var buttonTypeInitialized: Boolean = false

    var buttonType: PeyaButton.ButtonType = PeyaButton.ButtonType.PRIMARY
        set(value) {
            field = value
            buttonTypeInitialized = true
            setBackground()
            drawableStateChanged()
        }

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(
        context, attrs, 0
    )

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        getColor = if (Build.VERSION.SDK_INT >= 23) {
            context::getColor
        } else { colorRes: Int -> ContextCompat.getColor(context, colorRes) }

        mStyle = if (attrs != null) {
            attrs.styleAttribute
        } else {
            0
        }

        val a = getContext().theme.obtainStyledAttributes(
            attrs, R.styleable.PeyaButton, defStyleAttr, R.style.PeyaButton
        )
        try {
            attributes = attrs
            // Read before buttonType, whose setter computes the alpha from it.
            isFakeEnabled = a.getBoolean(R.styleable.PeyaButton_isFakeEnabled, false)
            // The integer attribute indexes the enum by ordinal: 0 is PRIMARY, 1 is SECONDARY and
            // 2 is TERTIARY. A value outside that range throws ArrayIndexOutOfBoundsException.
            buttonType = PeyaButton.ButtonType.values()
                .get(a.getInteger(R.styleable.PeyaButton_buttonType, 0))
        } finally {
            a.recycle()
        }

        // Clearing the tint lists lets the drawables set by setBackground show in their own
        // colours.
        isAllCaps = false
        backgroundTintList = null
        if (Build.VERSION.SDK_INT >= 23) {
            foregroundTintList = null
        }
    }

    private fun setBackground() {
        // If the XML attribute set names a style, it is applied to a fresh theme used to resolve
        // the background drawable. Otherwise the drawable resolves with a null theme.
        val theme =
            if (mStyle != 0) context.resources.newTheme().also { it.applyStyle(mStyle, true) } else null
        background = when (buttonType) {
            PeyaButton.ButtonType.PRIMARY -> {
                context.resources.getDrawable(R.drawable.fc_button_primary_background, theme)
            }
            PeyaButton.ButtonType.SECONDARY -> {
                context.resources.getDrawable(R.drawable.fc_button_secondary_background, theme)
            }
            PeyaButton.ButtonType.TERTIARY -> {
                // TERTIARY removes horizontal padding and keeps the existing top and bottom
                // padding, behind a transparent background.
                setPadding(0, paddingTop, 0, paddingBottom)
                ColorDrawable(context.resources.getColor(R.color.transparent))
            }
        }
    }

    private fun setDrawableTint() {
        when (buttonType) {
            PeyaButton.ButtonType.TERTIARY, PeyaButton.ButtonType.SECONDARY -> {
                val color =
                    if (isChecked) R.color.white else R.color.night_blue_1
                setTintDrawables(ContextCompat.getColor(context, color))
            }
            PeyaButton.ButtonType.PRIMARY -> setTintDrawables(
                ContextCompat.getColor(
                    context,
                    R.color.white
                )
            )
            else -> setTintDrawables(ContextCompat.getColor(context, R.color.white))
        }
    }

    private fun setTintDrawables(@ColorInt tintColor: Int) {
        compoundDrawables?.forEach { it?.setTint(tintColor) }
    }

    override fun drawableStateChanged() {
        if (buttonTypeInitialized) {
            with(buttonType) {
                if (isChecked) {
                    getColor(this.activatedTextColorId)
                } else {
                    getColor(this.neutralTextColorId)
                }.let { setTextColor(it) }
                // For example, a disabled SECONDARY button gets 40 / 100 = 0.4 alpha. An enabled
                // button that is not fake-enabled gets 1.
                alpha = if (!isEnabled || isFakeEnabled) disabledOpacityPercent.toFloat() / 100 else 1f
            }
        }
        super.drawableStateChanged()
    }

    /**
     * TERTIARY always reports unchecked, so it keeps the neutral night_blue_1 text colour and
     * drawable tint.
     */
    override fun isChecked(): Boolean {
        return if (buttonType == PeyaButton.ButtonType.PRIMARY || buttonType == PeyaButton.ButtonType.SECONDARY) {
            super.isChecked()
        } else {
            false
        }
    }

    /**
     * Reapplies the compound-drawable tint on each draw, so the tint follows the checked state and
     * the current buttonType.
     */
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        setDrawableTint()
    }

    /**
     * disabledOpacityPercent is divided by 100 to give the alpha used when the button is disabled
     * or fake-enabled. The text colour switches between the two colour resources on checked state.
     */
    enum class ButtonType(
        val disabledOpacityPercent: Int,
        @ColorRes val neutralTextColorId: Int,
        @ColorRes val activatedTextColorId: Int,
    ) {
        PRIMARY(
            disabledOpacityPercent = 30,
            neutralTextColorId = R.color.white,
            activatedTextColorId = R.color.white,
        ),
        SECONDARY(
            disabledOpacityPercent = 40,
            neutralTextColorId = R.color.night_blue_1,
            activatedTextColorId = R.color.white
        ),
        TERTIARY(
            disabledOpacityPercent = 40,
            neutralTextColorId = R.color.night_blue_1,
            activatedTextColorId = R.color.white
        )
    }
}
