/*
 * Registers the five pickup use cases as Koin factories on the given module, each delegating
 * construction to its matching Definition object, so every request creates a new use case.
 */
package com.renretix.shoplist.di

import com.renretix.shoplist.businesslogic.usecases.CleanPickUpData
import com.renretix.shoplist.businesslogic.usecases.GetCurrentPoint
import com.renretix.shoplist.businesslogic.usecases.GetPartnersWithPickUp
import com.renretix.shoplist.businesslogic.usecases.GetPartnersWithPickUpByCoordinate
import com.renretix.shoplist.businesslogic.usecases.SaveDeepLinkPoint
import org.koin.core.module.Module

internal object UsesCaseModule : (Module) -> Unit {
    /**
     * All five definitions resolve PickUpRepository lazily, so the repository only has to be
     * resolvable when a use case is requested, not when this runs.
     */
    override fun invoke(module: Module) {
        // The explicit type argument has to match the definition's return type.
        module.factory<GetCurrentPoint>(definition = GetCurrentPointDefinition)
        module.factory<GetPartnersWithPickUp>(definition = GetPartnersWithPickUpDefinition)
        module.factory<GetPartnersWithPickUpByCoordinate>(definition = GetPartnersWithPickUpByCoordinateDefinition)
        module.factory<CleanPickUpData>(definition = CleanPickUpDataDefinition)
        module.factory<SaveDeepLinkPoint>(definition = SaveDeepLinkPointDefinition)
    }
}
