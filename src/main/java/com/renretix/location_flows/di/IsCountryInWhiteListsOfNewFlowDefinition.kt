/*
 * Supplies IsCountryInWhiteListsOfNewFlow as IsCountryInWhiteListsOfNewFlowImpl, giving it the
 * LocationDataRepository resolved from the scope.
 */
package com.renretix.location_flows.di

import com.renretix.location_flows.businesslogic.usecases.IsCountryInWhiteListsOfNewFlow
import com.renretix.location_flows.businesslogic.usecases.IsCountryInWhiteListsOfNewFlowImpl
import com.renretix.models.location.repositories.LocationDataRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * As an object implementing the definition function type, it holds no state of its own, so this
 * single instance serves every resolution.
 */
@Suppress("UNUSED_PARAMETER")
internal object IsCountryInWhiteListsOfNewFlowDefinition : (Scope, DefinitionParameters) -> IsCountryInWhiteListsOfNewFlow {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): IsCountryInWhiteListsOfNewFlow = IsCountryInWhiteListsOfNewFlowImpl(
        locationDataRepository = scope.get<LocationDataRepository>()
    )
}
