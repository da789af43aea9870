/*
 * Supplies a RecentlySearchedByQuery as RecentlySearchedByQueryImp, wrapping the
 * RecentlySearchedAddressRepository resolved from the Koin scope.
 */
package com.renretix.location_flows.di

import com.renretix.location_core.services.repositories.RecentlySearchedAddressRepository
import com.renretix.location_flows.businesslogic.usecases.address.RecentlySearchedByQuery
import com.renretix.location_flows.businesslogic.usecases.address.RecentlySearchedByQueryImp
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RecentlySearchedByQueryUseCaseFactory : (Scope, DefinitionParameters) -> RecentlySearchedByQuery {

    /**
     * Several factories in this package ask the scope for RecentlySearchedAddressRepository, and
     * whether they share one instance depends on that repository's own definition.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): RecentlySearchedByQuery =
        RecentlySearchedByQueryImp(
            scope.get<RecentlySearchedAddressRepository>()
        )
}
