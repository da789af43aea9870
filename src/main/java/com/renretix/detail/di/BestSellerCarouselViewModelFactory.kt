/*
 * Creates a BestSellerCarouselViewModel in the shape of a Koin definition, which is a function of
 * the scope and its parameters, and pulls all six dependencies from the scope.
 */
package com.renretix.detail.di

import com.renretix.detail.views.viewmodel.BestSellerCarouselViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object BestSellerCarouselViewModelFactory : Function2<Scope, DefinitionParameters, BestSellerCarouselViewModel> {
    /**
     * The definition parameters go unused, and each get() infers its type from the constructor
     * argument it fills.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): BestSellerCarouselViewModel =
        BestSellerCarouselViewModel(
            shopDataRepository = scope.get(),
            cartRepository = scope.get(),
            locationDataRepository = scope.get(),
            bestSellerCarouselTrackingManager = scope.get(),
            bestSellerFwfManager = scope.get(),
            suggestionsDataSource = scope.get(),
        )
}
