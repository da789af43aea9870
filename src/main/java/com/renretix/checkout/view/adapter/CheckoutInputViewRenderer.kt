/*
 * Pairs InputItemConfiguration rows with InputCheckoutComponent views: create builds the view from
 * the parent's context, and bind passes the model.
 */
package com.renretix.checkout.view.adapter

import android.view.ViewGroup
import com.renretix.baseui.components.adapters.renderer.ViewRenderer
import com.renretix.checkout.view.customviews.InputCheckoutComponent
import com.renretix.checkout.view.uimodels.InputItemConfiguration

/**
 * Shows the notes for the shop of the checkout list.
 */
internal class CheckoutInputViewRenderer : ViewRenderer<InputItemConfiguration, InputCheckoutComponent>(InputItemConfiguration::class) {

    override fun create(parent: ViewGroup): InputCheckoutComponent = InputCheckoutComponent(parent.context)

    /**
     * The position is ignored; only the model reaches the view.
     */
    override fun bind(view: InputCheckoutComponent, model: InputItemConfiguration, position: Int) {
        view.bind(model)
    }
}
