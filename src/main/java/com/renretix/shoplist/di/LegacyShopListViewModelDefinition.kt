/*
 * Koin definition for LegacyShopListViewModel, which takes no dependencies, so both the scope and
 * the parameters go unused and a new instance is built per call.
 */
package com.renretix.shoplist.di

import com.renretix.shoplist.businesslogic.viewmodels.LegacyShopListViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LegacyShopListViewModelDefinition : (Scope, DefinitionParameters) -> LegacyShopListViewModel {
    public override fun invoke(scope: Scope, parameters: DefinitionParameters): LegacyShopListViewModel {
        return LegacyShopListViewModel()
    }
}
