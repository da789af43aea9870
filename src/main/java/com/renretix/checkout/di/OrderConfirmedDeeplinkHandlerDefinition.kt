/*
 * Builds the order-confirmed deeplink handler for Koin around its single dependency, the
 * order-confirmed flows resolved from the scope.
 */
package com.renretix.checkout.di

import com.renretix.checkout.deeplinks.OrderConfirmedDeeplinkHandler
import com.renretix.commons.flows.orderstatus.OrderConfirmedFlows

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object OrderConfirmedDeeplinkHandlerDefinition : Function2<Scope, DefinitionParameters, OrderConfirmedDeeplinkHandler> {
    /**
     * Parameters are ignored, and resolution fails if OrderConfirmedFlows has no binding.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): OrderConfirmedDeeplinkHandler =
        OrderConfirmedDeeplinkHandler(
            scope.get<OrderConfirmedFlows>()
        )
}
