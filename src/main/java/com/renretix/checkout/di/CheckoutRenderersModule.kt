/*
 * Registers the checkout view renderer definitions as Koin factories, so each request for a
 * renderer builds a new instance rather than sharing one.
 */
package com.renretix.checkout.di

import com.renretix.checkout.view.adapter.PaymentMethodViewRenderer
import org.koin.dsl.module

internal val renderersModule = module {
    // The explicit type argument names the bound type here; the other factories infer it from each
    // definition's declared type.
    factory<PaymentMethodViewRenderer>(definition = PaymentMethodViewRendererDefinition)
    factory(definition = CheckoutTipsViewRendererDefinition)
    factory(definition = CheckoutTipsTotalAmountViewRendererDefinition)
    factory(definition = CheckoutDonationsViewRendererDefinition)
    factory(definition = CheckoutTitleViewRendererDefinition)
    factory(definition = CheckoutActionableViewRendererDefinition)
    factory(definition = CheckoutContactLessViewRendererDefinition)
    factory(definition = CheckoutInputViewRendererDefinition)
    factory(definition = CheckoutTermsAndConditionsViewRendererDefinition)
}
