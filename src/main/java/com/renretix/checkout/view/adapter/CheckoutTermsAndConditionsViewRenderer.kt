/*
 * Pairs TermsAndConditionsItemConfiguration rows with TermsAndConditionsCheckoutComponent views.
 * create builds the view from the parent's context, and bind passes it the model.
 */
package com.renretix.checkout.view.adapter

import android.view.ViewGroup
import com.renretix.baseui.components.adapters.renderer.ViewRenderer
import com.renretix.checkout.view.customviews.TermsAndConditionsCheckoutComponent
import com.renretix.checkout.view.uimodels.TermsAndConditionsItemConfiguration

/**
 * Shows the terms and conditions row of the checkout list.
 */
internal class CheckoutTermsAndConditionsViewRenderer : ViewRenderer<TermsAndConditionsItemConfiguration, TermsAndConditionsCheckoutComponent>(TermsAndConditionsItemConfiguration::class) {

    override fun create(parent: ViewGroup): TermsAndConditionsCheckoutComponent = TermsAndConditionsCheckoutComponent(parent.context)

    /**
     * The position is ignored; the view gets only the model.
     */
    override fun bind(view: TermsAndConditionsCheckoutComponent, model: TermsAndConditionsItemConfiguration, position: Int) {
        view.bind(model)
    }
}
