/*
 * A Koin definition that supplies ShopListSupportFlagManager as a ShopListFwfManagerImpl. It pairs
 * a ShopListFwfRepository resolved from the scope with a fixed dispatcher type.
 */
package com.renretix.shoplist.di

import com.renretix.commons.util.functions.DispatcherType
import com.renretix.shoplist.businesslogic.managers.ShopListSupportFlagManager
import com.renretix.shoplist.businesslogic.managers.impl.ShopListFwfManagerImpl
import com.renretix.shoplist.services.repositories.ShopListFwfRepository

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ShopListSupportFlagManagerDefinition : (Scope, DefinitionParameters) -> ShopListSupportFlagManager {
    /**
     * The dispatcher is hard-coded to DispatcherType.IO rather than resolved from the scope, so it
     * cannot be swapped through Koin without editing this definition.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ShopListSupportFlagManager =
        ShopListFwfManagerImpl(
            dispatcher = DispatcherType.IO,
            shopListFwfRepository = scope.get<ShopListFwfRepository>(),
        )
}
