/*
 * Creates a ShopDetailViewModel from a flag manager, the shop data repository and a session, each
 * resolved by type from the Koin scope.
 */
package com.renretix.detail.di

import com.renretix.detail.views.shopdetail.ShopDetailViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ShopDetailViewModelFactory : Function2<Scope, DefinitionParameters, ShopDetailViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ShopDetailViewModel =
        ShopDetailViewModel(
            fwfManager = scope.get(),
            shopDataRepository = scope.get(),
            session = scope.get(),
        )
}
