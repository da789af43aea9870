/*
 * Creates a ShopDemandViewModel from the shop data and shop demand repositories bound in the Koin
 * scope, ignoring the definition parameters.
 */
package com.renretix.detail.di

import com.renretix.detail.businesslogic.viewmodel.ShopDemandViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ShopDemandViewModelFactory : Function2<Scope, DefinitionParameters, ShopDemandViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ShopDemandViewModel =
        ShopDemandViewModel(shopDataRepository = scope.get(), shopDemandRepository = scope.get())
}
