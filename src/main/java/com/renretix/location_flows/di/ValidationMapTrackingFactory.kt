/*
 * Builds the validation-map tracking handler for Koin, giving a new ValidationMapTrackingImpl the
 * tracking manager from the calling scope.
 */
package com.renretix.location_flows.di

import com.renretix.location_flows.businesslogic.tracking.LocationFlowsTrackingManager
import com.renretix.location_flows.businesslogic.tracking.handlers.ValidationMapTracking
import com.renretix.location_flows.businesslogic.tracking.handlers.ValidationMapTrackingImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ValidationMapTrackingFactory : Function2<Scope, DefinitionParameters, ValidationMapTracking> {
    /**
     * The definition parameters are ignored, and the manager is looked up with no qualifier. Its
     * default binding must be reachable from this scope, or the lookup throws.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ValidationMapTracking =
            ValidationMapTrackingImpl(scope.get<LocationFlowsTrackingManager>(clazz = LocationFlowsTrackingManager::class, qualifier = null,
                    parameters = null))
}
