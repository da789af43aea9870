/*
 * Pairs TitleItemConfiguration rows with TitleCheckoutComponent views: create builds the view from
 * the parent's context, and bind passes the model.
 */
package com.renretix.checkout.view.adapter

import android.view.ViewGroup
import com.renretix.baseui.components.adapters.renderer.ViewRenderer
import com.renretix.checkout.view.customviews.TitleCheckoutComponent
import com.renretix.checkout.view.uimodels.TitleItemConfiguration

/**
 * Shows a section title of the checkout list.
 */
internal class CheckoutTitleViewRenderer : ViewRenderer<TitleItemConfiguration, TitleCheckoutComponent>(TitleItemConfiguration::class) {

    override fun create(parent: ViewGroup): TitleCheckoutComponent = TitleCheckoutComponent(parent.context)

    /**
     * The position is not used; only the model reaches the view.
     */
    override fun bind(view: TitleCheckoutComponent, model: TitleItemConfiguration, position: Int) {
        view.bind(model)
    }
}
