/*
 * Koin definition that builds TaggedProductLoadedTrackingManagerImp around one scope-resolved
 * trackingManager and exposes it as TaggedProductLoadedTrackingManager.
 */
package com.renretix.detail.di

import com.renretix.detail.businesslogic.tracking.manager.TaggedProductLoadedTrackingManager
import com.renretix.detail.businesslogic.tracking.manager.TaggedProductLoadedTrackingManagerImp

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TaggedProductLoadedTrackingManagerDefinition : (Scope, DefinitionParameters) -> TaggedProductLoadedTrackingManager {

    /**
     * The trackingManager is looked up by type on each call, so a missing provider makes
     * resolution fail.
     */
    override fun invoke(scope: Scope, parameter: DefinitionParameters): TaggedProductLoadedTrackingManager =
        TaggedProductLoadedTrackingManagerImp(
            trackingManager = scope.get()
        )
}
