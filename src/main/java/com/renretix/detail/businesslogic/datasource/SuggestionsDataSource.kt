package com.renretix.detail.businesslogic.datasource

import com.renretix.models.models.location.AgeRestriction
import com.renretix.models.models.shopping.product.MenuProduct

/**
 * Products suggested in a shop's detail: its best sellers.
 */
interface SuggestionsDataSource {
    suspend fun fetchBestSellers(shopId: Long, ageRestriction: AgeRestriction?): List<MenuProduct>
}
