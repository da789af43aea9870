/*
 * Supplies a GetComponents backed by GetComponentsImpl, whose single dependency is the
 * ComponentsRepository resolved from the Koin scope.
 */
package com.renretix.location_flows.di

import com.renretix.location_flows.businesslogic.usecases.address_form.GetComponents
import com.renretix.location_flows.businesslogic.usecases.address_form.GetComponentsImpl
import com.renretix.location_flows.services.repositories.address_form.ComponentsRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ComponentsUseCaseFactory : (Scope, DefinitionParameters) -> GetComponents {

    /**
     * Builds a fresh GetComponentsImpl on each call, so whether callers share one depends on how
     * the Koin definition that uses this object is registered.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetComponents =
        GetComponentsImpl(
            scope.get<ComponentsRepository>()
        )
}
