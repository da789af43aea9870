/*
 * Supplies Koin with a definition that constructs a CheckoutTitleViewRenderer without
 * dependencies.
 */
package com.renretix.checkout.di

import com.renretix.checkout.view.adapter.CheckoutTitleViewRenderer
import org.koin.core.definition.Definition

internal val CheckoutTitleViewRendererDefinition: Definition<CheckoutTitleViewRenderer> = {
    CheckoutTitleViewRenderer()
}
