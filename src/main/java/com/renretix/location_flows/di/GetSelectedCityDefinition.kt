/*
 * Provides GetSelectedCity backed by GetSelectedCityImpl, which gets the LocationDataRepository
 * resolved out of the scope.
 */
package com.renretix.location_flows.di

import com.renretix.location_flows.businesslogic.usecases.GetSelectedCity
import com.renretix.location_flows.businesslogic.usecases.GetSelectedCityImpl
import com.renretix.models.location.repositories.LocationDataRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

@Suppress("UNUSED_PARAMETER")
internal object GetSelectedCityDefinition : (Scope, DefinitionParameters) -> GetSelectedCity {
    /**
     * Returning the interface type keeps the Impl hidden from callers; the lookup fails if no
     * LocationDataRepository is available.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetSelectedCity = GetSelectedCityImpl(
        locationDataRepository = scope.get<LocationDataRepository>()
    )
}
