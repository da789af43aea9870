/*
 * Wraps an inflated layout that holds a number picker and an add-to-cart button, and lets callers
 * drive it through plain Kotlin lambdas. The binding is created once in init, and every public
 * method reads it, so none of them may run before construction ends. Callers wire a value-change
 * callback and a click callback, then push the button label and the picker limits. The component
 * keeps no state beyond the binding.
 */
package com.renretix.detail.views.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.annotation.IntRange

import com.renretix.detail.R
import com.renretix.detail.databinding.LayoutAddProductComponentBinding
import com.renretix.detail.views.component.picker.PeyaNumberPicker

class AddProductComponent @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var viewBinding: LayoutAddProductComponentBinding
        init {
            setUp()
        }

    private fun setUp() {
        // The layout is inflated without a parent and then attached as this FrameLayout's only
        // child.
        viewBinding = LayoutAddProductComponentBinding.inflate(LayoutInflater.from(context))
        addView(viewBinding.root)
    }

    fun addOnNumberPickerChangeListener(onValueChange: (Int) -> Unit) {
        viewBinding.addProductNumberPicker.addNumberPickerOnChangeListener(object : PeyaNumberPicker.NumberPickerOnChangeListener {
            override fun onValueChanged(value: Int) {
                onValueChange(value)
            }
        })
    }

    fun setButtonOnClickLister(onClick:() -> Unit) {
        viewBinding.buttonAddToCart.setOnClickListener(object: View.OnClickListener{
            override fun onClick(view: View?) {
                onClick.invoke()
            }
        })
    }

    @JvmOverloads
    fun setButtonValue(value: String, isUpdate: Boolean = true) {
        // With the default isUpdate, setButtonValue("2") picks the modify-product string and shows
        // it as that text followed by " (2)"; passing false picks the add-product string.
        val textButton = context.getString(if (isUpdate) R.string.text_button_modify_product else R.string.text_button_add_product)
        val format = "$textButton ($value)"
        viewBinding.buttonAddToCart.text = format
    }

    fun setNumberPickerConfig(@IntRange(from = 0) value: Int, max: Int) {
        // For value 3 and max 5, setMax(3, 5) is called. For value 6 and max 5, only
        // setCurrentValue(6, true) is called and the max is left as it was.
        if (max >= value) {
            viewBinding.addProductNumberPicker.setMax(value, max)
        } else {
            viewBinding.addProductNumberPicker.setCurrentValue(value, true)
        }
    }
}
