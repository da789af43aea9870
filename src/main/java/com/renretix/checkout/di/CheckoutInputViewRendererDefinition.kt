/*
 * Supplies Koin with a definition that constructs a CheckoutInputViewRenderer without
 * dependencies.
 */
package com.renretix.checkout.di

import com.renretix.checkout.view.adapter.CheckoutInputViewRenderer
import org.koin.core.definition.Definition

internal val CheckoutInputViewRendererDefinition: Definition<CheckoutInputViewRenderer> = {
    CheckoutInputViewRenderer()
}
