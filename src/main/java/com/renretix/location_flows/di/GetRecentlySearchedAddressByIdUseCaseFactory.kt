/*
 * Supplies a GetRecentlySearchedAddressById as GetRecentlySearchedAddressByIdImp, built on the
 * RecentlySearchedAddressRepository taken from the Koin scope. The object's function type has the
 * same shape as a Koin definition, a Scope plus DefinitionParameters returning the instance.
 */
package com.renretix.location_flows.di

import com.renretix.location_core.services.repositories.RecentlySearchedAddressRepository
import com.renretix.location_flows.businesslogic.usecases.address.GetRecentlySearchedAddressById
import com.renretix.location_flows.businesslogic.usecases.address.GetRecentlySearchedAddressByIdImp
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetRecentlySearchedAddressByIdUseCaseFactory : (Scope, DefinitionParameters) -> GetRecentlySearchedAddressById {

    /**
     * Koin's get throws if no RecentlySearchedAddressRepository can be resolved in this scope.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): GetRecentlySearchedAddressById =
        GetRecentlySearchedAddressByIdImp(
            scope.get<RecentlySearchedAddressRepository>()
        )
}
