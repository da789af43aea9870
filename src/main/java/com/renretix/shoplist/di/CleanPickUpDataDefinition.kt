/*
 * Koin definition that builds a CleanPickUpData use case around the PickUpRepository resolved from
 * the requesting scope; the DefinitionParameters are ignored.
 */
package com.renretix.shoplist.di

import com.renretix.shoplist.businesslogic.usecases.CleanPickUpData
import com.renretix.shoplist.services.repositories.PickUpRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CleanPickUpDataDefinition : (Scope, DefinitionParameters) -> CleanPickUpData {
    public override fun invoke(scope: Scope, parameters: DefinitionParameters): CleanPickUpData {
        // Resolution throws if no PickUpRepository definition is registered.
        return CleanPickUpData(scope.get<PickUpRepository>())
    }
}
