/*
 * Supplies the Koin definition that builds the shop demand repository from shop data, its demand
 * data source and location data.
 */
package com.renretix.detail.di

import com.renretix.detail.businesslogic.datasource.ShopDemandDataSource
import com.renretix.detail.businesslogic.repository.ShopDemandRepository
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.shop.repository.ShopDataRepository
import org.koin.core.definition.Definition

/**
 * Shop data is passed first here, so any reordering must follow this constructor and not the
 * argument order used by the other definitions.
 */
internal val ShopDemandRepositoryDefinition: Definition<ShopDemandRepository> = {
    ShopDemandRepository(get<ShopDataRepository>(),
        get<ShopDemandDataSource>(),
        get<LocationDataRepository>())
}
