/*
 * A counter view, marked deprecated as legacy, that shows an integer between a minimum and a
 * maximum, with minus and plus image buttons inflated from a binding layout. A click on either
 * button moves actualValue by one while it stays inside the bounds and refreshes the text.
 * validateOpacity then dims whichever button sits on its bound, and the optional callback gets the
 * value with a TypeOfPicker. Callers give the starting value and callback, and optionally the
 * maximum, through one of the initNumberPicker overloads; the bounds start at 1 and 50.
 */
package com.renretix.detail.views.component.picker

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.renretix.detail.databinding.LayoutCustomNumberPickerBinding

@Deprecated("Legacy component")
class CustomNumberPicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var minimum = MINIMUM
    private var maximum = MAXIMUM
    /**
     * It starts at 1, but the text view only shows it once an initNumberPicker overload writes it.
     */
    var actualValue = 1
        private set

    private var customClickCallback: CustomClickCallback? = null
    private lateinit var viewBinding: LayoutCustomNumberPickerBinding
    val actualValueTextView: TextView get() = viewBinding.textCurrentValue
    val minus: ImageView get() = viewBinding.buttonMinus
    val plus: ImageView get() = viewBinding.buttonPlus

    interface CustomClickCallback {
        fun onValueChanged(
            value: Int,
            type: TypeOfPicker?,
        )
    }

    init {
        initView()
    }

    private fun initView() {
        viewBinding = LayoutCustomNumberPickerBinding.inflate(LayoutInflater.from(context), this, true)

        // MAX is reported when the plus button changed the value, NONE when the maximum blocked it
        plus.setOnClickListener {
            var limitType = TypeOfPicker.NONE
            if (actualValue < maximum) {
                actualValue++
                setText(actualValue.toString())
                plus.alpha = ALPHA_1F
                limitType = TypeOfPicker.MAX
            }
            validateOpacity()
            customClickCallback?.onValueChanged(
                actualValue,
                limitType
            )
        }

        // MIN is reported when the minus button changed the value, NONE when the minimum blocked it
        minus.setOnClickListener {
            var limitType = TypeOfPicker.NONE
            if (actualValue > minimum) {
                actualValue--
                setText(actualValue.toString())
                limitType = TypeOfPicker.MIN
            }
            validateOpacity()
            customClickCallback?.onValueChanged(
                actualValue,
                limitType
            )
        }

        // This dims the minus button at once, because actualValue starts equal to minimum (both
        // 1).
        validateOpacity()
    }

    private fun setAlpha(buttonImage: ImageView, checkedValue: Int) {
        // Dimming needs exact equality: with maximum 50, a value of 50 sets the plus button to
        // 0.2, while 49 leaves it at 1.
        val alphaNumber = if (actualValue == checkedValue) ALPHA_02F else ALPHA_1F
        buttonImage.alpha = alphaNumber
    }

    private fun setText(text: String) {
        actualValueTextView.text = text
    }

    private fun validateOpacity() {
        setAlpha(minus, minimum)
        setAlpha(plus, maximum)
    }

    /**
     * This only stores the bound, so the dimming reflects it at the next click or initNumberPicker
     * call.
     */
    fun setMinimum(minimum: Int) {
        this.minimum = minimum
    }

    /**
     * The value is stored as given, without a check against the bounds, and the maximum stays as
     * it was.
     */
    fun initNumberPicker(actualValue: Int, callback: CustomClickCallback?) {
        this.actualValue = actualValue
        this.customClickCallback = callback
        setText(actualValue.toString())
        validateOpacity()
    }

    /**
     * This replaces the listeners set in initView, so clicks no longer change actualValue or reach
     * customClickCallback.
     */
    fun setCustomClickListener(onClickListener: View.OnClickListener?) {
        minus.setOnClickListener(onClickListener)
        plus.setOnClickListener(onClickListener)
    }

    /**
     * Unlike the other overload, this also sets the maximum before validateOpacity compares the
     * value against it.
     */
    fun initNumberPicker(
        maximum: Int,
        actualValue: Int,
        callback: CustomClickCallback?
    ) {
        this.maximum = maximum
        this.actualValueTextView.text = actualValue.toString()
        this.customClickCallback = callback
        this.actualValue = actualValue
        validateOpacity()
    }

    companion object {
        private const val ALPHA_1F = 1f
        private const val ALPHA_02F = 0.2f
        private const val MINIMUM = 1
        private const val MAXIMUM = 50
    }

    enum class TypeOfPicker {
        MAX,
        MIN,
        NONE,
    }
}
