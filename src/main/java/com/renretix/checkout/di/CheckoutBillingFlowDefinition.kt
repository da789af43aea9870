/*
 * Koin definition for CheckoutBillingFlow: each call builds a CheckoutBillingFlowImpl whose only
 * dependency, deeplinkRouter, is resolved from the scope by the type that parameter declares.
 */
package com.renretix.checkout.di

import com.renretix.checkout.commons.CheckoutBillingFlowImpl
import com.renretix.commons.flows.checkout.CheckoutBillingFlow
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CheckoutBillingFlowDefinition : (Scope, DefinitionParameters) -> CheckoutBillingFlow {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ) = CheckoutBillingFlowImpl(
        deeplinkRouter = scope.get()
    )
}
