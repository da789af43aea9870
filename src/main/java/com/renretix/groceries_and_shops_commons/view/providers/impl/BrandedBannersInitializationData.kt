/*
 * Bundles a shop with a reorder flag and an origin string as one immutable value.
 */
package com.renretix.groceries_and_shops_commons.view.providers.impl

import com.renretix.models.models.shopping.Shop

data class BrandedBannersInitializationData(
    val shop: Shop,
    val reorder: Boolean,
    val origin: String
)
