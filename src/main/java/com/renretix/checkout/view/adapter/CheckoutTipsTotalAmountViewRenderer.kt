/*
 * Pairs TipsTotalAmountItemConfiguration rows with TipsCheckoutTotalAmountComponent views. create
 * builds the view from the parent's context, and bind passes it the model.
 */
package com.renretix.checkout.view.adapter

import android.view.ViewGroup
import com.renretix.baseui.components.adapters.renderer.ViewRenderer
import com.renretix.checkout.view.customviews.TipsCheckoutTotalAmountComponent
import com.renretix.checkout.view.customviews.TipsTotalAmountItemConfiguration

/**
 * Shows the tips' total amount row of the checkout list.
 */
internal class CheckoutTipsTotalAmountViewRenderer : ViewRenderer<TipsTotalAmountItemConfiguration, TipsCheckoutTotalAmountComponent>(TipsTotalAmountItemConfiguration::class) {

    override fun create(parent: ViewGroup): TipsCheckoutTotalAmountComponent = TipsCheckoutTotalAmountComponent(parent.context)

    /**
     * The position is not used; only the model reaches the view.
     */
    override fun bind(view: TipsCheckoutTotalAmountComponent, model: TipsTotalAmountItemConfiguration, position: Int) {
        view.bind(model)
    }
}
