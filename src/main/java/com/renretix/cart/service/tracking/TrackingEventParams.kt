/*
 * Maps each analytics property to the string key sent with events. CartTrackingManagerImpl reads
 * .param when adding properties, so renaming a constant stays internal, but changing a string
 * changes the key that is sent.
 */
package com.renretix.cart.service.tracking

enum class TrackingEventParams(val param: String) {
    TOAST_TYPE("toastType"),
    SCREEN_NAME("screenName"),
    PRODUCT_MANDATORY_CHOICE_QUANTITY_SELECTED("productMandatoryChoiceQuantitySelected"),
    PRODUCT_OPTIONAL_CHOICE_QUANTITY_SELECTED("productOptionalChoiceQuantitySelected"),
    PRODUCT_LIMIT_QUANTITY("productLimitQuantity"),
    PRODUCT_CATEGORY_INDEX("productCategoryIndex"),
    PRODUCT_HAS_PHOTO("productHasPhoto"),
    PRODUCT_IS_MOST_ORDERED("productIsMostOrdered"),
    PRODUCT_CONFIGURATION_ERROR_QTY("productConfigurationErrorQty"),
    EVENT_ORIGIN("eventOrigin"),
    LOCATION_ADDRESS("locationAddress"),
    LOCATION_LAT("locationLat"),
    LOCATION_LON("locationLon"),
    SHOP_ID("shopId"),
    SHOP_NAME("shopName"),
    CUISINE_MAIN("cuisineMain"),
    SHOP_MAIN_CUISINE("shopMainCuisine"),
    UPSELLING_ITEM("upsellingItem"),
    PRODUCT_TAX_RATE("productTaxRate"),
    MENU_SECTION("menuSection"),
    DMART_CATEGORY_ID("dmartCategoryId"),
    DISCOUNT("discount"),
    /**
     * Receives the string form of whether the product has no options.
     */
    PRODUCT_DETAILS("productDetails"),
    PRODUCT_SKU("productSku"),
    PRODUCT_QUANTITY("productQuantity"),
    PRODUCT_NAME("productName"),
    PRODUCT_CATEGORY("productCategory"),
    PRODUCT_UNIT_SALE_PRICE("productUnitSalePrice"),
    PRODUCT_UNIT_PRICE("productUnitPrice"),
    PRODUCT_SEARCHED("productSearched"),
    PRICE("price"),
    POPULAR_PRODUCT("popularProduct"),
    PRESCRIPTION_PHOTO("prescriptionPhoto"),
    FEATURED_PRODUCT("featuredProduct"),
    CART_VALUE("cartValue"),
    CART_STATUS("cartStatus"),
    CART_QUANTITY("cartQuantity"),
    /**
     * Carries the single product id passed to trackCartUpdate, despite the plural key.
     */
    PRODUCTS_UPDATED("productsUpdated"),
    /**
     * The key string is "cartUpdated" although the constant is CART_UPDATE, and trackCartUpdate
     * sends the update type under it.
     */
    CART_UPDATE("cartUpdated"),
    SHOP_STATUS("shopStatus"),
    REPEATED_ORDER("repeatedOrder"),
    BUSINESS_TYPE("businessType"),
    /**
     * Sent with the product's substitutionId on add-to-cart events.
     */
    SUBSTITUTION_OPTION("substitutionOption")
}
