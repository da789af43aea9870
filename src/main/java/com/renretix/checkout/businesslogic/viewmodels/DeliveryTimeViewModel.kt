package com.renretix.checkout.businesslogic.viewmodels

import androidx.lifecycle.ViewModel
import com.renretix.checkout.services.repositories.CheckoutRepository
import com.renretix.models.demandcapacity.DemandCapacityRepository
import com.renretix.models.shop.repository.ShopDataRepository

/**
 * The delivery-time screen's view model, bound in the checkout's module (DeliveryTimeViewModelDefinition)
 * over the shop, its demand capacity and the checkout's service; no screen of this build reads it yet
 * (CheckOutViewModel holds the checkout's own delivery-time checks).
 */
class DeliveryTimeViewModel(
    internal val shopDataRepository: ShopDataRepository,
    internal val demandCapacityRepository: DemandCapacityRepository,
    internal val checkoutRepository: CheckoutRepository,
) : ViewModel()
