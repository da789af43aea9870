/*
 * Supplies a RecentlySearchedAddressIsEnabled as RecentlySearchedAddressIsEnabledImpl over the
 * LocationFwfRepository from the Koin scope. The same use case type is requested by the
 * IsWorkingWithRecentlySearchedAddress and SaveSearchedAddress factories in this package.
 */
package com.renretix.location_flows.di

import com.renretix.location_flows.businesslogic.usecases.RecentlySearchedAddressIsEnabled
import com.renretix.location_flows.businesslogic.usecases.RecentlySearchedAddressIsEnabledImpl
import com.renretix.location_flows.services.repositories.LocationFwfRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RecentlySearchedAddressIsEnabledUseCaseFactory : (Scope, DefinitionParameters) -> RecentlySearchedAddressIsEnabled {

    /**
     * Koin's get throws when LocationFwfRepository cannot be resolved, and then no instance is
     * built.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): RecentlySearchedAddressIsEnabled = RecentlySearchedAddressIsEnabledImpl(
        scope.get<LocationFwfRepository>()
    )
}
