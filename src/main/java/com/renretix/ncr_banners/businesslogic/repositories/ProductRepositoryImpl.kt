/*
 * Loads one menu product by shop and product id. It builds a ProductData request through the
 * ApiClient and runs it through the ApiManager with the caller's callbacks.
 */
package com.renretix.ncr_banners.businesslogic.repositories

import com.renretix.models.errors.ServiceError
import com.renretix.models.models.shopping.product.MenuProduct
import com.renretix.ncr_banners.services.apiclient.ProductData
import com.renretix.servicecore.apiclients.manager.ApiManager
import com.renretix.servicecore.internal.core.ApiClient

class ProductRepositoryImpl(private val apiClient: ApiClient, private val apiManager: ApiManager) : ProductRepositoryInterface {
    override fun getProductById(
        shopId: Long,
        productId: Long,
        onError: ((ServiceError) -> Unit)?,
        onFinish: (() -> Unit)?,
        onSuccess: ((MenuProduct) -> Unit)?
    ) {
        // A ProductData instance is created on every call, targeting the getProductById endpoint.
        val getProduct:ProductData = apiClient.create(ProductData::class, ProductData::getProductById)
        // Wraps the nullable onSuccess in a non-null lambda for resultCallback. A missing
        // onSuccess then just discards the product.
        val callbackWrapper: (MenuProduct) -> Unit = { product -> onSuccess?.invoke(product) }
        apiManager.call(
            getProduct.getProductById(productId = productId, shopId = shopId),
            onError = onError,
            onFinish = onFinish,
            resultCallback = callbackWrapper
        )
    }
}
