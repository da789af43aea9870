/*
 * Koin definition that returns a no-argument ShelveDetailTrackingManagerImpl typed as
 * ShelveDetailTrackingManager.
 */
package com.renretix.detail.di

import com.renretix.detail.businesslogic.tracking.manager.ShelveDetailTrackingManager
import com.renretix.detail.businesslogic.tracking.manager.ShelveDetailTrackingManagerImpl

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ShelveDetailTrackingManagerDefinition : (Scope, DefinitionParameters) -> ShelveDetailTrackingManager {

    /**
     * Nothing is read from the scope or the parameters, and each call builds a fresh instance
     * behind the interface.
     */
    override fun invoke(scope: Scope, parameter: DefinitionParameters): ShelveDetailTrackingManager = ShelveDetailTrackingManagerImpl(
    )
}
