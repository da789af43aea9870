/*
 * Koin definition that assembles ModelManagerImpl from three scope-resolved dependencies and
 * exposes it as ModelManager.
 */
package com.renretix.detail.di

import com.renretix.detail.businesslogic.manager.ModelManagerImpl
import com.renretix.detail.businesslogic.manager.interfaces.ModelManager

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ModelManagerDefinition : (Scope, DefinitionParameters) -> ModelManager{

    override fun invoke(scope: Scope, parameter: DefinitionParameters): ModelManager {
       // Each of the three arguments comes from scope.get(), so all of them must be resolvable in
       // this scope.
       return ModelManagerImpl(
            measurementUnitsRepository = scope.get(),
            imageUrlProvider = scope.get(),
            locationDataRepository = scope.get()
        )
    }
}
