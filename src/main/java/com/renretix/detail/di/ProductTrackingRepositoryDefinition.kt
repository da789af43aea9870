/*
 * Provides the Koin definition that assembles the product tracking repository from its data
 * source, user, cart and shop repositories, screen information provider and app properties.
 */
package com.renretix.detail.di

import com.renretix.baseui.utils.screen.ScreenInfoProvider
import com.renretix.commons.properties.AppProperties
import com.renretix.detail.businesslogic.datasource.ProductTrackingDataSource
import com.renretix.detail.businesslogic.repository.ProductTrackingRepository
import com.renretix.models.cart.CartRepository
import com.renretix.models.session.interfaces.UserDataRepository
import com.renretix.models.shop.repository.ShopDataRepository
import org.koin.core.definition.Definition

/**
 * Each get resolves from the current scope when the definition runs, and the argument order must
 * match the constructor's.
 */
internal val ProductTrackingRepositoryDefinition: Definition<ProductTrackingRepository> = {
    ProductTrackingRepository(get<ProductTrackingDataSource>(),
        get<UserDataRepository>(),
        get<CartRepository>(),
        get<ShopDataRepository>(),
        get<ScreenInfoProvider>(),
        get<AppProperties>())
}
