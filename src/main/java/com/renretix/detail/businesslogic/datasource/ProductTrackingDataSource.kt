package com.renretix.detail.businesslogic.datasource

import com.renretix.detail.entities.tracking.AddCartEvent

/**
 * Contract of ProductTrackingDataSourceImpl, the implementation the app binds for it.
 */
interface ProductTrackingDataSource {
    fun addToCart(addCartEvent: AddCartEvent)
}
