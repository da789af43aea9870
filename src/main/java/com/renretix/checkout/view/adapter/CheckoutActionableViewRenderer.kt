package com.renretix.checkout.view.adapter

import android.view.ViewGroup
import com.renretix.baseui.components.adapters.renderer.ViewRenderer
import com.renretix.checkout.services.repositories.CheckoutRepository
import com.renretix.checkout.view.customviews.ActionableCheckoutComponent
import com.renretix.checkout.view.uimodels.ActionableItemConfiguration
import com.renretix.di.core.PeyaKoinComponent

/**
 * Shows one of the checkout's actionable rows (address, phone, delivery time, ...), shaped for its
 * place among the actionable rows the repository built last.
 */
internal class CheckoutActionableViewRenderer :
    ViewRenderer<ActionableItemConfiguration, ActionableCheckoutComponent>(ActionableItemConfiguration::class),
    PeyaKoinComponent {

    override fun create(parent: ViewGroup): ActionableCheckoutComponent = ActionableCheckoutComponent(parent.context)

    override fun bind(view: ActionableCheckoutComponent, model: ActionableItemConfiguration, position: Int) {
        view.bind(model, getKoin().get<CheckoutRepository>().getActionableItemPositionType { it === model })
    }
}
