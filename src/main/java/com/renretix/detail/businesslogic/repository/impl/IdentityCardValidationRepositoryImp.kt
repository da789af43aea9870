/*
 * Implements IdentityCardValidationRepository inside this module. Its constructor takes an API
 * client, the cart and shop repositories, a local data source and an FwfExecutor. Each is held as
 * a private read-only property that is fixed when the object is built.
 */
package com.renretix.detail.businesslogic.repository.impl

import com.renretix.detail.businesslogic.repository.IdentityCardValidationDataSource
import com.renretix.detail.businesslogic.repository.IdentityCardValidationRepository
import com.renretix.detail.services.apiclient.IdentityCardValidationApiClient
import com.renretix.fwf.businesslogic.executor.FwfExecutor
import com.renretix.models.cart.CartRepository
import com.renretix.models.shop.repository.ShopDataRepository

internal class IdentityCardValidationRepositoryImp(
    private val apiClient: IdentityCardValidationApiClient,
    private val cartRepository: CartRepository,
    private val shopDataRepository: ShopDataRepository,
    private val dataSource: IdentityCardValidationDataSource,
    private val fwfExecutor: FwfExecutor
) : IdentityCardValidationRepository
