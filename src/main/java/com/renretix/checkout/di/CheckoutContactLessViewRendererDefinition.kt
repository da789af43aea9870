/*
 * Supplies Koin with a definition that builds a new CheckoutContactLessViewRenderer with no
 * dependencies.
 */
package com.renretix.checkout.di

import com.renretix.checkout.view.adapter.CheckoutContactLessViewRenderer
import org.koin.core.definition.Definition

internal val CheckoutContactLessViewRendererDefinition: Definition<CheckoutContactLessViewRenderer> = {
    CheckoutContactLessViewRenderer()
}
