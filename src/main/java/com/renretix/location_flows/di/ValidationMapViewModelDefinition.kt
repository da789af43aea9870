/*
 * Creates ValidationMapViewModel with the scope's GeoLocationRepository, LocationDataRepository
 * and ValidationMapTracking handler.
 */
package com.renretix.location_flows.di

import com.renretix.location_flows.businesslogic.tracking.handlers.ValidationMapTracking
import com.renretix.location_flows.businesslogic.viewmodels.map.ValidationMapViewModel
import com.renretix.location_flows.services.repositories.GeoLocationRepository
import com.renretix.models.location.repositories.LocationDataRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

@Suppress("UNUSED_PARAMETER")
internal object ValidationMapViewModelDefinition : (Scope, DefinitionParameters) -> ValidationMapViewModel {
    /**
     * The constructor parameter is spelled geolocationRepository with a lowercase l, unlike the
     * GeoLocationRepository type; each dependency is resolved in the listed order, and any failed
     * lookup prevents construction.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ValidationMapViewModel = ValidationMapViewModel(
        geolocationRepository = scope.get<GeoLocationRepository>(),
        locationDataRepository = scope.get<LocationDataRepository>(),
        tracking = scope.get<ValidationMapTracking>()
    )
}
