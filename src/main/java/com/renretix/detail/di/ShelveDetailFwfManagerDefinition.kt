/*
 * Koin definition that provides ShelveDetailFwfManagerImpl, with a scope-resolved fwfExecutor, as
 * a ShelveDetailFwfManager.
 */
package com.renretix.detail.di

import com.renretix.detail.businesslogic.manager.ShelveDetailFwfManagerImpl
import com.renretix.detail.businesslogic.manager.interfaces.ShelveDetailFwfManager

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ShelveDetailFwfManagerDefinition : (Scope, DefinitionParameters) -> ShelveDetailFwfManager {

    /**
     * The executor comes from the scope by type, so resolution fails if no definition provides
     * one.
     */
    override fun invoke(scope: Scope, parameter: DefinitionParameters): ShelveDetailFwfManager = ShelveDetailFwfManagerImpl(
        fwfExecutor = scope.get()
    )
}
