/*
 * Builds the billing deeplink handler for Koin from the scope's feature-flag executor and
 * navigation command, passed in that constructor order.
 */
package com.renretix.checkout.di

import com.renretix.baseui.deprecated.navigation.NavigationCommandI
import com.renretix.checkout.deeplinks.BillingDeeplinkHandler
import com.renretix.fwf.businesslogic.executor.FwfExecutor

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object BillingDeeplinkHandlerDefinition : Function2<Scope, DefinitionParameters, BillingDeeplinkHandler> {
    /**
     * Definition parameters are ignored, and both collaborators come from the scope.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): BillingDeeplinkHandler = BillingDeeplinkHandler(
        scope.get<FwfExecutor>(),
        scope.get<NavigationCommandI>()
    )
}
