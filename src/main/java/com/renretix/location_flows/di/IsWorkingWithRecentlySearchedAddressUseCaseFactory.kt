/*
 * Supplies an IsWorkingWithRecentlySearchedAddress as IsWorkingWithRecentlySearchedAddressImpl,
 * combining the RecentlySearchedAddressIsEnabled use case with the
 * RecentlySearchedAddressRepository, both resolved from the given Koin scope.
 */
package com.renretix.location_flows.di

import com.renretix.location_core.services.repositories.RecentlySearchedAddressRepository
import com.renretix.location_flows.businesslogic.usecases.RecentlySearchedAddressIsEnabled
import com.renretix.location_flows.businesslogic.usecases.address.IsWorkingWithRecentlySearchedAddress
import com.renretix.location_flows.businesslogic.usecases.address.IsWorkingWithRecentlySearchedAddressImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object IsWorkingWithRecentlySearchedAddressUseCaseFactory : (Scope, DefinitionParameters) -> IsWorkingWithRecentlySearchedAddress {

    /**
     * This factory depends on another use case as well as a repository, so the scope must also
     * resolve RecentlySearchedAddressIsEnabled when this runs, or Koin's get throws.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): IsWorkingWithRecentlySearchedAddress =
        IsWorkingWithRecentlySearchedAddressImpl(
            scope.get<RecentlySearchedAddressIsEnabled>(),
            scope.get<RecentlySearchedAddressRepository>()
        )
}
