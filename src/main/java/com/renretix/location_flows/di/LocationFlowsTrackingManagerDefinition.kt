package com.renretix.location_flows.di

import com.renretix.location_flows.businesslogic.tracking.LocationFlowsTrackingManager
import com.renretix.location_flows.businesslogic.tracking.LocationFlowsTrackingManagerImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Each call builds a new manager, separate from the single one in trackingModule.
 */
internal val LocationFlowsTrackingManagerDefinition: Scope.(DefinitionParameters) -> LocationFlowsTrackingManager = {
    LocationFlowsTrackingManagerImpl()
}
