/*
 * Builds the search-address tracking handler for Koin with the same three collaborators as the
 * autocomplete tracking factory: the location provider state, the tracking manager and the
 * tracking attributes repository. They are resolved from the scope and passed in that order to a
 * new SearchAddressTrackingImpl.
 */
package com.renretix.location_flows.di

import com.renretix.location_flows.businesslogic.handlers.LocationProviderState
import com.renretix.location_flows.businesslogic.tracking.LocationFlowsTrackingManager
import com.renretix.location_flows.businesslogic.tracking.handlers.SearchAddressTracking
import com.renretix.location_flows.businesslogic.tracking.handlers.SearchAddressTrackingImpl
import com.renretix.location_flows.services.repositories.TrackingAttributesRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SearchAddressTrackingFactory : Function2<Scope, DefinitionParameters, SearchAddressTracking> {
    /**
     * TrackingAttributesRepository is bound as a factory, so this handler gets its own repository
     * instance rather than sharing one with other handlers.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SearchAddressTracking =
            SearchAddressTrackingImpl(scope.get<LocationProviderState>(clazz = LocationProviderState::class, qualifier = null, parameters =
                    null), scope.get<LocationFlowsTrackingManager>(clazz = LocationFlowsTrackingManager::class, qualifier = null, parameters =
                    null), scope.get<TrackingAttributesRepository>(clazz = TrackingAttributesRepository::class, qualifier = null, parameters =
                    null))
}
