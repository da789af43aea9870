/*
 * A counter view that shows currentValue between a minimum and a maximum, with minus and plus
 * buttons from the same binding layout as the legacy picker. When the view is built from XML,
 * PeyaNumberPicker styleable attributes set its background, tint colour and size. Every click goes
 * through onUpdate, which moves the value only if the bound allows it, then redraws the button
 * dimming and notifies the listener either way. Callers set the range with setMax and setMin, and
 * each of these also overwrites currentValue.
 */
package com.renretix.detail.views.component.picker

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IntRange
import androidx.core.content.ContextCompat
import com.renretix.detail.R
import com.renretix.detail.databinding.LayoutCustomNumberPickerBinding

class PeyaNumberPicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var customClickCallback: NumberPickerOnChangeListener? = null

    private lateinit var viewBinding: LayoutCustomNumberPickerBinding

    /**
     * Reads are public, but only the click handlers, setCurrentValue, setMax and setMin write it.
     */
    var currentValue = MIN_VALUE
        private set

    private var maximum = MAXIMUM
    private var minimum = MIN_VALUE

    init {
        initView(attrs)
    }

    private fun applyAlpha(button: ImageButton, apply: Boolean) {
        button.setAlpha(if (apply) ALPHA_02F else ALPHA_1F)

    }

    private fun initView(attrs: AttributeSet?) {
        viewBinding = LayoutCustomNumberPickerBinding.inflate(LayoutInflater.from(context), this, true)

        // Styling must run after inflation because it writes into the binding's views.
        setAttr(attrs)
        viewBinding.buttonPlus.setOnClickListener {
            it.also { view ->
                onUpdate(currentValue < maximum) {
                    currentValue += 1
                    // view is the clicked button; validateOpacity in onUpdate may set its alpha
                    // again right after.
                    view.alpha = ALPHA_1F
                }
            }

        }

        viewBinding.buttonMinus.setOnClickListener {
            it.also { view ->
                onUpdate(currentValue > minimum) {
                    currentValue -= 1
                    view.alpha = ALPHA_1F
                }
            }
        }

        setCurrentValue(currentValue)
    }

    /**
     * The listener hears of blocked clicks too. With maximum 3 and currentValue 3, plus leaves the
     * value at 3, dims plus to 0.2 and still calls onValueChanged(3).
     */
    private fun onUpdate(condition: Boolean, action: () -> Unit) {
        if (condition) {
            action()
            setValue(currentValue)
        }

        validateOpacity()
        customClickCallback?.onValueChanged(
            value = currentValue
        )
    }

    private fun setAttr(attrs: AttributeSet?) {
        // Views made in code pass null attrs, which keeps the layout's own background, colours and
        // size.
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.PeyaNumberPicker)
            val backgroundDrawable = typedArray.getDrawable(R.styleable.PeyaNumberPicker_bgDrawable)
            viewBinding.numberPickerRoot.background =
                backgroundDrawable
                    ?: ContextCompat.getDrawable(context, R.drawable.bg_number_picker_background)
            // The single colour tints the number text and both button icons, with deep_purple as
            // the default.
            val fontColor = typedArray.getColor(
                R.styleable.PeyaNumberPicker_fontColor,
                ContextCompat.getColor(context, R.color.deep_purple)
            )
            viewBinding.textCurrentValue.setTextColor(fontColor)
            viewBinding.buttonMinus.setColorFilter(fontColor, PorterDuff.Mode.SRC_IN)
            viewBinding.buttonPlus.setColorFilter(fontColor, PorterDuff.Mode.SRC_IN)
            val customHeight = typedArray.getDimensionPixelSize(
                R.styleable.PeyaNumberPicker_customHeight,
                context.resources.getDimensionPixelOffset(R.dimen.height_custom_number_picker)
            )
            val customWidth = typedArray.getDimensionPixelSize(
                R.styleable.PeyaNumberPicker_customWidth,
                context.resources.getDimensionPixelOffset(R.dimen.width_custom_number_picker)
            )
            // The root's existing layout params are changed in place and then reassigned, so the
            // new width and height take effect.
            val layoutParams = viewBinding.numberPickerRoot.layoutParams
            layoutParams.width = customWidth
            layoutParams.height = customHeight
            viewBinding.numberPickerRoot.layoutParams = layoutParams
            // Recycling comes last because every attribute read above needs the TypedArray.
            typedArray.recycle()
        }
    }

    private fun setValue(value: Int) {
        val text = value.toString()
        viewBinding.textCurrentValue.text = text
    }

    private fun validateOpacity() {
        // Only a value exactly on a bound dims a button, so a value set outside the range leaves
        // both at full opacity.
        applyAlpha(viewBinding.buttonMinus, currentValue == minimum)
        applyAlpha(viewBinding.buttonPlus, currentValue == maximum)
    }

    fun addNumberPickerOnChangeListener(
        callback: NumberPickerOnChangeListener?
    ) {
        this.customClickCallback = callback
    }

    fun getButtonMinus(): ImageView = viewBinding.buttonMinus
    fun getButtonPlus(): ImageView = viewBinding.buttonPlus
    fun getText(): TextView = viewBinding.textCurrentValue

    /**
     * Passing validate = false updates the text but leaves the button alphas as they were.
     */
    fun setCurrentValue(value: Int, validate: Boolean = true) {
        currentValue = value
        viewBinding.textCurrentValue.text = currentValue.toString()
        if (validate) validateOpacity()
    }

    /**
     * The value comes first with a default, so from Kotlin setMax(max = 10) resets currentValue to
     * 0 and shows "0".
     */
    @JvmOverloads
    fun setMax(@IntRange(from = 0) value: Int = 0, max: Int) {
        this.currentValue = value
        this.maximum = max
        setValue(value)
        validateOpacity()
    }

    /**
     * Like setMax, this also resets currentValue, to 0 unless a value is passed.
     */
    @JvmOverloads
    fun setMin(@IntRange(from = 0) value: Int = 0, @IntRange(from = 0) min: Int) {
        this.currentValue = value
        this.minimum = min
        setValue(value)
        validateOpacity()
    }

    interface NumberPickerOnChangeListener {
        fun onValueChanged(
            value: Int
        )
    }

    companion object {
        private const val ALPHA_02F = 0.2f
        private const val ALPHA_1F = 1.0f
        private const val MAXIMUM = 50

        private const val MIN_VALUE = 1
    }

}
