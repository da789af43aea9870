/*
 * Koin definition for CheckoutWebFormInterface: each call builds a CheckoutWebFormInterfaceImpl
 * from two scope lookups, the mWebTrackingHandler and the reportHandlerInterface, each matched by
 * the type of the parameter it fills.
 */
package com.renretix.checkout.di

import com.renretix.checkout.businesslogic.handlers.webtracking.CheckoutWebFormInterface
import com.renretix.checkout.businesslogic.handlers.webtracking.CheckoutWebFormInterfaceImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CheckoutWebFormInterfaceDefinition :
    (Scope, DefinitionParameters) -> CheckoutWebFormInterface {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ) = CheckoutWebFormInterfaceImpl(
        mWebTrackingHandler = scope.get(),
        reportHandlerInterface = scope.get()
    )
}
