/*
 * Declares two suspending lookups: a product's options from a GetProductOptionsRequest, and the
 * product itself from a GetProductRequest. Each returns its domain model once the implementation
 * answers.
 */
package com.renretix.detail.businesslogic.datasource

import com.renretix.detail.entities.domain.Product
import com.renretix.detail.entities.domain.ProductOptions
import com.renretix.detail.entities.network.request.GetProductOptionsRequest
import com.renretix.detail.entities.network.request.GetProductRequest

/**
 * Contract of ProductRemoteDataSourceImpl, the implementation the app binds for it.
 */
interface ProductRemoteDataSource {
    suspend fun getOptions(request: GetProductOptionsRequest): ProductOptions
    suspend fun getProduct(request: GetProductRequest): Product
}
