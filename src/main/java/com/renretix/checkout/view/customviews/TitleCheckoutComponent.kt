/*
 * Shows a checkout section title from a string resource and sets the title's top margin from the
 * model on each bind. The layout is inflated into this full-width view, and bind changes the
 * title's existing margin params in place before reassigning them.
 */
package com.renretix.checkout.view.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.renretix.baseui.components.views.BaseDataBindingComponent
import com.renretix.checkout.R
import com.renretix.checkout.databinding.CheckoutTitleRowBinding
import com.renretix.checkout.view.uimodels.TitleItemConfiguration

internal class TitleCheckoutComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BaseDataBindingComponent<TitleItemConfiguration, TitleItemConfiguration, CheckoutTitleRowBinding>(context,
    attrs,
    defStyle) {

    init {
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        defaultConfiguration()
    }

    override fun bind(model: TitleItemConfiguration) {
        super.bind(model)
        binding.title.apply {
            // The string is resolved through the component's context; the title's own context is
            // used for dimensions below.
            text = this@TitleCheckoutComponent.context.getString(model.title)
            // The title's current params are read as margin params and changed in place.
            val params = this.layoutParams as ViewGroup.MarginLayoutParams
            // A marginTop of 0 means no margin was given, so the margin falls back to the pixel
            // size of dimen_12dp; any other value is read as a dimension resource id.
            if (model.marginTop == 0){
                params.topMargin =
                    this.context.resources.getDimensionPixelSize(R.dimen.dimen_12dp)
            } else {
                params.topMargin =
                    this.context.resources.getDimensionPixelSize(model.marginTop)
            }
            // Assigning the params back makes the view lay out again with the new margin.
            this.layoutParams = params
        }
    }

    override fun inflateLayout(from: LayoutInflater): CheckoutTitleRowBinding =
        CheckoutTitleRowBinding.inflate(from, this, true)
}
