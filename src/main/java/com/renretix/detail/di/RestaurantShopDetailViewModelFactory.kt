/*
 * Creates a RestaurantShopDetailViewModel from three scope lookups, in the Koin definition shape
 * of a function of scope and parameters.
 */
package com.renretix.detail.di

import com.renretix.detail.businesslogic.viewmodel.RestaurantShopDetailViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RestaurantShopDetailViewModelFactory :
        Function2<Scope, DefinitionParameters, RestaurantShopDetailViewModel> {
    /**
     * The argument names only label the constructor parameters, and each lookup goes by the
     * parameter's type.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): RestaurantShopDetailViewModel =
            RestaurantShopDetailViewModel(
                    getCartStateUseCase = scope.get(),
                    tackAddToCartUseCase = scope.get(),
                    oneClickManager = scope.get(),
            )
}
