/*
 * Creates the delivery-time view model for Koin from the shop data, demand-capacity and checkout
 * repositories, a subset of the lookups the checkout view model definition makes.
 */
package com.renretix.checkout.di

import com.renretix.checkout.businesslogic.viewmodels.DeliveryTimeViewModel
import com.renretix.checkout.services.repositories.CheckoutRepository
import com.renretix.models.demandcapacity.DemandCapacityRepository
import com.renretix.models.shop.repository.ShopDataRepository

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DeliveryTimeViewModelDefinition : Function2<Scope, DefinitionParameters, DeliveryTimeViewModel> {
    /**
     * Arguments follow this constructor's order, with shop data first, which differs from the
     * order used in the checkout view model definition.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DeliveryTimeViewModel =
        DeliveryTimeViewModel(
            scope.get<ShopDataRepository>(),
            scope.get<DemandCapacityRepository>(),
            scope.get<CheckoutRepository>()
        )
}
