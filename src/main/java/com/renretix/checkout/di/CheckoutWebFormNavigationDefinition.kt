/*
 * Builds the CheckoutWebFormNavigationImpl behind CheckoutWebFormNavigation, handing it a context
 * and orderStatusFlows resolved from the Koin scope by type.
 */
package com.renretix.checkout.di

import com.renretix.checkout.businesslogic.handlers.webnavigation.CheckoutWebFormNavigation
import com.renretix.checkout.businesslogic.handlers.webnavigation.CheckoutWebFormNavigationImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CheckoutWebFormNavigationDefinition :
    (Scope, DefinitionParameters) -> CheckoutWebFormNavigation {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ) = CheckoutWebFormNavigationImpl(
        context = scope.get(),
        orderStatusFlows = scope.get()
    )
}
