/*
 * Builds the out-of-delivery-zone tracking handler for Koin, giving a new
 * OutOfDeliveryZoneTrackingImpl the tracking manager resolved from the calling scope.
 */
package com.renretix.location_flows.di

import com.renretix.location_flows.businesslogic.tracking.LocationFlowsTrackingManager
import com.renretix.location_flows.businesslogic.tracking.handlers.OutOfDeliveryZoneTracking
import com.renretix.location_flows.businesslogic.tracking.handlers.OutOfDeliveryZoneTrackingImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object OutOfDeliveryZoneTrackingFactory : Function2<Scope, DefinitionParameters, OutOfDeliveryZoneTracking> {
    /**
     * The definition parameters are ignored. Only the manager, looked up with no qualifier, goes
     * into the handler.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): OutOfDeliveryZoneTracking =
            OutOfDeliveryZoneTrackingImpl(scope.get<LocationFlowsTrackingManager>(clazz = LocationFlowsTrackingManager::class,
                    qualifier = null, parameters = null))
}
