/*
 * A Koin definition that builds PickUpPointManagerImpl for PickUpPointManager lookups. It resolves
 * three pick-up use cases and a UI model mapper from the scope and passes them in by name.
 */
package com.renretix.shoplist.di

import com.renretix.shoplist.businesslogic.managers.PickUpPointManager
import com.renretix.shoplist.businesslogic.managers.impl.PickUpPointManagerImpl
import com.renretix.shoplist.businesslogic.usecases.GetCurrentPoint
import com.renretix.shoplist.businesslogic.usecases.GetPartnersWithPickUp
import com.renretix.shoplist.businesslogic.usecases.GetPartnersWithPickUpByCoordinate
import com.renretix.shoplist.view.utils.mapper.UiModelMapper

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PickUpPointManagerDefinition : (Scope, DefinitionParameters) -> PickUpPointManager {
    /**
     * The four dependencies are resolved in order at creation time. If any type lacks a
     * definition, Koin throws and no manager is built. Note the parameter name
     * getPartnersWithByCoordinate receives GetPartnersWithPickUpByCoordinate.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PickUpPointManager = PickUpPointManagerImpl(
        getPartnersWithPickUp = scope.get<GetPartnersWithPickUp>(),
        getPartnersWithByCoordinate = scope.get<GetPartnersWithPickUpByCoordinate>(),
        getCurrentPoint = scope.get<GetCurrentPoint>(),
        uiModelMapper = scope.get<UiModelMapper>(),
    )
}
