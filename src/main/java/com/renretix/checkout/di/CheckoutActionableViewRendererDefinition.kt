/*
 * Supplies Koin with a definition that builds a new CheckoutActionableViewRenderer with no
 * dependencies.
 */
package com.renretix.checkout.di

import com.renretix.checkout.view.adapter.CheckoutActionableViewRenderer
import org.koin.core.definition.Definition

internal val CheckoutActionableViewRendererDefinition: Definition<CheckoutActionableViewRenderer> = {
    CheckoutActionableViewRenderer()
}
