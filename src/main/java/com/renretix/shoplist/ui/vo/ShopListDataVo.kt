package com.renretix.shoplist.ui.vo

import com.renretix.models.models.filter.shops.BusinessCategory
import com.renretix.models.models.filter.shops.Vertical
import com.renretix.models.models.shopping.Shop

/**
 * The shops of a categorized list with their business categories: [totalShops] starts as the
 * number of shops and is set to the shops left once a category is picked; [cuisineLimit] is how
 * many categories fit before the cuisines row is shown.
 */
class ShopListDataVo(
    val shops: List<Shop>,
    val businessCategories: List<BusinessCategory>?
) {
    var vertical: Vertical? = null
    var enablePaymentMethodInfoCard: Boolean = false
    var totalShops: Int = shops.size
    var cuisineLimit: Int = DEFAULT_CUISINE_LIMIT

    companion object {
        const val DEFAULT_CUISINE_LIMIT = 3
    }
}
