/*
 * Supplies the Koin recipe that builds the identity card validation repository implementation,
 * taking its API client, cart and shop repositories, data source and executor from the container
 * each time the definition runs.
 */
package com.renretix.detail.di

import com.renretix.detail.businesslogic.repository.IdentityCardValidationDataSource
import com.renretix.detail.businesslogic.repository.IdentityCardValidationRepository
import com.renretix.detail.businesslogic.repository.impl.IdentityCardValidationRepositoryImp
import com.renretix.detail.services.apiclient.IdentityCardValidationApiClient
import com.renretix.fwf.businesslogic.executor.FwfExecutor
import com.renretix.models.cart.CartRepository
import com.renretix.models.shop.repository.ShopDataRepository
import org.koin.core.definition.Definition

/**
 * Arguments are positional, so the get calls must stay in the constructor's parameter order, and
 * any type without a binding fails when this definition resolves.
 */
internal val IdentityCardValidationRepositoryDefinition: Definition<IdentityCardValidationRepository> = {
    IdentityCardValidationRepositoryImp(get<IdentityCardValidationApiClient>(),
        get<CartRepository>(),
        get<ShopDataRepository>(),
        get<IdentityCardValidationDataSource>(),
        get<FwfExecutor>())
}
