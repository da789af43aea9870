/*
 * Koin definition that constructs the concrete OneClickTrackingManager class directly from six
 * dependencies pulled out of the scope.
 */
package com.renretix.detail.di

import com.renretix.detail.businesslogic.tracking.manager.OneClickTrackingManager

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object OneClickTrackingManagerDefinition : (Scope, DefinitionParameters) -> OneClickTrackingManager {
    /**
     * All six arguments are resolved by type on each call, and if any has no provider,
     * construction fails.
     */
    override fun invoke(scope: Scope, parameter: DefinitionParameters): OneClickTrackingManager = OneClickTrackingManager(
        shelveDetailTrackingManager = scope.get(),
        modelManager = scope.get(),
        findShopById = scope.get(),
        cartTrackingManager = scope.get(),
        cartRepository = scope.get(),
        location = scope.get()
    )
}
