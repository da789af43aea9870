package com.renretix.ncr_banners.businesslogic.repositories

import com.renretix.models.errors.ServiceError
import com.renretix.models.models.shopping.product.MenuProduct

/**
 * A shop's product, fetched to open its detail from a banner's list.
 */
interface ProductRepositoryInterface {
    fun getProductById(
        shopId: Long,
        productId: Long,
        onError: ((ServiceError) -> Unit)?,
        onFinish: (() -> Unit)?,
        onSuccess: ((MenuProduct) -> Unit)?
    )
}
