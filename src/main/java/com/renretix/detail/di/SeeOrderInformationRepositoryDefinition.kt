/*
 * Defines the Koin construction of the see order information repository from the cart, shop and
 * location repositories.
 */
package com.renretix.detail.di

import com.renretix.detail.businesslogic.repository.SeeOrderInformationRepository
import com.renretix.models.cart.CartRepository
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.shop.repository.ShopDataRepository
import org.koin.core.definition.Definition

/**
 * Dependencies resolve left to right, and a missing binding for any of them stops the repository
 * from being created.
 */
internal val SeeOrderInformationRepositoryDefinition: Definition<SeeOrderInformationRepository> = {
    SeeOrderInformationRepository(get<CartRepository>(),
        get<ShopDataRepository>(),
        get<LocationDataRepository>())
}
