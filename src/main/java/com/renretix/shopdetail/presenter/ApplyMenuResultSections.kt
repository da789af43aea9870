/*
 * Copies the sections of a fetched menu result onto a shop, changing that shop in place.
 */
package com.renretix.shopdetail.presenter

import com.renretix.models.models.shopping.Shop
import com.renretix.models.results.GetMenuByRestaurantIDResult

/**
 * Lambda: processes menu sections
 */
private class ApplyMenuResultSections(private val result: GetMenuByRestaurantIDResult) : (Shop) -> Shop {
    override fun invoke(shop: Shop): Shop {
        shop.setSections(result.getSections())
        // Returns the same instance that was passed in, so calls can be chained.
        return shop
    }
}
