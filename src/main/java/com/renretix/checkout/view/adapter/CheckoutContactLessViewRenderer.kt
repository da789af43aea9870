/*
 * Pairs ContactLessItemConfiguration rows with ContactLessCheckoutComponent views: create builds
 * the view from the parent's context, and bind hands it the model.
 */
package com.renretix.checkout.view.adapter

import android.view.ViewGroup
import com.renretix.baseui.components.adapters.renderer.ViewRenderer
import com.renretix.checkout.view.customviews.ContactLessCheckoutComponent
import com.renretix.checkout.view.uimodels.ContactLessItemConfiguration

/**
 * Shows the contact-less delivery row of the checkout list.
 */
internal class CheckoutContactLessViewRenderer : ViewRenderer<ContactLessItemConfiguration, ContactLessCheckoutComponent>(ContactLessItemConfiguration::class) {

    override fun create(parent: ViewGroup): ContactLessCheckoutComponent = ContactLessCheckoutComponent(parent.context)

    /**
     * The position is not used; the component gets only the model.
     */
    override fun bind(view: ContactLessCheckoutComponent, model: ContactLessItemConfiguration, position: Int) {
        view.bind(model)
    }
}
