/*
 * Pairs DonationItemConfiguration rows with DonationCheckoutComponent views: create builds the
 * view from the parent's context, and bind hands it the model.
 */
package com.renretix.checkout.view.adapter

import android.view.ViewGroup
import com.renretix.baseui.components.adapters.renderer.ViewRenderer
import com.renretix.checkout.view.customviews.DonationCheckoutComponent
import com.renretix.checkout.view.uimodels.DonationItemConfiguration

/**
 * Shows the donation row of the checkout list.
 */
internal class CheckoutDonationsViewRenderer : ViewRenderer<DonationItemConfiguration, DonationCheckoutComponent>(DonationItemConfiguration::class) {

    override fun create(parent: ViewGroup): DonationCheckoutComponent = DonationCheckoutComponent(parent.context)

    /**
     * The position is not used; the view is filled from the model alone.
     */
    override fun bind(view: DonationCheckoutComponent, model: DonationItemConfiguration, position: Int) {
        view.bind(model)
    }
}
