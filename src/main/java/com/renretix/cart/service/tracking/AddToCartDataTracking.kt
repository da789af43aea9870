/*
 * Holds the fifteen values that describe one add-to-cart action: the shop, product and menu
 * section, where the click came from, any filter text, the location, and the cart value. Latitude
 * and longitude are held as strings, and as a data class it compares and copies across all fields.
 */
package com.renretix.cart.service.tracking

import com.renretix.models.enums.ProductClickedSection
import com.renretix.models.models.shopping.Shop
import com.renretix.models.models.shopping.product.MenuProduct
import com.renretix.models.models.shopping.shop.MenuSection

data class AddToCartDataTracking(
    val shop: Shop,
    val menuProduct: MenuProduct,
    val featuredProduct: Boolean,
    val errorsQuantity: Int,
    val eventOrigin: String,
    val upsellingItem: Boolean,
    val cuisineMain: String,
    val productClickedSection: ProductClickedSection,
    val filterText: String,
    val hasPrescriptionPhoto: Boolean,
    val locationAddress: String,
    val locationLat: String,
    val locationLon: String,
    val cartValue: Double,
    val menuSection: MenuSection,
)
