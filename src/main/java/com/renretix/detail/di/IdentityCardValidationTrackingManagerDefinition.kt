/*
 * Koin definition that yields IdentityCardValidationTrackingManagerImp under its
 * IdentityCardValidationTrackingManager interface.
 */
package com.renretix.detail.di

import com.renretix.detail.businesslogic.tracking.manager.IdentityCardValidationTrackingManager
import com.renretix.detail.businesslogic.tracking.manager.IdentityCardValidationTrackingManagerImp

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object IdentityCardValidationTrackingManagerDefinition: (Scope, DefinitionParameters) -> IdentityCardValidationTrackingManager {

    /**
     * Fetches the shop data repository from the scope by type on every call, and resolution fails
     * if nothing provides it.
     */
    override fun invoke(scope: Scope, parameter: DefinitionParameters): IdentityCardValidationTrackingManager =
        IdentityCardValidationTrackingManagerImp(
            shopDataRepository = scope.get(),
        )
}
