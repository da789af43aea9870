/*
 * Supplies Koin with a definition that builds a new CheckoutTermsAndConditionsViewRenderer with no
 * dependencies.
 */
package com.renretix.checkout.di

import com.renretix.checkout.view.adapter.CheckoutTermsAndConditionsViewRenderer
import org.koin.core.definition.Definition

internal val CheckoutTermsAndConditionsViewRendererDefinition: Definition<CheckoutTermsAndConditionsViewRenderer> = {
    CheckoutTermsAndConditionsViewRenderer()
}
