/*
 * Supplies Koin with the autocomplete tracking handler. It resolves the location provider state,
 * the tracking manager and the tracking attributes repository from the scope, and passes them in
 * that order to a new AutoCompleteTrackingImpl.
 */
package com.renretix.location_flows.di

import com.renretix.location_flows.businesslogic.handlers.LocationProviderState
import com.renretix.location_flows.businesslogic.tracking.LocationFlowsTrackingManager
import com.renretix.location_flows.businesslogic.tracking.handlers.AutoCompleteTracking
import com.renretix.location_flows.businesslogic.tracking.handlers.AutoCompleteTrackingImpl
import com.renretix.location_flows.services.repositories.TrackingAttributesRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AutoCompleteTrackingFactory : Function2<Scope, DefinitionParameters, AutoCompleteTracking> {
    /**
     * The arguments are positional, so their order must follow the constructor. The definition
     * parameters are never read. Each type is looked up with no qualifier, so a missing default
     * binding makes the call throw.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AutoCompleteTracking =
            AutoCompleteTrackingImpl(scope.get<LocationProviderState>(clazz = LocationProviderState::class, qualifier = null, parameters =
                    null), scope.get<LocationFlowsTrackingManager>(clazz = LocationFlowsTrackingManager::class, qualifier = null, parameters =
                    null), scope.get<TrackingAttributesRepository>(clazz = TrackingAttributesRepository::class, qualifier = null, parameters =
                    null))
}
