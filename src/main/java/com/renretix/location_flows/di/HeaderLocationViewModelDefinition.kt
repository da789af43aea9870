/*
 * Builds HeaderLocationViewModel for Koin, injecting the LocationDataRepository found in the
 * resolving scope.
 */
package com.renretix.location_flows.di

import com.renretix.location_flows.businesslogic.viewmodels.header.HeaderLocationViewModel
import com.renretix.models.location.repositories.LocationDataRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

@Suppress("UNUSED_PARAMETER")
internal object HeaderLocationViewModelDefinition : (Scope, DefinitionParameters) -> HeaderLocationViewModel {
    /**
     * Only the repository comes from Koin; parameters is not read, so callers cannot pass extra
     * arguments to this view model.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): HeaderLocationViewModel = HeaderLocationViewModel(
        locationDataRepository = scope.get<LocationDataRepository>()
    )
}
