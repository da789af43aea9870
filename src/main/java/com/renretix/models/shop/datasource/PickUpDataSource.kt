package com.renretix.models.shop.datasource

import com.renretix.models.shop.dto.Distance

/**
 * The pick-up distance to a shop, for the screens outside the shop list that show it.
 */
interface PickUpDataSource {
    suspend fun getDistance(shopId: Long): Distance?
}
