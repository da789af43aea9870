/*
 * Supplies Koin with the address-form tracking handler: each call resolves the tracking manager
 * and the location data repository from the scope it is given, and wraps them in a new
 * AddressFormTrackingImpl.
 */
package com.renretix.location_flows.di

import com.renretix.location_flows.businesslogic.tracking.LocationFlowsTrackingManager
import com.renretix.location_flows.businesslogic.tracking.handlers.AddressFormTracking
import com.renretix.location_flows.businesslogic.tracking.handlers.AddressFormTrackingImpl
import com.renretix.models.location.repositories.LocationDataRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Implementing Function2 of Scope and DefinitionParameters lets this object be passed where Koin
 * expects a definition lambda with a Scope receiver.
 */
internal object AddressFormTrackingFactory : Function2<Scope, DefinitionParameters, AddressFormTracking> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AddressFormTracking =
            AddressFormTrackingImpl(scope.get<LocationFlowsTrackingManager>(clazz = LocationFlowsTrackingManager::class, qualifier = null,
                    parameters = null), scope.get<LocationDataRepository>(clazz = LocationDataRepository::class, qualifier = null, parameters =
                    null))
}
