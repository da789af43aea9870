/*
 * Price view that fills a main TextView and, when a discount applies, a second TextView on the
 * right or at the bottom. With a positive discount, the main text shows the discount value in bold
 * turquoise and the second view shows the struck-through original price. Without one, the main
 * text shows the price in regular primary color and the second view is hidden. Both constructors
 * inject and inflate the layout, but only the constructor that takes attrs reads showBottom.
 */
package com.renretix.activities.customviews.customviewpricewithdiscount

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.renretix.R
import com.renretix.baseui.utils.ui.FontsUtil
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.extensions.ContextUtils
import com.renretix.utils.DoubleHelper
import org.koin.core.inject

class CustomViewPriceWithDiscount : LinearLayout, PeyaKoinComponent {

    private val fontsUtil: FontsUtil by inject()

    constructor(context: Context?) : super(context) {
        ContextUtils.getUiComponent(this.context).inject(this)
        inflate(this.context, R.layout.layout_custom_view_price_with_discount, this)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        ContextUtils.getUiComponent(this.context).inject(this)
        inflate(this.context, R.layout.layout_custom_view_price_with_discount, this)

        initAttributes(attrs)
    }

    /**
     * Read only when loadValues runs, so changing it later leaves the previously chosen view as it
     * was.
     */
    var showBottom: Boolean = false

    /**
     * Puts the currency string directly in front of the two-decimal number, with no separator
     * between them.
     */
    private fun getStringPrice(currency: String, value: Double) =
            currency + DoubleHelper.getDoubleWithTwoDecimalsString(value)

    private fun getTextView(): TextView {
        return if (showBottom) {
            findViewById<TextView>(R.id.textViewPriceBottom)
        } else {
            findViewById<TextView>(R.id.textViewPriceRight)
        }
    }

    private fun initAttributes(attrs: AttributeSet?) {
        // Index 0 of the styleable is the showBottom flag, and it defaults to false when the
        // attribute is absent.
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.CustomViewPriceWithDiscount, 0, 0)
        showBottom = typedArray.getBoolean(0, false)
        typedArray.recycle()
    }

    fun loadValues(currency: String, price: Double, discount: Double = 0.0, applyDiscount: Boolean = false) {
        var textView: TextView
        // The discount argument is the price to display, not an amount to subtract. For example,
        // loadValues("$", 100.0, 80.0, true) puts "$" plus 80 in the main text and "$" plus 100,
        // struck through, in the second view. A discount of 0 or less falls through to the plain
        // branch.
        if (applyDiscount && discount > 0) {
            textView = getTextView()
            findViewById<TextView>(R.id.textViewPrice).let {
                it.text = getStringPrice(currency, discount)
                it.setTextColor(ContextCompat.getColor(it.context, R.color.turquoise_text))
                it.typeface = fontsUtil.bold
            }
            textView.let {
                it.paintFlags = it.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                it.text = getStringPrice(currency, price)
                it.visibility = View.VISIBLE
            }
        } else {
            findViewById<TextView>(R.id.textViewPrice).let {
                it.text = getStringPrice(currency, price)
                it.setTextColor(ContextCompat.getColor(it.context, R.color.primary))
                it.typeface = fontsUtil.regular
            }
            // Hides whichever of the right or bottom view showBottom currently selects.
            getTextView().visibility = View.GONE
        }
    }
}
