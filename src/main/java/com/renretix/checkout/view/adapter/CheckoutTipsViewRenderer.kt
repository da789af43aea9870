/*
 * Pairs TipsItemConfiguration rows with TipsCheckoutComponent views: create builds the view from
 * the parent's context, and bind passes the model.
 */
package com.renretix.checkout.view.adapter

import android.view.ViewGroup
import com.renretix.baseui.components.adapters.renderer.ViewRenderer
import com.renretix.checkout.view.customviews.TipsCheckoutComponent
import com.renretix.checkout.view.uimodels.TipsItemConfiguration

/**
 * Shows the tips row of the checkout list.
 */
internal class CheckoutTipsViewRenderer : ViewRenderer<TipsItemConfiguration, TipsCheckoutComponent>(TipsItemConfiguration::class) {

    override fun create(parent: ViewGroup): TipsCheckoutComponent = TipsCheckoutComponent(parent.context)

    /**
     * The position is ignored; the view is filled from the model alone.
     */
    override fun bind(view: TipsCheckoutComponent, model: TipsItemConfiguration, position: Int) {
        view.bind(model)
    }
}
