/*
 * Koin definition that builds the SaveDeepLinkPoint use case on top of the PickUpRepository found
 * in the scope, ignoring the DefinitionParameters.
 */
package com.renretix.shoplist.di

import com.renretix.shoplist.businesslogic.usecases.SaveDeepLinkPoint
import com.renretix.shoplist.services.repositories.PickUpRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SaveDeepLinkPointDefinition : (Scope, DefinitionParameters) -> SaveDeepLinkPoint {
    public override fun invoke(scope: Scope, parameters: DefinitionParameters): SaveDeepLinkPoint {
        // A missing PickUpRepository definition makes this lookup throw when SaveDeepLinkPoint is
        // requested.
        return SaveDeepLinkPoint(scope.get<PickUpRepository>())
    }
}
