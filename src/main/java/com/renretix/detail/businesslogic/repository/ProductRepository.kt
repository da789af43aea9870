/*
 * Thin repository that wraps product ids and shop ids in request objects for
 * ProductRemoteDataSource and returns its results unchanged, including null.
 */
package com.renretix.detail.businesslogic.repository

import com.renretix.detail.businesslogic.datasource.ProductRemoteDataSource
import com.renretix.detail.entities.domain.Product
import com.renretix.detail.entities.domain.ProductOptions
import com.renretix.detail.entities.network.request.GetProductOptionsRequest
import com.renretix.detail.entities.network.request.GetProductRequest

class ProductRepository(
    private val productRemoteDataSource: ProductRemoteDataSource
) {

    suspend fun get(
        id: Long,
        shopId: Long
    ): Product? = productRemoteDataSource.getProduct(
        request = GetProductRequest(
            id,
            shopId
        )
    )

    /**
     * max arrives as a String and is passed on without parsing or checks, placed after id and
     * shopId in GetProductOptionsRequest.
     */
    suspend fun getOptions(
        id: Long,
        shopId: Long,
        max: String
    ): ProductOptions? = productRemoteDataSource.getOptions(
        request = GetProductOptionsRequest(
            id,
            shopId,
            max
        )
    )
}
