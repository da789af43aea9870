/*
 * Supplies a RemoveRecentlySearchedAddressByCoordinates as
 * RemoveRecentlySearchedAddressByCoordinatesImpl over the RecentlySearchedAddressRepository from
 * the Koin scope. The object's name differs from the use case type it returns, so trace the wiring
 * by that type.
 */
package com.renretix.location_flows.di

import com.renretix.location_core.services.repositories.RecentlySearchedAddressRepository
import com.renretix.location_flows.businesslogic.usecases.RemoveRecentlySearchedAddressByCoordinates
import com.renretix.location_flows.businesslogic.usecases.RemoveRecentlySearchedAddressByCoordinatesImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RemoveRecentlySearchedAddressUseCaseFactory: (Scope, DefinitionParameters) -> RemoveRecentlySearchedAddressByCoordinates {

    /**
     * If the repository cannot be resolved, Koin's get throws and nothing is built.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): RemoveRecentlySearchedAddressByCoordinates =
        RemoveRecentlySearchedAddressByCoordinatesImpl(
            scope.get<RecentlySearchedAddressRepository>()
        )
}
