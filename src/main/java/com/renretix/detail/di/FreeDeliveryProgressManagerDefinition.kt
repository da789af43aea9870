/*
 * Koin definition that binds the FreeDeliveryProgressManager interface to a new
 * FreeDeliveryProgressManagerImpl on each call; nothing is resolved from the scope and the
 * parameters are unused.
 */
package com.renretix.detail.di

import com.renretix.detail.businesslogic.manager.FreeDeliveryProgressManagerImpl
import com.renretix.detail.businesslogic.manager.interfaces.FreeDeliveryProgressManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FreeDeliveryProgressManagerDefinition : Function2<Scope, DefinitionParameters, FreeDeliveryProgressManager> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): FreeDeliveryProgressManager =
        FreeDeliveryProgressManagerImpl()
}
