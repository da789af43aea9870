/*
 * A Koin definition that returns a new PickUpTrackingManagerImpl, built with no dependencies.
 * ManagerModule registers it as a factory, so each lookup yields a separate instance.
 */
package com.renretix.shoplist.di

import com.renretix.shoplist.businesslogic.tracking.PickUpTrackingManager
import com.renretix.shoplist.businesslogic.tracking.PickUpTrackingManagerImpl

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PickUpTrackingManagerDefinition : (Scope, DefinitionParameters) -> PickUpTrackingManager {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PickUpTrackingManager =
        PickUpTrackingManagerImpl()
}
