/*
 * Renders the payment row: create builds a bare PaymentMethodComponent, and bind fills it from the
 * configuration.
 */
package com.renretix.checkout.view.adapter

import android.view.ViewGroup
import com.renretix.baseui.components.adapters.renderer.ViewRenderer
import com.renretix.checkout.view.customviews.PaymentMethodComponent
import com.renretix.checkout.view.uimodels.PaymentMethodItemConfiguration

/**
 * Shows the payment method row of the checkout list.
 */
internal class PaymentMethodViewRenderer : ViewRenderer<PaymentMethodItemConfiguration, PaymentMethodComponent>(PaymentMethodItemConfiguration::class) {

    override fun create(parent: ViewGroup): PaymentMethodComponent = PaymentMethodComponent(parent.context)

    override fun bind(view: PaymentMethodComponent, model: PaymentMethodItemConfiguration, position: Int) {
        view.bind(model)
        // The listener is set again on every bind, so a recycled view always calls the editPayment
        // of the model it now shows, not an earlier one's.
        view.setOnClickListener { model.editPayment() }
    }
}
