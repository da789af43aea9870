/*
 * Koin definition that returns GroceriesDetailTrackingManagerImpl typed as its interface, so
 * consumers see only GroceriesDetailTrackingManager.
 */
package com.renretix.detail.di

import com.renretix.detail.businesslogic.tracking.manager.GroceriesDetailTrackingManager
import com.renretix.detail.businesslogic.tracking.manager.GroceriesDetailTrackingManagerImpl

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GroceriesDetailTrackingManagerDefinition : (Scope, DefinitionParameters) -> GroceriesDetailTrackingManager {

    override fun invoke(scope: Scope, parameter: DefinitionParameters): GroceriesDetailTrackingManager {
        // Both repositories are resolved by type from the given scope each time this runs, not
        // when the object is created.
        return GroceriesDetailTrackingManagerImpl(
            shopDataRepository = scope.get(),
            legacyDataSolver = scope.get(),
        )
    }
}
