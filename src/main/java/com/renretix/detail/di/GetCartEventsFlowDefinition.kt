/*
 * Creates a GetCartEventsFlow when Koin invokes it, passing the scope's instance of its
 * constructor's parameter type; definition parameters go unused.
 */
package com.renretix.detail.di

import com.renretix.detail.businesslogic.usecases.GetCartEventsFlow
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetCartEventsFlowDefinition : Function2<Scope, DefinitionParameters, GetCartEventsFlow> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetCartEventsFlow = GetCartEventsFlow(scope.get())
}
