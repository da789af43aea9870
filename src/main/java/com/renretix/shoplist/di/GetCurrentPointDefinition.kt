/*
 * Koin definition that wraps the scope's PickUpRepository in a GetCurrentPoint use case, ignoring
 * any DefinitionParameters passed at resolution.
 */
package com.renretix.shoplist.di

import com.renretix.shoplist.businesslogic.usecases.GetCurrentPoint
import com.renretix.shoplist.services.repositories.PickUpRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetCurrentPointDefinition : (Scope, DefinitionParameters) -> GetCurrentPoint {
    public override fun invoke(scope: Scope, parameters: DefinitionParameters): GetCurrentPoint {
        // The repository is looked up on every call, so it must be registered before
        // GetCurrentPoint is requested.
        return GetCurrentPoint(scope.get<PickUpRepository>())
    }
}
