package com.renretix.models.tracking

/**
 * The shop-detail swimlane a product was clicked in, for the product click tracking.
 */
enum class ShopDetailSwimlaneTypes {
    DISCOUNT_PRODUCTS,
    RECOMMENDED_PRODUCTS
}
