/*
 * Hosts the tip total-amount widget from the Koin-provided TipViews inside a full-width checkout
 * row. The widget is created while properties are initialized, and init then sets the layout
 * params, runs defaultConfiguration and calls the widget's init. inflateLayout adds that widget to
 * the binding's tipTotalAmountContainer.
 */
package com.renretix.checkout.view.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.renretix.baseui.components.views.BaseDataBindingComponent
import com.renretix.checkout.databinding.CheckoutTipTotalAmountRowBinding
import com.renretix.commons.flows.tips.TipCheckoutTotalAmountView
import com.renretix.commons.flows.tips.TipViews
import com.renretix.di.core.PeyaKoinComponent

internal class TipsCheckoutTotalAmountComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BaseDataBindingComponent<TipsTotalAmountItemConfiguration, TipsTotalAmountItemConfiguration, CheckoutTipTotalAmountRowBinding>(context,
    attrs,
    defStyle),
    PeyaKoinComponent {

    /**
     * The lazy holder has no synchronization and is first read by the property below, so TipViews
     * is resolved during construction.
     */
    private val tipsCheckout: TipViews by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<TipViews>()
    }
    private val tipsTotalAmountWidget: TipCheckoutTotalAmountView =
        tipsCheckout.getTipCheckoutTotalAmountView(context)

    init {
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        defaultConfiguration()
        // Runs after defaultConfiguration, so the widget's own setup comes last in construction.
        tipsTotalAmountWidget.init()
    }

    override fun inflateLayout(from: LayoutInflater): CheckoutTipTotalAmountRowBinding {
        val binding = CheckoutTipTotalAmountRowBinding.inflate(from, this, true)
        // The cast is needed to add the TipCheckoutTotalAmountView as a child of the container.
        binding.tipTotalAmountContainer.addView(tipsTotalAmountWidget as View)
        return binding
    }
}
