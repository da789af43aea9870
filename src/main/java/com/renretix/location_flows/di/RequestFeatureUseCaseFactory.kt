/*
 * Supplies a RequestFeatureUseCase, a concrete class constructed directly, over the
 * LocationFwfRepository resolved from the Koin scope.
 */
package com.renretix.location_flows.di

import com.renretix.location_flows.businesslogic.usecases.fwf.RequestFeatureUseCase
import com.renretix.location_flows.services.repositories.LocationFwfRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RequestFeatureUseCaseFactory : (Scope, DefinitionParameters) -> RequestFeatureUseCase {

    /**
     * This asks for the same LocationFwfRepository type that
     * RecentlySearchedAddressIsEnabledUseCaseFactory requests.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): RequestFeatureUseCase =
        RequestFeatureUseCase(
            scope.get<LocationFwfRepository>()
        )
}
