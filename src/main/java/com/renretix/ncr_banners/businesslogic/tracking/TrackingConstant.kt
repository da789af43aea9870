/*
 * Declares top-level analytics constants: event names, parameter keys, default parameter values
 * and a separator as strings, plus one integer. Event values use snake_case and key values use
 * camelCase. The string value is the identifier, not the constant name: renaming a constant is
 * harmless, but editing a value changes the identifier everywhere the constant is used.
 */
package com.renretix.ncr_banners.businesslogic.tracking

const val EVENT_BRANDED_BANNER_DETAILS_LOADED = "branded_banner_details_loaded"
const val EVENT_BANNER_LOADED = "banner_loaded"
const val EVENT_BANNER_CLICKED = "banner_clicked"
const val EVENT_PRODUCT_CLICKED = "product_clicked"
const val EVENT_BRANDED_BANNERS_LOADED = "branded_banners_loaded"
const val EVENT_BEFORE_PRICE_PRODUCTS_LOADED = "before_price_products_loaded"

const val EVENT_PRODUCT_SEARCH_CLICKED = "product_search_clicked"
const val EVENT_PRODUCT_SEARCH_FAILED = "product_search_failed"
const val EVENT_PRODUCT_SEARCH_SUCCEEDED = "product_search_succeeded"

const val PARAM_ORIGIN = "origin"
const val PARAM_DEEPLINK = "deeplink"
const val PARAM_HAS_DESCRIPTION = "hasDescription"
const val PARAM_SCREEN_NAME = "screenName"
const val PARAM_SCREEN_TYPE = "screenType"
const val PARAM_PRODUCTS_SUGGESTED = "productsSuggested"
const val PARAM_LISTED_INFO = "listedInfo"
/**
 * The value is the plural brandedBannersInfo, though the constant name is singular. Callers use
 * the constant, so only the value matters to whoever reads the key.
 */
const val PARAM_BRANDED_BANNER_INFO = "brandedBannersInfo"
const val PARAM_MENU_SECTION = "menuSection"
const val PARAM_PRODUCT_HAS_PHOTO = "productHasPhoto"
const val PARAM_SECTION_HAS_PHOTO = "sectionHasPhoto"
const val PARAM_BANNER_ID = "bannerId"
const val PARAM_BANNER_NAME = "bannerName"
const val PARAM_BANNER_ORIGIN = "bannerOrigin"
const val PARAM_BANNER_POSITION = "bannerPosition"
const val PARAM_CAMPAIGN_ID = "campaignId"
const val PARAM_BANNER_TYPE = "bannerType"
const val PARAM_BANNER_LAYOUT = "bannerLayout"
const val PARAM_BANNER_CATEGORY = "bannerCategory"
const val PARAM_CURRENCY_CODE = "currencyCode"
const val PARAM_SHOP_ID = "shopId"
const val PARAM_SHOP_NAME = "shopName"
const val PARAM_DMART_CATEGORY_ID = "dmartCategoryId"
const val PARAM_PRODUCT_CATEGORY = "productCategory"
const val PARAM_PRODUCT_SEARCHED = "productSearched"
const val PARAM_PRODUCT_SORTING_SELECTED = "productSortingSelected"
const val PARAM_PRODUCT_IS_MOST_ORDERED = "productIsMostOrdered"
const val PARAM_PRODUCT_TAX_RATE = "productTaxRate"
const val PARAM_PRODUCT_NAME = "productName"
const val PARAM_PRODUCT_INDEX = "productIndex"
const val PARAM_PRODUCT_CATEGORY_INDEX = "productCategoryIndex"
const val PARAM_PRODUCT_SKU = "productSku"
const val PARAM_PRODUCT_UNIT_PRICE = "productUnitPrice"
const val PARAM_PRODUCT_UNIT_SALE_PRICE = "productUnitSalePrice"
const val PARAM_PRODUCT_LIMIT_QUANTITY = "productLimitQuantity"
const val PARAM_BUSINESS_TYPE = "businessType"
/**
 * As above, the value says shopItemsQuantity while the name says ITEM, so go by the value.
 */
const val PARAM_SHOP_ITEM_QUANTITY = "shopItemsQuantity"
const val PARAM_UPSELLING_ITEM = "upsellingItem"
const val PARAM_RECENT_SEARCH = "recentSearch"
const val PARAM_IS_SUGGESTED = "isSuggested"
const val PARAM_CLICK_LOCATION = "clickLocation"
const val PARAM_SHOP_OPEN = "shopOpen"
const val PARAM_SHOP_CLOSE_PREORDER = "shopClosePreorder"
/**
 * The key is just discount, without the shop prefix that the constant name carries.
 */
const val PARAM_SHOP_DISCOUNT = "discount"
const val PARAM_SEARCH_IS_ORGANIC = "searchIsOrganic"
const val PARAM_SEARCH_IS_SUGGESTED = "searchIsSuggested"
const val PARAM_FEATURED_PRODUCT = "featuredProduct"

/**
 * Defaults are strings even where they look boolean or composite. This one joins a capitalized
 * flag and a name with a colon.
 */
const val DEFAULT_PREMIUM_PLACEMENTS = "True:premium_placements"
const val DEFAULT_ORIGIN = "shop_details"
const val DEFAULT_SCREEN_NAME = "RestaurantMenu"
const val DEFAULT_SCREEN_TYPE = "shop_details"
const val DEFAULT_MENU_SECTION = "product_list_banner"
const val DEFAULT_BANNER_TYPE = "branded_banner"
const val DEFAULT_BANNER_LAYOUT = "top_banner"
const val DEFAULT_CLICK_LOCATION = "card"
/**
 * These two use lowercase true and false, while DEFAULT_FALSE below uses a capital F. Any exact
 * string comparison must match the casing of the constant actually used.
 */
const val DEFAULT_SEARCH_IS_ORGANIC = "true"
const val DEFAULT_SEARCH_IS_SUGGESTED = "false"
const val DEFAULT_FALSE = "False"

/**
 * Event-style snake_case value, declared without the EVENT_ prefix the other event names carry.
 */
const val TAGGED_PRODUCTS_LOADED = "tagged_products_loaded"

const val SEPARATOR = "|"
/**
 * The only non-string constant here.
 */
const val LIMIT_TRACKING = -1
