/*
 * Koin definition function that builds CheckNavigationNewFlow, pulling all four of its
 * dependencies from the calling scope.
 */
package com.renretix.location_flows.di

import com.renretix.location_flows.businesslogic.handlers.CheckNavigationNewFlow
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CheckNavigationNewFlowDefinition : (Scope, DefinitionParameters) -> CheckNavigationNewFlow {
    /**
     * Each scope.get() takes its type from the constructor parameter; parameters is unused, so any
     * arguments passed by callers are ignored.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CheckNavigationNewFlow = CheckNavigationNewFlow(
        getResultFeature = scope.get(),
        checkIfVariationIsForNewFlow = scope.get(),
        getCurrentVariation = scope.get(),
        getExperimentValueForCountry = scope.get(),
    )
}
