/*
 * Creates a ShopDetailShelveViewModel, pulling its repositories, flag manager, two tracking
 * managers and age validation source from the Koin scope.
 */
package com.renretix.detail.di

import com.renretix.detail.businesslogic.viewmodel.ShopDetailShelveViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ShopDetailShelveViewModelFactory : Function2<Scope, DefinitionParameters, ShopDetailShelveViewModel> {
    /**
     * The two tracking managers are resolved with no qualifier, so they get distinct bindings only
     * if their declared types differ.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ShopDetailShelveViewModel =
        ShopDetailShelveViewModel(
            shelveSectionsRepository = scope.get(),
            shopDetailExtendedRepository = scope.get(),
            shelveDetailFwfManager = scope.get(),
            trackingManager = scope.get(),
            taggedProductLoadedTrackingManager = scope.get(),
            ageValidationDataSource = scope.get(),
        )
}
