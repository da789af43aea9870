/*
 * Koin definition function that builds ReportChangeLocationImpl behind the ReportChangeLocation
 * interface.
 */
package com.renretix.location_flows.di

import com.renretix.location_flows.businesslogic.handlers.ReportChangeLocation
import com.renretix.location_flows.businesslogic.handlers.ReportChangeLocationImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ReportChangeLocationDefinition : (Scope, DefinitionParameters) -> ReportChangeLocation{

    /**
     * Resolves all three collaborators from the scope each time it is invoked; how often that
     * happens depends on how the definition is registered.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ReportChangeLocation = ReportChangeLocationImpl(
        locationDataRepository = scope.get(),
        getCityByName = scope.get(),
        updateLocationManager = scope.get(),
    )
}
