/*
 * Answers Koin requests for CheckoutFlows with a new CheckoutFlowImpl, built around the
 * deeplinkRouter that the scope resolves by type.
 */
package com.renretix.checkout.di

import com.renretix.checkout.commons.CheckoutFlowImpl
import com.renretix.commons.flows.checkout.CheckoutFlows
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CheckoutFlowsDefinition : (Scope, DefinitionParameters) -> CheckoutFlows {
    override operator fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ) = CheckoutFlowImpl(
        deeplinkRouter = scope.get()
    )
}
