/*
 * Koin definition function that builds LocationProviderStateImpl behind its interface.
 */
package com.renretix.location_flows.di

import com.renretix.location_flows.businesslogic.handlers.LocationProviderState
import com.renretix.location_flows.businesslogic.handlers.LocationProviderStateImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LocationProviderStateDefinition : (Scope, DefinitionParameters) -> LocationProviderState {

    /**
     * The application instance must already be bound in the Koin graph, since scope.get() resolves
     * it here.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): LocationProviderState =
        LocationProviderStateImpl(application = scope.get())
}
