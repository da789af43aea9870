/*
 * Filter button that shows a label plus either a filter icon or the number of selected refine
 * options. setSelectedQuantity chooses the state, and the two private helpers keep the icon and
 * the count from showing at the same time.
 */
package com.renretix.shoplist.view.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.renretix.shoplist.databinding.LayoutFilterButtonShoplistBinding

class FilterButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var viewBinding: LayoutFilterButtonShoplistBinding

    init {
        // The binding is inflated with no parent, so the root's XML layout attributes are dropped
        // and addView gives it FrameLayout defaults.
        viewBinding = LayoutFilterButtonShoplistBinding.inflate(LayoutInflater.from(context))
        addView(viewBinding.root)
        layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
    }

    private fun showNoOptionSelected() {
        viewBinding.filterButtonFilterIcon.visibility = View.VISIBLE
        viewBinding.filterButtonSelectedQuantity.visibility = View.GONE
    }

    private fun showRefineSelected(selectedRefineOptions: Int) {
        viewBinding.filterButtonSelectedQuantity.visibility = View.VISIBLE
        viewBinding.filterButtonFilterIcon.visibility = View.GONE
        viewBinding.filterButtonSelectedQuantity.text = selectedRefineOptions.toString()
    }

    fun setButtonText(label: String) {
        viewBinding.textFilterLabel.text = label
    }

    /**
     * Zero shows the icon alone. Any other value, negatives included, shows its digits instead;
     * for example, 3 shows "3" and -1 shows "-1".
     */
    fun setSelectedQuantity(quantity: Int) {
        if (quantity == 0) {
            showNoOptionSelected()
        } else {
            showRefineSelected(quantity)
        }
    }
}
