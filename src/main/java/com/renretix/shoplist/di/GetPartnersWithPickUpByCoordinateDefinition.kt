/*
 * Koin definition creating GetPartnersWithPickUpByCoordinate from the PickUpRepository in the
 * resolving scope; no coordinate or other value is read from DefinitionParameters here.
 */
package com.renretix.shoplist.di

import com.renretix.shoplist.businesslogic.usecases.GetPartnersWithPickUpByCoordinate
import com.renretix.shoplist.services.repositories.PickUpRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetPartnersWithPickUpByCoordinateDefinition : (Scope, DefinitionParameters) -> GetPartnersWithPickUpByCoordinate {
    public override fun invoke(scope: Scope, parameters: DefinitionParameters): GetPartnersWithPickUpByCoordinate {
        // The repository lookup happens only when this use case is requested, not when
        // UsesCaseModule registers it.
        return GetPartnersWithPickUpByCoordinate(scope.get<PickUpRepository>())
    }
}
