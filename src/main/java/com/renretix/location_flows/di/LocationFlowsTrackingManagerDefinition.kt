package com.renretix.location_flows.di

import com.renretix.location_flows.businesslogic.tracking.LocationFlowsTrackingManager
import com.renretix.location_flows.businesslogic.tracking.LocationFlowsTrackingManagerImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Builds the manager that trackingModule keeps as its single.
 */
internal val LocationFlowsTrackingManagerDefinition: Scope.(DefinitionParameters) -> LocationFlowsTrackingManager = {
    LocationFlowsTrackingManagerImpl()
}
