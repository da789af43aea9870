/*
 * A Koin definition that wraps a PickUpTrackingManager, resolved from the scope, in a new
 * PickUpTrackingHandler.
 */
package com.renretix.shoplist.di

import com.renretix.shoplist.businesslogic.handlers.PickUpTrackingHandler
import com.renretix.shoplist.businesslogic.tracking.PickUpTrackingManager

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PickUpTrackingHandlerDefinition : (Scope, DefinitionParameters) -> PickUpTrackingHandler {
    /**
     * Both types are factories in ManagerModule, so each handler gets its own new
     * PickUpTrackingManagerImpl.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ): PickUpTrackingHandler = PickUpTrackingHandler(
        pickUpTrackingManager = scope.get<PickUpTrackingManager>(),
    )
}
