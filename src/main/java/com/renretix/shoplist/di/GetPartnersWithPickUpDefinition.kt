/*
 * Koin definition that constructs GetPartnersWithPickUp from the scope's PickUpRepository and
 * ignores the DefinitionParameters.
 */
package com.renretix.shoplist.di

import com.renretix.shoplist.businesslogic.usecases.GetPartnersWithPickUp
import com.renretix.shoplist.services.repositories.PickUpRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetPartnersWithPickUpDefinition : (Scope, DefinitionParameters) -> GetPartnersWithPickUp {
    public override fun invoke(scope: Scope, parameters: DefinitionParameters): GetPartnersWithPickUp {
        // UsesCaseModule registers this as a factory, so each request runs this line and yields a
        // new use case.
        return GetPartnersWithPickUp(scope.get<PickUpRepository>())
    }
}
