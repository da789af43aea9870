/*
 * Constructs the groceries shop detail view model by resolving its six collaborators from the
 * calling Koin scope and passing them by name to the constructor. The definition parameters are
 * ignored, so every instance gets the same scope-provided dependencies.
 */
package com.renretix.detail.di

import com.renretix.detail.businesslogic.manager.interfaces.FreeDeliveryProgressManager
import com.renretix.detail.businesslogic.repository.ShopDemandRepository
import com.renretix.detail.businesslogic.tracking.manager.GroceriesDetailTrackingManager
import com.renretix.detail.businesslogic.tracking.manager.ShelveDetailTrackingManager
import com.renretix.detail.businesslogic.viewmodel.GroceriesShopDetailViewModel
import com.renretix.detail.views.activity.commons.ShopDetailShelveFlows
import com.renretix.models.shop.repository.ShopDataRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GroceriesShopDetailViewModelDefinition : Function2<Scope, DefinitionParameters, GroceriesShopDetailViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GroceriesShopDetailViewModel {
        // Each lookup uses the bare type with no qualifier and no parameters, so each dependency
        // must be registered unqualified; a missing one makes Koin fail here, when the view model
        // is requested, rather than when the modules load.
        return GroceriesShopDetailViewModel(
            freeDeliveryProgressManager = scope.get<FreeDeliveryProgressManager>(FreeDeliveryProgressManager::class, null, null),
            shelveFlows = scope.get<ShopDetailShelveFlows>(ShopDetailShelveFlows::class, null, null),
            shopDataRepository = scope.get<ShopDataRepository>(ShopDataRepository::class, null, null),
            shopDemandRepository = scope.get<ShopDemandRepository>(ShopDemandRepository::class, null, null),
            shelveDetailTrackingManager = scope.get<ShelveDetailTrackingManager>(ShelveDetailTrackingManager::class, null, null),
            groceriesDetailTrackingManager = scope.get<GroceriesDetailTrackingManager>(GroceriesDetailTrackingManager::class, null, null)
        )
    }
}
